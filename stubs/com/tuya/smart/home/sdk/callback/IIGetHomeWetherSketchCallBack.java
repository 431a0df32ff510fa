// Stand-in for the vendor SDK's IIGetHomeWetherSketchCallBack (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.WeatherBean;

public interface IIGetHomeWetherSketchCallBack {
    void onSuccess(WeatherBean result);

    void onFailure(String code, String error);
}
