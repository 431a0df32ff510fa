/*
 * Saves a user-chosen device order on the server and reports the outcome through the presenter's
 * handler. sortDeviceInfo takes each bean's id in list order and sends them as a JSON array. On
 * success it posts the whole submitted list, serialized to JSON, under
 * DeviceInfoSortPresenter.WHAT_SORT_SUC, and the presenter parses it back and broadcasts it. On
 * failure it posts WHAT_SORT_FAIL with the server's error code and message.
 */
package com.tuya.smart.dashboard.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.business.DashBoardBusiness;
import com.tuya.smart.dashboard.presenter.DeviceInfoSortPresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoSortModel extends BaseModel implements IDeviceInfoSortModel {

    private DashBoardBusiness mBusiness;
    public static final int WHAT_GET_DEVICE_DETAILS_LIST_SUC = 1;
    public static final int WHAT_GET_DEVICE_DETAILS_LIST_FAIL = 2;

    public DeviceInfoSortModel(Context context, SafeHandler handler) {
        super(context, handler);
        mBusiness = new DashBoardBusiness();
    }

    @Override
    public void sortDeviceInfo(final ArrayList<DashBoardBean> list) {
        final List<Long> ids = new ArrayList<>();
        for (DashBoardBean bean : list) {
            ids.add(bean.getId());
        }
        // Serializing and reparsing turns the List<Long> into a fastjson JSONArray; ids 5 then 9
        // become [5,9].
        JSONArray array = JSONArray.parseArray(JSON.toJSONString(ids));
        mBusiness.sortDeviceInfo(array, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                resultError(DeviceInfoSortPresenter.WHAT_SORT_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                // Posts the list captured from the call, which must be final for the listener to
                // use it, not the server's response body.
                resultSuccess(DeviceInfoSortPresenter.WHAT_SORT_SUC, JSON.toJSONString(list));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the business object so its pending requests end with this model.
        mBusiness.onDestroy();
    }
}
