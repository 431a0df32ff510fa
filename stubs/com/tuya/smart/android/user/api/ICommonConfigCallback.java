// Stand-in for the vendor SDK's ICommonConfigCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.CommonConfigBean;

public interface ICommonConfigCallback {
    void onSuccess(CommonConfigBean bean);

    void onError(String code, String error);
}
