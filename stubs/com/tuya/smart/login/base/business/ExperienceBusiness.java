// Stand-in for the vendor's ExperienceBusiness (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.business;

public class ExperienceBusiness {
    public ExperienceBusiness() {
    }
    public void onDestroy() {}
    public Object touristRegisterByUserName(Object a0, Object a1, String a2, String a3, String a4, boolean a5, ResultListener a6) { return null; }
    public Object userInfoUpdate(ResultListener a0) { return null; }
    public Object userNameTokenGet(Object a0, Object a1, boolean a2, String a3, ResultListener a4) { return null; }
}
