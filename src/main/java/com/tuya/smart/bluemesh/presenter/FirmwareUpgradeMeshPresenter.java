/*
 * Drives a mesh device's firmware upgrade, from the version check through the package download to
 * the over-the-air flash, and reports each stage in the view. The constructor looks up the
 * device's cached bean and mesh id, then builds a model that shares this presenter's mHandler and
 * reports OTA events to iOtaListener. Model results come back as handler messages, which
 * handleMessage sends to checkVersionSuccess, downloadOverRequestFirmwareUpgrade or the failure
 * views. The order matters: upgradeInfoBean is stored when a check succeeds and is read again when
 * the user confirms and when the download finishes. Mesh scanning is restarted through
 * startMeshClient after a failure and after some successes.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeInfoBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bluemesh.manager.MeshClientManager;
import com.tuya.smart.bluemesh.manager.SigMeshClientManager;
import com.tuya.smart.bluemesh.model.FirmwareUpgradeMeshModel;
import com.tuya.smart.bluemesh.model.IFirmwareUpgradeMeshModel;
import com.tuya.smart.bluemesh.util.BluetoothUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.firmware.presenter.FirmwareUpgradeBasePresenter;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.R;

public class FirmwareUpgradeMeshPresenter extends FirmwareUpgradeBasePresenter {

    public static final int MSG_AUTO_CHECK_UPDATE = 1008;
    public static final int MSG_CHECK_UPGRADE_FAIL = 1002;
    public static final int MSG_CHECK_UPGRADE_SUCC = 1001;
    public static final int MSG_DOWNLOAD_UPGRADE_PACKAGE_FAIL = 1003;
    public static final int MSG_DOWNLOAD_UPGRADE_PACKAGE_SUCC = 1004;
    public static final int MSG_FIRMWARE_UPGRADE_FAILE = 1005;

    /**
     * Log tag only; it has no effect on behaviour.
     */
    private static final String TAG = "FirmwareBLEHuohuo";

    /**
     * Created once in the constructor and given mHandler, so its results return through
     * handleMessage on the handler's thread.
     */
    private IFirmwareUpgradeMeshModel iFirmwareUpgradeMeshModel;
    /**
     * Latest check result, kept between the confirm dialog and the download-success message so
     * that upgradeMeshDevice gets the same bean the user confirmed.
     */
    private BLEUpgradeInfoBean upgradeInfoBean;
    private String mMeshId;
    private DeviceBean mDevBean;

    public FirmwareUpgradeMeshPresenter(Context context, String devId) {
        super(context, devId);
        mDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        mMeshId = mDevBean.getMeshId();
        // The model must exist before the listener is attached. iOtaListener is a field
        // initializer, so it is already set when the constructor body runs.
        iFirmwareUpgradeMeshModel = new FirmwareUpgradeMeshModel(context, mHandler, mDevId, mMeshId);
        iFirmwareUpgradeMeshModel.setUpgradeDeviceUpdateAction(iOtaListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every branch below falls through to super.handleMessage, so the base presenter sees the
        // same message and its return value decides the result.
        L.d(TAG, "handleMessage:" + msg.what);
        switch (msg.what) {
            case MSG_CHECK_UPGRADE_SUCC:
                checkVersionSuccess(msg);
                break;
            // The automatic check shares the manual check's handling, so it also asks for
            // confirmation before any download.
            case MSG_AUTO_CHECK_UPDATE:
                checkVersionSuccess(msg);
                break;
            case MSG_DOWNLOAD_UPGRADE_PACKAGE_FAIL:  //升级包下载失败
                ProgressUtil.hideLoading();
                ToastUtil.shortToast(mContext, "download fail");
                break;
            case MSG_DOWNLOAD_UPGRADE_PACKAGE_SUCC: //升级包下载成功
                ProgressUtil.hideLoading();
                /******ble device upgrade start***/
                downloadOverRequestFirmwareUpgrade(msg);
                break;
            case MSG_FIRMWARE_UPGRADE_FAILE:
                // On failure the model is released, mesh scanning resumes, and the failure view
                // waits five seconds (5 * 1000 ms). The delayed runnable hides the loading dialog,
                // resets progress to 0 and shows the failure view.
                iFirmwareUpgradeMeshModel.onDestroy();
                //重启蓝牙扫描
                startMeshClient();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressUtil.hideLoading();
                        mView.showProgress(0);
                        mView.showFailureView();
                    }
                }, 5 * 1000);
                break;
            case MSG_CHECK_UPGRADE_FAIL://获取固件信息失败
                ProgressUtil.hideLoading();
                // obj is null when upgradeCheck sends this message for a null device id. In that
                // case only the loading dialog is hidden and no toast appears.
                if (msg.obj != null) {
                    Result result = (Result) msg.obj;
                    ToastUtil.shortToast(mContext, result.getError());
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Same as the type-1 branch of checkVersionSuccess but with no confirm dialog. When the device
     * is not locally online nothing happens after upgradeInfoBean is stored.
     */
    private void checkAutoUpdateSuccess(Message msg) {
        Result result = (Result) msg.obj;
        upgradeInfoBean = (BLEUpgradeInfoBean) result.getObj();
        if (mDevBean.getIsLocalOnline()) {
            // The loading text includes the new version. Cancelling the dialog cancels the
            // download in the model.
            ProgressUtil.showLoading(mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.update_downloading, upgradeInfoBean.getGw().getVersion()),
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            L.e(TAG, "ProgressUtil onCancel");
                            iFirmwareUpgradeMeshModel.cancelDownload();
                        }
                    });
            iFirmwareUpgradeMeshModel.downloadUpgradePackage(upgradeInfoBean);
        }
    }

    /**
     * The view switches to its upgrading state before the flash starts. The message's Result wraps
     * the downloaded package path as a String.
     */
    private void downloadOverRequestFirmwareUpgrade(Message msg) {
        mView.showProgressSpin();
        mView.showDevUpgrading();
        mView.showDialog();

        Result result = (Result) msg.obj;
        String path = (String) result.getObj();

        L.e(TAG, "downloadOverRequestFirmwareUpgrade path:" + path);
        // Uses the upgradeInfoBean stored when the check succeeded, together with the path just
        // downloaded.
        iFirmwareUpgradeMeshModel.upgradeMeshDevice(
                upgradeInfoBean,
                path);
    }


    /**
     * Result callbacks for the mesh OTA run. Failure goes through the handler as
     * MSG_FIRMWARE_UPGRADE_FAILE. Progress is posted to the handler. onFailureWithText and
     * onTimeout do nothing.
     */
    private IOtaListener iOtaListener = new IOtaListener() {
        @Override
        public void onSuccess(int otaType) {
            L.d(TAG, "onUpgrade onSuccess:" + otaType);
            // For otaType 1 the dialog is replaced by a reconnection loading message and the model
            // is not destroyed. Only the other types reach onDestroy below.
            if (otaType == 1) {
                mView.hideDialog();
                ProgressUtil.showLoading(mContext, mContext.getString(R.string.bluetooth_reconnection));
            } else {
                mView.hideDialog();
                if (otaType == 3) {
                    // For otaType 3 scanning restarts first, then after five seconds the loading
                    // dialog is hidden and the success tip is shown.
                    startMeshClient();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.hideLoading();
                            FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.upgrade_success), null);
                        }
                    }, 5 * 1000);
                } else {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any other otaType resets progress to 0 and shows the success tip
                            // right away on the handler's thread.
                            mView.showProgress(0);
                            FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.upgrade_success), null);
                        }
                    });
                }
                iFirmwareUpgradeMeshModel.onDestroy();
            }
        }

        @Override
        public void onFailure(int otaType, String code, String error) {
            L.d(TAG, "onUpgrade otaType:" + otaType + "   onFailure:" + code + "  " + error);
            mHandler.sendEmptyMessage(MSG_FIRMWARE_UPGRADE_FAILE);
        }

        @Override
        public void onFailureWithText(int otaType, String code, OTAErrorMessageBean otaErrorMessageBean) {

        }

        @Override
        public void onTimeout(int otaType) {
        }

        @Override
        public void onProgress(int otaType, final int progress) {
            // Each percentage is posted to mHandler so the view's showProgress runs on the
            // handler's thread, not on the callback's.
            L.d(TAG, "onUpgrade otaType:" + otaType + "   percent:" + progress);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.showProgress(progress, 50L);
                }
            });
        }
    };

    /**
     * The Result's object is cast to BLEUpgradeInfoBean and kept in upgradeInfoBean. If an upgrade
     * is needed, a confirm dialog shows the release description; otherwise a tip joins the
     * no-update text with the version hint.
     */
    private void checkVersionSuccess(Message msg) {
        Result result = (Result) msg.obj;
        upgradeInfoBean = (BLEUpgradeInfoBean) result.getObj();
        if (upgradeInfoBean.isNeedUpgrade()) {
            L.d(TAG, "showUpgradeConfimDiaolg show");
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                    mContext.getString(com.tuya.smart.bluemesh.R.string.firmware_has_upgrade_title),
                    upgradeInfoBean.getGw().getDesc(),
                    mContext.getString(R.string.firmware_upgrade_now),
                    mContext.getString(R.string.cancel),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {

                        @Override
                        public void onConfirmClick() {
                            // Type 0 goes through upgradeWifiDevice. Type 1 downloads a package
                            // first. Any other type does nothing on confirm.
                            if (upgradeInfoBean.getGw().getType() == 0) {
                                mView.showDialog();
                                iFirmwareUpgradeMeshModel.upgradeWifiDevice();
                            } else if (upgradeInfoBean.getGw().getType() == 1) {
                                // The download only starts when the device is reachable locally.
                                // Otherwise mesh scanning is restarted if Bluetooth is on and a
                                // disconnected tip is shown, or the user is asked to turn
                                // Bluetooth on.
                                if (mDevBean.getIsLocalOnline()) {
                                    ProgressUtil.showLoading(mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.update_downloading, upgradeInfoBean.getGw().getVersion()),
                                            new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    L.e(TAG, "ProgressUtil onCancel");
                                                    iFirmwareUpgradeMeshModel.cancelDownload();
                                                }
                                            });
                                    iFirmwareUpgradeMeshModel.downloadUpgradePackage(upgradeInfoBean);
                                } else if (BluetoothUtils.isBluetoothEnabled()) {
                                    startMeshClient();
                                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.bluemesh_device_disconnect_tip), null);
                                } else {
                                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.bluemesh_please_open_bluetooth), null);
                                }

                            }

                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        } else {
            String disc = mContext.getString(R.string.firmware_no_update_one);
            String versionTip = upgradeInfoBean.getVersionHintMessage();
            FamilyDialogUtils.simpleTipDialog((Activity) mContext, disc + versionTip, null);
        }
        L.d(TAG, "ProgressUtil.hideLoading");
        // Runs on both branches, closing the "getting info" loading dialog opened by upgradeCheck.
        ProgressUtil.hideLoading();
    }

    @Override
    public void autoCheck() {
        iFirmwareUpgradeMeshModel.autoCheck();
    }

    @Override
    public void upgradeCheck() {
        ProgressUtil.showLoading(mContext, mContext.getString(R.string.upgrade_get_infoing));
        // With no device id no request is made. The failure message carries no obj, so
        // handleMessage only hides the loading dialog.
        if (mDevId != null) {
            iFirmwareUpgradeMeshModel.upgradeCheck();
        } else {
            mHandler.sendEmptyMessage(MSG_CHECK_UPGRADE_FAIL);
        }
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the model is released.
        super.onDestroy();
        iFirmwareUpgradeMeshModel.onDestroy();
    }

    /**
     * Wraps bean in a Result and delivers it as message what. It is silently dropped when mHandler
     * is null.
     */
    protected void resultSuccess(int what, Object bean) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            Result result = new Result(bean);
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Error counterpart of resultSuccess: code and error go into the Result and reach
     * handleMessage, where the check-failure branch shows result.getError().
     */
    protected void resultError(int what, String code, String error) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            Result result = new Result(code, error);
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Both the classic mesh client and the SIG mesh client are started, so scanning resumes
     * whichever kind of mesh the device uses.
     */
    private void startMeshClient() {
        MeshClientManager.getInstance().startClient();
        SigMeshClientManager.getInstance().startClient();
    }

}
