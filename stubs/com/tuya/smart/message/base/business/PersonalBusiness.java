// Stand-in for the vendor's PersonalBusiness (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.business;

public class PersonalBusiness {
    public PersonalBusiness() {
    }
    public void cancelAll() {}
    public Object deleteMessageList(int a0, String a1, String a2, ResultListener a3) { return null; }
    public Object hasReadAllMessage(int a0, ResultListener a1) { return null; }
    public Object hasReadMessageList(int a0, String a1, ResultListener a2) { return null; }
    public void onDestroy() {}
    public Object requestMessageNew(ResultListener a0) { return null; }
}
