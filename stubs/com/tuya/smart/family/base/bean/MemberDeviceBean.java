// Stand-in for the vendor's MemberDeviceBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.bean;

public class MemberDeviceBean {

}
