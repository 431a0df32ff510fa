// Stand-in for the vendor's NotifyInfoBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.bean;

public class NotifyInfoBean {

}
