// Stand-in for the vendor SDK's ITuyaHomeResultCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
    void onSuccess(HomeBean bean);

    void onError(String code, String error);
}
