/*
 * Runs Zigbee group membership operations and reports each asynchronous outcome through the
 * inherited resultSuccess or resultError, tagged with one of the paired WHAT_ codes below.
 * Querying devices that can join a group and saving the group's device list go through the owned
 * business object. Adding or removing data points on a gateway group calls the home SDK's Zigbee
 * group instance directly. Callers start an operation and later use the code to tell which one
 * finished and whether it failed.
 */
package com.tuya.smart.panel.group.gateway.controller;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeControllerGroupModel extends BaseModel implements IZigbeeControllerGroupModel {

    /**
     * Codes come in failure/success pairs per operation (add 1/2, delete 3/4, query 5/6, save
     * 7/8), so one number identifies both the operation and its outcome.
     */
    public static final int WHAT_ADD_ZIGBEE_DEVICE_GROUP_FAILURE = 1;
    public static final int WHAT_ADD_ZIGBEE_DEVICE_GROUP_SUCCESS = 2;
    public static final int WHAT_DEL_ZIGBEE_DEVICE_GROUP_FAILURE = 3;
    public static final int WHAT_DEL_ZIGBEE_DEVICE_GROUP_SUCCESS = 4;
    public static final int WHAT_QUERY_ZIGBEE_DEVICE_GROUP_FAILURE = 5;
    public static final int WHAT_QUERY_ZIGBEE_DEVICE_GROUP_SUCCESS = 6;
    public static final int WHAT_SAVE_ZIGBEE_DEVICE_GROUP_FAILURE = 7;
    public static final int WHAT_SAVE_ZIGBEE_DEVICE_GROUP_SUCCESS = 8;

    /**
     * Created with the model and told to destroy in onDestroy; both server-backed operations share
     * it.
     */
    private ZigbeeControllerGroupBusiness mBusiness;

    public ZigbeeControllerGroupModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.mBusiness = new ZigbeeControllerGroupBusiness();
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    @Override
    public void queryZigbeeDeviceListToAddGroup(long groupId, String pid, String cid, String categoryCode) {
        mBusiness.queryDevicesToAddGroup(groupId, pid, cid, categoryCode,new Business.ResultListener<ArrayList<GroupDeviceRespBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeen, String apiName) {
                // Only the response's error code and message are forwarded; the list passed
                // alongside a failure is dropped.
                resultError(WHAT_QUERY_ZIGBEE_DEVICE_GROUP_FAILURE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<GroupDeviceRespBean> groupDeviceRespBeen, String apiName) {
                // The received list is handed on as the message payload, including when it is
                // empty.
                resultSuccess(WHAT_QUERY_ZIGBEE_DEVICE_GROUP_SUCCESS, groupDeviceRespBeen);
            }
        });
    }
    @Override
    public void saveZigbeeDeviceListToGroup(long groupId, String pid, List<String> devIds, String categoryCode) {
        mBusiness.saveDevicesToGroup(groupId, pid, devIds,categoryCode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                resultError(WHAT_SAVE_ZIGBEE_DEVICE_GROUP_FAILURE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // Success always reports true, ignoring the Boolean the server returned.
                resultSuccess(WHAT_SAVE_ZIGBEE_DEVICE_GROUP_SUCCESS,true);
            }
        });
    }

    @Override
    public void addGateWayZigbeeGroup(String gatewayId, String categoryCode, List<String> dps) {
        // A null or empty list returns before any call, so a caller waiting for an add code gets
        // neither success nor failure.
        if (dps == null || dps.size() == 0) {
            return;
        }
        TuyaHomeSdk.newZigbeeGroupInstance().addDeviceToGroup(gatewayId, dps, categoryCode, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
                    @Override
                    public void onSuccess(ZigbeeGroupCreateResultBean result) {
                        resultSuccess(WHAT_ADD_ZIGBEE_DEVICE_GROUP_SUCCESS,result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(WHAT_ADD_ZIGBEE_DEVICE_GROUP_FAILURE,errorCode,errorMessage);
                    }
                });
    }

    @Override
    public void delGateWayZigbeeGroup(String gatewayId, String categoryCode, List<String> dps) {
        // Same guard as adding: for a null or empty list nothing is sent and no result code is
        // reported.
        if (dps == null || dps.size() == 0) {
            return;
        }
        TuyaHomeSdk.newZigbeeGroupInstance().delDeviceToGroup(gatewayId, dps, categoryCode, new ITuyaResultCallback<ZigbeeGroupCreateResultBean>() {
                    @Override
                    public void onSuccess(ZigbeeGroupCreateResultBean result) {
                        // Deletion reports the same result bean type as adding; only the delete
                        // code tells the two apart.
                        resultSuccess(WHAT_DEL_ZIGBEE_DEVICE_GROUP_SUCCESS,result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(WHAT_DEL_ZIGBEE_DEVICE_GROUP_FAILURE,errorCode,errorMessage);
                    }
                });
    }
}
