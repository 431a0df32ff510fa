/*
 * Loads the dashboard device list and unit options, then forwards the results to the owning
 * presenter's handler under their own what codes. A successful device list is forwarded as the raw
 * server result, not the parsed beans. The same raw result is also stored in global preferences
 * under DASHBOARD_CACHE, where DashBoardPresenter.getCacheData reads it back. A successful unit
 * request forwards the parsed UnitBean.
 */
package com.tuya.smart.dashboard.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.business.DashBoardBusiness;
import com.tuya.smart.dashboard.constant.Constant;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;

public class GetDeviceDetailsModel extends BaseModel implements IGetDeviceDetailsModel {

    private DashBoardBusiness mBusiness;

    /**
     * Presenters share one handler among several models and route by msg.what, so these codes must
     * not clash with the weather codes 1 and 2 or the sort codes 1500 and 1501.
     */
    public static final int WHAT_GET_DEVICE_DETAILS_LIST_SUC = 101;
    public static final int WHAT_GET_DEVICE_DETAILS_LIST_FAIL = 201;
    public static final int WHAT_GET_UNIT_LIST_SUC = 301;
    public static final int WHAT_GET_UNIT_LIST_FAIL = 302;


    public GetDeviceDetailsModel(Context context, SafeHandler handler) {
        super(context, handler);
        mBusiness = new DashBoardBusiness();
    }

    @Override
    public void getDeviceDetails(long gid, int limit, JSONObject options) {
        mBusiness.getDeviceDetails(gid, limit, options, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DashBoardBean> dashBoardBeans, String s) {
                resultError(WHAT_GET_DEVICE_DETAILS_LIST_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DashBoardBean> dashBoardBeans, String s) {
                // Forwards getResult() rather than the parsed list; both presenters call
                // toString() on it and parse it again with JSON.parseArray.
                resultSuccess(WHAT_GET_DEVICE_DETAILS_LIST_SUC, businessResponse.getResult());
                // Each successful load overwrites the cache, so it always holds the most recent
                // list returned.
                PreferencesGlobalUtil.set(Constant.DASHBOARD_CACHE, businessResponse.getResult());
            }
        });
    }

    @Override
    public void getUnit(String uniType) {
        mBusiness.getUnitList(uniType, new Business.ResultListener<UnitBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UnitBean o, String s) {
                resultError(WHAT_GET_UNIT_LIST_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UnitBean o, String s) {
                // Units arrive already parsed, so the typed bean is posted directly.
                resultSuccess(WHAT_GET_UNIT_LIST_SUC, o);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the business object so its pending requests end with this model.
        mBusiness.onDestroy();
    }
}
