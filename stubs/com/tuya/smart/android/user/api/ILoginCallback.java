// Stand-in for the vendor SDK's ILoginCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}
