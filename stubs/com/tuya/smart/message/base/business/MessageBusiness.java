// Stand-in for the vendor's MessageBusiness (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.business;

public class MessageBusiness {
    public MessageBusiness() {
    }
    public void cancelAll() {}
    public void getFamilyByDevice(String a0, ResultListener a1) {}
    public void getFamilyByScene(String a0, ResultListener a1) {}
}
