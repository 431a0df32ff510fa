/*
 * Builds the dashboard's network requests for the device list, saving a new device order, weather
 * by coordinates and unit options. Each method packs its arguments into ApiParams with an API name
 * and version, then hands them to the inherited async helpers. Those helpers parse the response as
 * a list, a single bean or a String and report to the caller's ResultListener. onDestroy logs and
 * then defers to the base class.
 */
package com.tuya.smart.dashboard.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;

import java.util.ArrayList;

public class DashBoardBusiness extends Business {
    public static final String API_DASHBOARD_SORT = "tuya.m.location.dashboard.sort";
    public static final String API_GET_DEVICE_INFO = "tuya.m.location.dashboard.list";
    private static final String API_GET_UNIT_LIST = "tuya.m.location.dashboard.unit.list.get";
    private static final String TUYA_P_WEATHER_CITY_INFO_AGGREGATE = "tuya.p.weather.city.aggregate";

    public void getDeviceDetails(long gid, int limit, JSONObject options, ResultListener<ArrayList<DashBoardBean>> listener) {
        ApiParams apiParams = new ApiParams(API_GET_DEVICE_INFO, "3.0");
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("limit", limit);
        apiParams.putPostData("options", options);
        // asyncArrayList parses the response into a list of DashBoardBean rather than a single
        // object.
        asyncArrayList(apiParams, DashBoardBean.class, listener);
    }

    public void sortDeviceInfo(JSONArray array, ResultListener listener) {
        ApiParams apiParams = new ApiParams(API_DASHBOARD_SORT, "1.0");
        // The ids are sent in the order the caller wants the devices shown.
        apiParams.putPostData("ids", array);
        // The response is typed as a plain String; the only caller shown ignores its content and
        // uses success or failure alone.
        asyncRequest(apiParams, String.class, listener);
    }

    public void getWeatherData2(double lon, double lat, final Business.ResultListener<WeatherBean> listener) {
        final ApiParams apiParams = new ApiParams(TUYA_P_WEATHER_CITY_INFO_AGGREGATE, "2.0");
        apiParams.setSessionRequire(true);
        // Coordinates are sent as strings built by concatenation, so 120.5 is sent as "120.5".
        apiParams.putPostData("lon", lon + "");
        apiParams.putPostData("lat", lat + "");
        asyncRequest(apiParams, WeatherBean.class, listener);
    }

    @Override
    public void onDestroy() {
        L.i("DashBoardBusiness", "onDestroy");
        super.onDestroy();
    }

    public void getUnitList(String type, ResultListener<UnitBean> mListener) {
        ApiParams apiParams = new ApiParams(API_GET_UNIT_LIST, "1.0");
        apiParams.setSessionRequire(true);
        // The caller's unit type goes in the fieldName post field unchanged.
        apiParams.putPostData("fieldName", type);
        asyncRequest(apiParams, UnitBean.class, mListener);
    }


}
