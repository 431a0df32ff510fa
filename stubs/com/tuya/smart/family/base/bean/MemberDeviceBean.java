// Stand-in for the vendor's MemberDeviceBean (not served by any registry): a device a member may use (parsed from the member device list).
package com.tuya.smart.family.base.bean;

public class MemberDeviceBean {
}
