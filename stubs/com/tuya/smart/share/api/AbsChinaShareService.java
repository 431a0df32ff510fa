// Stand-in for the vendor's AbsChinaShareService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.share.api;

public abstract class AbsChinaShareService {
    public boolean isWxInstalled() { return false; }
    public void shareTextByWx(String a0) {}
    public void wxShareInit(Object a0, String a1, boolean a2) {}
}
