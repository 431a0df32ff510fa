// Stand-in for the vendor's IGetCountryListCallback (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.api;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.ArrayList;

public interface IGetCountryListCallback {
    void onError(String errorCode, String errorMsg);
    void onSuccess(ArrayList<CountryBean> countryBeans);
}
