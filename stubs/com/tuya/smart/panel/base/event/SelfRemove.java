// Stand-in for the vendor panel's SelfRemove event (not served by any registry): the user removes the device or group of the page open.
package com.tuya.smart.panel.base.event;

public class SelfRemove {
}
