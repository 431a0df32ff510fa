/*
 * Drives the device network info screen for the device whose id arrives in the launching intent.
 * getDeviceNetInfo first checks whether the cached device is online over LAN or MQTT, and shows an
 * offline dialog if neither is. Otherwise it asks the wifi backup manager for the current
 * connection and routes the result to the wifi or wired view by its network code. The two
 * navigation methods pass the same device id on to the next screens. onDestroy clears the context
 * and view and releases the manager, so the other methods depend on being called before it.
 */
package com.tuya.smart.netpool.presenter;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.netpool.activity.DeviceNetListActivity;
import com.tuya.smart.netpool.activity.StandbyNetActivity;
import com.tuya.smart.netpool.view.IDeviceNetInfoView;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceNetInfoPresenter extends BasePresenter {
    private final String TAG = "DeviceNetInfoPresenter";
    private Context context;
    private IDeviceNetInfoView view;
    private String devId;
    private ITuyaWifiBackup wifiBackup;

    public DeviceNetInfoPresenter(Context context, IDeviceNetInfoView view, Intent intent) {
        super(context);
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra("devId");
        // The manager is bound to this one device id, so every later query from this presenter
        // targets the same device.
        wifiBackup = TuyaHomeSdk.getWifiBackupManager(devId);
    }

    public void getDeviceNetInfo() {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // The device counts as offline only when both channels are down; being online over either
        // LAN or MQTT is enough to query its network.
        if (!dev.getCommunicationOnline(CommunicationEnum.LAN) && !dev.getCommunicationOnline(CommunicationEnum.MQTT)) {
            view.showOfflineDialog();
        } else {
            wifiBackup.getCurrentWifiInfo(new ITuyaDataCallback<CurrentWifiInfoBean>() {
                @Override
                public void onSuccess(CurrentWifiInfoBean currentWifiInfoBean) {
                    // A network code of 0 is shown as wifi and 1 as wired; any other value matches
                    // neither branch, so the view is left unchanged.
                    if (currentWifiInfoBean.network == 0) {
                        view.showWifiInfo(currentWifiInfoBean);
                    } else if (currentWifiInfoBean.network == 1) {
                        view.showWiredNetwork(currentWifiInfoBean);
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    // Errors are only logged with the message argument, so the view keeps whatever
                    // it showed before.
                    L.i(TAG, s1);
                }
            });
        }
    }

    public void goStandbyNetActivity() {
        Intent intent = new Intent(context, StandbyNetActivity.class);
        // The next screen receives the id under the same "devId" key that this presenter reads
        // from its own intent.
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }

    public void goDeviceNetListActivity() {
        Intent intent = new Intent(context, DeviceNetListActivity.class);
        intent.putExtra("devId", devId);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        view = null;
        // Releases the backup manager obtained in the constructor, after the context and view
        // references are dropped.
        wifiBackup.onDestroy();
    }
}
