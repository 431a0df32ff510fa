// Stand-in for the vendor SDK's PushStatusBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean.push;

public class PushStatusBean {
    private String isPushEnable;

    public String getIsPushEnable() { return isPushEnable; }

    public void setIsPushEnable(String isPushEnable) { this.isPushEnable = isPushEnable; }
}
