/*
 * Requests the country list: tuya.m.country.list at version 3.0 with the caller's tr value. The
 * response is parsed into a list of CountryDataRespBean and handed to the listener.
 */
package com.tuya.smart.login_country.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.login.country.api.bean.CountryDataRespBean;

import java.util.ArrayList;

public class CountryListBusiness extends Business {
    private static final String TUYA_GET_COUNTRY_LIST = "tuya.m.country.list";

    public void queryCountryList(String tr, Business.ResultListener<ArrayList<CountryDataRespBean>> listener) {
        L.d("Business", "queryCountryList: queryCountryList");
        ApiParams apiParams = new ApiParams(TUYA_GET_COUNTRY_LIST, "3.0", tr);
        // Marks the request as not needing a user session.
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
