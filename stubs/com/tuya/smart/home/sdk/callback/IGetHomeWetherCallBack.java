// Stand-in for the vendor SDK's IGetHomeWetherCallBack (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.DashBoardBean;
import java.util.List;

public interface IGetHomeWetherCallBack {
    void onSuccess(List<DashBoardBean> result);

    void onFailure(String code, String error);
}
