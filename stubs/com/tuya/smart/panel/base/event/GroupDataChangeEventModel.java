// Stand-in for the vendor panel's GroupDataChangeEventModel (not served by any registry): the event "a group's devices changed".
package com.tuya.smart.panel.base.event;

public class GroupDataChangeEventModel {
}
