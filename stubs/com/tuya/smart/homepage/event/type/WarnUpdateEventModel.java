// Stand-in for the vendor's WarnUpdateEventModel (not served by any registry): news that the device warnings changed.
package com.tuya.smart.homepage.event.type;

public class WarnUpdateEventModel {
}
