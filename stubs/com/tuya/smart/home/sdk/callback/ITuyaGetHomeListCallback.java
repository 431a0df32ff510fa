// Stand-in for the vendor SDK's ITuyaGetHomeListCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;
import java.util.List;

public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);

    void onError(String code, String error);
}
