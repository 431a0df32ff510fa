/*
 * Drives the device network list screen, which shows the phone's current wifi SSID, the device's
 * current network and its saved backup networks. It lets the user switch the device to a backup or
 * to a newly entered network. A new network goes through checkMqtt, which asks for consent when
 * the device is MQTT-connected, and then connectNet. connectNet reuses a saved backup when its
 * hash matches and otherwise sends the new credentials. Each switch posts a timeout runnable on a
 * shared Handler, which the shared switch callback cancels; on success the callback refreshes the
 * current and backup views. backupList caches the last fetched backups so the hash match has
 * something to compare against.
 */
package com.tuya.smart.netpool.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SHA256Util;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.netpool.R;
import com.tuya.smart.netpool.view.AddWifiDialog;
import com.tuya.smart.netpool.view.IDeviceNetListView;
import com.tuya.smart.netpool.view.TimeOutDialog;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiSwitch;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiListInfo;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.SwitchWifiResultBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FamilyToastUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceNetListPresenter extends BasePresenter {
    private final String TAG = "DeviceNetListPresenter";
    private Context context;
    private String devId;
    private IDeviceNetListView deviceNetListView;
    private Dialog loadingDialog;
    /**
     * Stays null until getPhoneCurrentNet runs, and also when no usable SSID can be read; it
     * prefills the entry dialog.
     */
    private String phoneSSID = null;
    private ITuyaWifiBackup wifiBackupManager;
    private ITuyaWifiSwitch wifiSwitchManager;
    /**
     * Filled only by backupCallback and empty until the first successful fetch; isContainBackup
     * matches only against these entries.
     */
    private List<BackupWifiBean> backupList = new ArrayList<>();
    private DeviceBean dev;
    private AddWifiDialog addWifiDialog;
    /**
     * A no-argument Handler runs posted work on the looper of the thread that built the presenter.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Delay in milliseconds before a pending switch counts as timed out; 120000 ms is two minutes.
     */
    private int timeout = 120000;


    public DeviceNetListPresenter(Context context, IDeviceNetListView deviceNetListView, Intent intent) {
        super(context);
        this.context = context;
        this.devId = intent.getStringExtra("devId");
        this.deviceNetListView = deviceNetListView;
        dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        wifiSwitchManager = TuyaHomeSdk.getWifiSwitchManager(devId);
        wifiBackupManager = TuyaHomeSdk.getWifiBackupManager(devId);
        // The timeout action closes the loading dialog, if showing, and opens a dialog that offers
        // either reconnecting the device or returning home.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                TimeOutDialog dialog = new TimeOutDialog(context);
                dialog.setListener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onClickConfigAgain() {
                        //跳转重连
                        UrlRouter.execute(UrlRouter.makeBuilder(context,
                                "device_offline_reconnect").putString("device_id", devId));

                    }

                    @Override
                    public void onClickClose() {
                        // Reads the presenter's context field here, not the constructor parameter
                        // the rest of this runnable captures.
                        UrlRouter.execute(DeviceNetListPresenter.this.context, "tuyaSmart://home");
                    }
                });
                dialog.show();
            }
        };
        // Uses the constructor's context so it still works after onDestroy clears the field
        switchCallback = new ITuyaDataCallback<SwitchWifiResultBean>() {
            @Override
            public void onSuccess(SwitchWifiResultBean switchWifiResultBean) {
                // Cancels the pending timeout first, so the timeout dialog cannot appear after the
                // switch is confirmed.
                handler.removeCallbacks(runnable);
                // Refreshes both the current network and the backup list, so the views and
                // backupList reflect the device's new state.
                getDeviceCurrentNet();
                getBackupList();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                FamilyToastUtil.showFamilyToast(context, context.getString(R.string.ty_net_pool_swich_net_success_toast));
                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    addWifiDialog.dismiss();
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Errors also cancel the timeout, so each switch ends in exactly one of success,
                // error or timeout handling.
                handler.removeCallbacks(runnable);
                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    // Clears the dialog's loading state before closing it.
                    addWifiDialog.setLoading(false);
                    addWifiDialog.dismiss();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only error code "2" shows a failure dialog; any other code just closes the open
                // dialogs without a message.
                if (TextUtils.equals("2", s)) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_net_pool_switch_failed), context.getString(R.string.ty_net_pool_switch_failed_tip));
                }

            }
        };
    }

    /**
     * Only checks reachability and shows the offline dialog; unlike the info screen's version, it
     * makes no network query.
     */
    public void getDeviceNetInfo() {
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (!dev.getCommunicationOnline(CommunicationEnum.LAN) && !dev.getCommunicationOnline(CommunicationEnum.MQTT)) {
            deviceNetListView.showOfflineDialog();
        }
    }

    /**
     * The phone SSID is read synchronously; the device network and backup list requests are
     * asynchronous, and their callbacks may arrive in either order.
     */
    public void initData() {
        getPhoneCurrentNet();
        getDeviceCurrentNet();
        getBackupList();
    }


    /**
     * Each click replaces addWifiDialog, so the switch callback acts on the most recently opened
     * dialog.
     */
    public void clickOther() {
        addWifiDialog = new AddWifiDialog(context, context.getString(R.string.ty_net_pool_connect));
        addWifiDialog.setSSID(null);
        addWifiDialog.setClickAddWifiDialogListener(new AddWifiDialog.ClickAddWifiDialogListener() {
            @Override
            public void onClickConnect(String ssid, String pwd) {
                checkMqtt(ssid, pwd);
            }
        });
        addWifiDialog.show();
    }

    public void clickPhoneCurrentNet() {
        addWifiDialog = new AddWifiDialog(context, context.getString(R.string.ty_net_pool_connect));
        // Prefills the phone's SSID, which is null if none could be read.
        addWifiDialog.setSSID(phoneSSID);
        addWifiDialog.setClickAddWifiDialogListener(new AddWifiDialog.ClickAddWifiDialogListener() {
            @Override
            public void onClickConnect(String ssid, String pwd) {
                checkMqtt(ssid, pwd);
            }
        });
        addWifiDialog.show();
    }


    /**
     * Assigned in the constructor and shared by every switch path.
     */
    private ITuyaDataCallback<SwitchWifiResultBean> switchCallback;

    private void connectNet(String ssid, String pwd) {
        // A non-null result is the stored hash of a matching backup, so the device switches by
        // hash instead of receiving the password again.
        String hash = isContainBackup(ssid, pwd);
        if (hash == null) {
            wifiSwitchManager.switchToNewWifi(ssid, pwd, switchCallback);
        } else {
            wifiSwitchManager.switchToBackupWifi(hash, switchCallback);
        }
        if (addWifiDialog != null) {
            // Puts the entry dialog into its loading state while the switch is pending.
            addWifiDialog.setLoading(true);
        }
        // Starts the two-minute timeout, which the switch callback removes on either outcome.
        handler.postDelayed(runnable, timeout);
    }

    private void checkMqtt(final String ssid, final String pwd) {
        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        // When the device is MQTT-connected the user must agree first; declining shows a failure
        // toast and no switch is sent.
        if (mDevice.isMqttConnect()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(context,"", context.getString(R.string.ty_net_pool_upload_tip), context.getString(R.string.ty_net_pool_agree), context.getString(R.string.ty_net_pool_no_agree), false, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object data) {
                    connectNet(ssid, pwd);
                    return true;
                }

                @Override
                public boolean onCancel(Object data) {
                    ToastUtil.showToast(context, context.getString(R.string.ty_net_pool_swich_net_fail_toast));
                    return true;
                }
            });
        } else {
            connectNet(ssid, pwd);
        }
    }


    /**
     * Builds the Base64 SHA-256 hash of the device local key followed by the SSID and password,
     * then compares it to each cached backup hash. For example, re-entering a saved network with
     * the same password yields the same hash, so that hash is returned. Without a device bean, or
     * without a match, it returns null and a new-network switch follows.
     */
    private String isContainBackup(String ssid, String pwd) {
        if (dev == null) {
            return null;
        }
        String hash = SHA256Util.getBase64Hash(dev.getLocalKey() + ssid + pwd);
        for (BackupWifiBean wifiBean : backupList) {
            if (TextUtils.equals(wifiBean.hash, hash)) {
                return hash;
            }
        }
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog and removes the pending timeout before the context is cleared.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Without this, a switch still pending when the screen closes would show the timeout
        // dialog two minutes later.
        handler.removeCallbacks(runnable);
        context = null;
        deviceNetListView = null;
        wifiBackupManager.onDestroy();
        wifiSwitchManager.onDestroy();
    }

    //获取当前手机网络
    private void getPhoneCurrentNet() {
        phoneSSID = getConnectWifiSsid();
        deviceNetListView.setPhoneWifiView(phoneSSID);
    }

    private void getDeviceCurrentNet() {
        wifiBackupManager.getCurrentWifiInfo(new ITuyaDataCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean currentWifiInfoBean) {
                L.i(TAG, "getCurrentWifiInfo onSuccess: " + currentWifiInfoBean);
                // A null result is shown as no network with signal 0, the same as an error.
                if (currentWifiInfoBean != null) {
                    deviceNetListView.setDeviceWifiView(currentWifiInfoBean.ssid, currentWifiInfoBean.signal);
                } else {
                    deviceNetListView.setDeviceWifiView(null, 0);
                }
            }

            @Override
            public void onError(String s, String s1) {
                L.i(TAG, "getCurrentWifiInfo onError: " + s1);
                deviceNetListView.setDeviceWifiView(null, 0);
            }
        });
    }

    /**
     * Initialized with the field declaration, so it exists before the constructor body runs.
     */
    private ITuyaDataCallback<BackupWifiListInfo> backupCallback = new ITuyaDataCallback<BackupWifiListInfo>() {
        @Override
        public void onSuccess(BackupWifiListInfo backupWifiListInfo) {
            L.i(TAG, "getBackupWifiList onSuccess: " + backupWifiListInfo);
            // Clears and refills the same list instance, so isContainBackup always reads the
            // latest successful fetch.
            backupList.clear();
            backupList.addAll(backupWifiListInfo.backupList);
            deviceNetListView.setBackupWifiView(backupWifiListInfo.backupList);
        }

        @Override
        public void onError(String s, String s1) {
            // On error backupList keeps its previous contents, so hash matching uses the last
            // successful list.
            L.i(TAG, "getBackupWifiList onError: " + s);
        }
    };

    private void getBackupList() {
        wifiBackupManager.getBackupWifiList(backupCallback);
    }

    /**
     * Returns the connected SSID with surrounding quotes removed, or null when it is unavailable.
     * For example, "\"Home\"" becomes Home, while "\"\"" strips to empty and returns null.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (null == wifiInfo) {
            return null;
        }

        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }

        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        if (TextUtils.isEmpty(ssid)) {
            return null;
        }

        // The comparison is case-insensitive because both checks run on the lower-cased SSID.
        if (ssid.toLowerCase().equals("<unknown ssid>") || ssid.toLowerCase().equals("0x")) {
            return null;
        }

        return ssid;
    }

    /**
     * Switches directly by the chosen backup's stored hash, skipping the MQTT consent step and the
     * entry dialog, and shows a loading dialog instead.
     */
    public void switchToBackupWifi(BackupWifiBean wifiInfo) {
        loadingDialog = ProgressUtils.showLoadingDialog(context);
        wifiSwitchManager.switchToBackupWifi(wifiInfo.hash, switchCallback);
        // Starts the same two-minute timeout used by new-network switches.
        handler.postDelayed(runnable, timeout);
    }

}
