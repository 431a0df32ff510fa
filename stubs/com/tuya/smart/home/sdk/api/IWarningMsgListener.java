// Stand-in for the vendor SDK's IWarningMsgListener (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

public interface IWarningMsgListener {
    void onWarningMsg(String msg);
}
