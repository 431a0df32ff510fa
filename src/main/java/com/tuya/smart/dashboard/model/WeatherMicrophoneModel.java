/*
 * Fetches weather for a pair of coordinates and posts the result to the presenter's handler. A
 * reply only counts as success when the returned WeatherBean has a non-empty condition. Otherwise
 * it is reported under the failure code with whatever error code and message the response carries,
 * so the view treats incomplete weather the same as a failed request.
 */
package com.tuya.smart.dashboard.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.business.DashBoardBusiness;

public class WeatherMicrophoneModel extends BaseModel {
    /**
     * These codes share a handler with GetDeviceDetailsModel's codes (101 to 302), so the values
     * must stay distinct from those.
     */
    public static final int WHAT_GET_WEATHER_DATA_SUCCESS = 1;
    public static final int WHAT_GET_WEATHER_DATA_FAILURE = 2;

    private DashBoardBusiness dashBoardBusiness;

    public WeatherMicrophoneModel(Context context, SafeHandler handler) {
        super(context, handler);
        dashBoardBusiness = new DashBoardBusiness();
    }

    public void getWeatherData2(double lon, double lat) {

        dashBoardBusiness.getWeatherData2(lon, lat, new Business.ResultListener<WeatherBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, WeatherBean o, String s) {
                resultError(WHAT_GET_WEATHER_DATA_FAILURE, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, WeatherBean o, String s) {
                // A null or empty condition turns a successful reply into a failure; a condition
                // of "" posts WHAT_GET_WEATHER_DATA_FAILURE.
                if (TextUtils.isEmpty(o.getCondition())) {
                    resultError(WHAT_GET_WEATHER_DATA_FAILURE, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                } else {
                    resultSuccess(WHAT_GET_WEATHER_DATA_SUCCESS, o);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Guards the release call with a null check.
        if (dashBoardBusiness != null) {
            dashBoardBusiness.onDestroy();
        }
    }
}
