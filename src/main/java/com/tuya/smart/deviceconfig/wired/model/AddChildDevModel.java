/*
 * Loads the sub-device categories for a gateway product id and keeps them in one list that callers
 * read through getList. requestData starts an asynchronous ConfigBusiness request; the outcome
 * reaches the handler through resultSuccess or resultError with GET_LIST_SUCCESS or
 * GET_LIST_FAILED. The caller then reads getList. onDestroy passes teardown on to ConfigBusiness.
 */
package com.tuya.smart.deviceconfig.wired.model;

import android.content.Context;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.busniess.ConfigBusiness;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

import java.util.ArrayList;
import java.util.List;

public class AddChildDevModel extends BaseModel implements IAddChild.IAddChildDevModel {

    /**
     * Message codes sent to the handler, so it can tell a loaded list from a failed request.
     */
    public static final int GET_LIST_SUCCESS = 0;
    public static final int GET_LIST_FAILED = 1;
    /**
     * The same list instance is returned every time; a successful non-empty response replaces its
     * contents in place.
     */
    private List<CategoryLevelThirdBean> list;
    private ConfigBusiness mBusiness;

    public AddChildDevModel(Context context, SafeHandler handler) {
        super(context, handler);
        list = new ArrayList<>();
        mBusiness = new ConfigBusiness();
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    @Override
    public void requestData(String gwPid) {
        getDeviceType(gwPid);
    }

    @Override
    public List<CategoryLevelThirdBean> getList() {
        return list;
    }

    private void getDeviceType(String gwPid) {

        mBusiness.requestCategoryLevel1ByGwPid(gwPid, new Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> dataArray, String errorMessage) {
                // The failure carries the server's error code and message; the list keeps whatever
                // it held before.
                resultError(GET_LIST_FAILED, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CategoryLevelThirdBean> dataArray, String errorMessage) {
                // A null or empty response leaves the earlier entries in place but still reports
                // success, so the reader may get old or empty data.
                if (dataArray != null && !dataArray.isEmpty()) {
                    AddChildDevModel.this.list.clear();
                    AddChildDevModel.this.list.addAll(dataArray);
                }
                resultSuccess(GET_LIST_SUCCESS, null);
            }
        });

    }

}
