// Stand-in for the vendor's MessageHasNew (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean;

public class MessageHasNew {
    public boolean isAlarm() { return false; }
    public boolean isFamily() { return false; }
    public boolean isNotification() { return false; }
}
