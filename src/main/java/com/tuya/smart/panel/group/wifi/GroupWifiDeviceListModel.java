/*
 * Wraps the SDK's Wi-Fi group object to do three things asynchronously: create a group, list the
 * devices that can join one, and save a group's device set. A single ITuyaWifiGroup is made on the
 * first call and kept in mTuyaWifiGroup for later calls. Each SDK callback becomes a resultSuccess
 * or resultError call tagged with one of the WHAT_ codes. The presenter's handleMessage switches
 * on those codes, so the codes must stay distinct.
 */
package com.tuya.smart.panel.group.wifi;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class GroupWifiDeviceListModel extends BaseModel implements IGroupWifiDeviceListModel {

    /**
     * Built lazily by whichever of the three operations runs first; later calls reuse it even when
     * they pass a different groupId.
     */
    private ITuyaWifiGroup mTuyaWifiGroup;

    /**
     * Success and failure codes for the three operations; the presenter matches msg.what against
     * these, so a new operation needs a new pair here and a matching case there.
     */
    public static final int WHAT_CREATE_WIFI_DEVICE_GROUP_FAILURE = 1;
    public static final int WHAT_CREATE_WIFI_DEVICE_GROUP_SUCCESS = 2;
    public static final int WHAT_QUERY_WIFI_DEVICE_GROUP_FAILURE = 3;
    public static final int WHAT_QUERY_WIFI_DEVICE_GROUP_SUCCESS = 4;
    public static final int WHAT_SAVE_WIFI_DEVICE_GROUP_FAILURE = 5;
    public static final int WHAT_SAVE_WIFI_DEVICE_GROUP_SUCCESS = 6;

    public GroupWifiDeviceListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void createWifiGroup(long homeId, final String name, String productId, List<String> deviceIds) {
        if (null == mTuyaWifiGroup) {
            mTuyaWifiGroup = TuyaHomeSdk.newWifiGroupInstance();
        }
        mTuyaWifiGroup.createWifiGroup(homeId, name, productId, deviceIds, new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                resultSuccess(WHAT_CREATE_WIFI_DEVICE_GROUP_SUCCESS, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_CREATE_WIFI_DEVICE_GROUP_FAILURE, errorCode, errorMessage);

            }
        });

    }

    @Override
    public void queryWifiGroupDeviceList(long homeId, String productId, long groupId) {
        if (null == mTuyaWifiGroup) {
            // A groupId of -1 means no group exists yet (the presenter passes -1L when starting
            // from a single device), so an unbound instance is made; otherwise the instance is
            // bound to that group.
            if (groupId == -1) {
                mTuyaWifiGroup = TuyaHomeSdk.newWifiGroupInstance();
            } else {
                mTuyaWifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
            }
        }
        mTuyaWifiGroup.queryWifiGroupDeviceList(homeId, productId, groupId, new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> devBeans) {
                resultSuccess(WHAT_QUERY_WIFI_DEVICE_GROUP_SUCCESS, devBeans);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_QUERY_WIFI_DEVICE_GROUP_FAILURE, errorCode, errorMessage);
            }
        });


    }

    @Override
    public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId) {
        if (null == mTuyaWifiGroup) {
            // If no instance exists yet, it is bound to groupId, since saving targets an existing
            // group.
            mTuyaWifiGroup = TuyaHomeSdk.newWifiGroupInstance(groupId);
        }
        mTuyaWifiGroup.saveDevicesToWifiGroup(homeId, devIds, groupId, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                resultSuccess(WHAT_SAVE_WIFI_DEVICE_GROUP_SUCCESS, aBoolean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_SAVE_WIFI_DEVICE_GROUP_FAILURE, errorCode, errorMessage);
            }
        });

    }
}
