/*
 * Fetches the country list from the cloud and caches it in a file. On failure, the callback
 * receives the response's error code and message. On success, it receives the beans converted by
 * CountryUtils, and then a FixedThreadPool task writes the raw list as JSON through
 * CountryFileCaches. A null callback is allowed: failures are then ignored, and successes still
 * write the cache.
 */
package com.tuya.smart.login_country.model;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.login.country.api.bean.CountryDataRespBean;
import com.tuya.smart.login_country.api.IGetCountryListCallback;
import com.tuya.smart.login_country.business.CountryListBusiness;
import com.tuya.smart.login_country.utils.CountryUtils;
import com.tuya.smart.login_country.utils.FixedThreadPool;
import com.tuyasmart.stencil.utils.CountryFileCaches;

import java.io.IOException;
import java.util.ArrayList;

public class CountryManager {

    public CountryManager() {
    }



    public void getCountryListByCloud(final String key, final IGetCountryListCallback callback) {
        new CountryListBusiness().queryCountryList(key, new Business.ResultListener<ArrayList<CountryDataRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CountryDataRespBean> countryDataRespBeans, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(final BusinessResponse bizResponse, final ArrayList<CountryDataRespBean> countryDataRespBeans, String apiName) {
                if (callback != null) {

                    // The callback is notified before the cache write is queued, so the caller
                    // never waits on file I/O.
                    callback.onSuccess(CountryUtils.transforToCountryBean(countryDataRespBeans));
                }
                FixedThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        L.i("CountryManager", "run");

                        // Serializes the untransformed response beans, not the converted list
                        // given to the callback.
                        Object array = JSONArray.toJSON(countryDataRespBeans);
                        try {
                            // The file name comes from the stencil CountryUtils rather than the
                            // one imported here. An IOException is only printed, so a failed write
                            // has no effect on the callback result already delivered.
                            CountryFileCaches.writeFile(MicroContext.getApplication(), com.tuyasmart.stencil.utils.CountryUtils.transferFileName(MicroContext.getApplication(), true, false), array.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
