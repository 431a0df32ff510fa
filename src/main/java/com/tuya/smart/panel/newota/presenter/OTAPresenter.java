/*
 * Base presenter for an over-the-air firmware update screen. The constructor makes a device handle
 * and asks the subclass for a model, and onStatusChanged passes status codes to four abstract
 * hooks. Before an update, checkRssi asks the model whether a signal check applies. If it does,
 * queryWifiSignal requests the Wi-Fi signal and races it against a two-second OTA_QUERY_RSSI
 * handler message; the one-count latch they share lets the first of them to count it down go on to
 * confirm. The presenter also formats file sizes and reads or switches the auto-upgrade flag when
 * the model is an OTANormalModel.
 */
package com.tuya.smart.panel.newota.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.model.OTABaseModel;
import com.tuya.smart.panel.newota.model.OTANormalModel;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.utils.ActivityStackUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.concurrent.CountDownLatch;

public abstract class OTAPresenter extends BasePresenter implements IOTAView.IOTAControlModel {

    protected final String TAG = getClass().getSimpleName();
    /**
     * Handler message "what" that acts as the signal-query timeout. It is kept apart from the
     * status codes below, which arrive through onStatusChanged.
     */
    public static final int OTA_QUERY_RSSI = 100;
    public static final int OTA_START = 0;
    public static final int OTA_PROGRESS = 1;
    public static final int OTA_FAILED = 2;
    public static final int OTA_SUCCESS = 3;
    public static final int OTA_TIME_OUT = 11;
    protected String mDevId;

    protected IOtaUpdateView iView;

    protected Context mContext;

    protected ITuyaDevice iTuyaDevice;

    protected OTABaseModel mModel;

    /**
     * Made with a count of one for each signal query and shared by the signal callback and
     * handleMessage. Reaching zero means the query is settled. onDestroy sets it to null so late
     * callbacks do nothing.
     */
    protected CountDownLatch countDownLatch;

    /**
     * Leaves mDevId, iView, iTuyaDevice and mModel unset, so checkRssi and the auto-upgrade
     * methods need them set before use.
     */
    public OTAPresenter(Context context) {
        this.mContext = context;
    }

    public OTAPresenter(Context context, String devId, IOtaUpdateView view) {
        this.mContext = context;
        this.iTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        this.mDevId = devId;
        this.iView = view;
        // Runs the subclass override from inside this constructor, before the subclass's own
        // fields are initialised, so the override gets what it needs as arguments.
        mModel = getModel(mContext, this.mDevId, this.iView);
    }

    @Override
    public void onStatusChanged(int status, int progress1, String message, Object obj) {
        // Codes without a case, including OTA_TIME_OUT and OTA_QUERY_RSSI, are dropped here.
        switch (status) {
            case OTA_SUCCESS:

                otaSuccess(progress1, message, obj);
                break;
            case OTA_FAILED:

                otaFailed(progress1, message, obj);
                break;
            case OTA_PROGRESS:
                otaProgress(progress1, message, obj);
                break;
            case OTA_START:

                otaStart(progress1, message, obj);
                break;
            default:
        }
    }

    public abstract OTABaseModel getModel(Context context, String devId, IOtaUpdateView v);

    public abstract void otaFailed(int progress, String message, Object obj);

    public abstract void otaProgress(int progress, String message, Object obj);

    public abstract void otaStart(int progress, String message, Object obj);

    public abstract void otaSuccess(int progress, String message, Object obj);

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == OTA_QUERY_RSSI) {
            L.d(TAG, "OTA_QUERY_RSSI");
            // Acts only while the latch is still at one, meaning no signal has arrived in the two
            // seconds. Counting it down makes a late signal reading be ignored, and the update
            // goes ahead without a signal check.
            if (null != countDownLatch && countDownLatch.getCount() > 0L) {
                L.d(TAG, "not received signal");
                countDownLatch.countDown();
                iView.hideLoadingView();
                confirm();
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * Sizes from 0 to 1023 give bytes, 1024 to 1048575 give KB, and the rest, negatives included,
     * give MB, with two decimals rounded half up. For example, 1536 gives "1.50KB", 500 gives
     * "500B" and 3145728 gives "3.00MB".
     */
    public String getFileSizeMB(long size) {

        if (size < 0 || size >= 1024) {
            if (size >= 1024 && size < 1024 * 1024) {
                double kb = size / (1024d);
                DecimalFormat df = new DecimalFormat("#.00");
                df.setRoundingMode(RoundingMode.HALF_UP);
                String text = df.format(kb);

                return text + "KB";
            }
            double mb = size / (1024d * 1024d);
            DecimalFormat df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            String text = df.format(mb);

            return text + "MB";
        }

        return size + "B";

    }

    /**
     * On success the support result decides the next step. On error the loading view is hidden,
     * the buttons are restored and a dialog is shown whose buttons only close it.
     */
    public void checkRssi() {
        mModel.queryRssiSupport(mDevId, new ITuyaResultCallback<RssiSupportBean>() {
            @Override
            public void onSuccess(RssiSupportBean result) {
                checkNeedQueryWifiSignal(result);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                iView.hideLoadingView();
                iView.showOperationButton();
                iView.showDialog("", errorMessage,
                        "", mContext.getString(R.string.ota_I_know),
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object o) {
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object o) {
                                return true;
                            }
                        });
            }
        });

    }

    /**
     * A null result or no support skips the check and calls confirm at once. Only when the bean
     * reports support and moduleCheckSupport agrees is the bean's value used as the weak-signal
     * threshold.
     */
    public void checkNeedQueryWifiSignal(RssiSupportBean rssiSupportBean) {

        if (rssiSupportBean == null) {
            confirm();
        } else if (rssiSupportBean.isSupported() && moduleCheckSupport()) {
            iView.showLoadingView();
            queryWifiSignal(rssiSupportBean.getValue());
        } else {
            confirm();
        }
    }

    public void queryWifiSignal(final int defaultValue) {
        L.d(TAG, "defaultValue:" + defaultValue);
        // Fills in the device handle when the one-argument constructor left it unset.
        if (iTuyaDevice == null) {
            iTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        }
        // A fresh latch for each query, so a count left at zero by an earlier query does not block
        // this one.
        countDownLatch = new CountDownLatch(1);

        mHandler.sendEmptyMessageDelayed(OTA_QUERY_RSSI, 2000);
        iTuyaDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String s) {
                L.d(TAG, "signal received:");
                // The timeout already fired and went on without the signal, so this reading is
                // ignored.
                if (null != countDownLatch && countDownLatch.getCount() < 1L) {
                    return;
                }
                if (null != countDownLatch) {
                    countDownLatch.countDown();

                    L.d(TAG, "signal:" + s);
                    // A reading that is not a whole number makes parseInt throw here.
                    int rssi = Integer.parseInt(s);
                    // With a threshold of -70, a reading of -60 proceeds, -80 shows the
                    // weak-signal dialog, and any positive reading proceeds whatever the
                    // threshold. The else branch covers every remaining reading.
                    if (rssi > 0 || rssi > defaultValue) {
                        iView.hideLoadingView();
                        confirm();
                    } else if (rssi <= defaultValue) {
                        // onConfirm goes ahead with confirm despite the weak signal; onCancel
                        // returns the screen to its operation buttons.
                        iView.showDialog(null, mContext.getString(R.string.ota_wifi_signal_weak_tips),
                                mContext.getString(R.string.ota_I_know), mContext.getString(R.string.ota_still_update),
                                new BooleanConfirmAndCancelListener() {
                                    @Override
                                    public boolean onConfirm(Object o) {
                                        iView.hideLoadingView();
                                        confirm();
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel(Object o) {
                                        iView.hideLoadingView();
                                        iView.showOperationButton();
                                        return true;
                                    }
                                });
                    }
                }
            }

            // Errors are ignored here; the pending timeout message then ends the wait after two
            // seconds and calls confirm.
            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    /**
     * No-op hook for subclasses, reached when the signal check passes, times out, is skipped, or
     * is overridden through the dialog.
     */
    public void confirm() {

    }

    /**
     * Subclasses can return false to skip the signal query even when the device supports it.
     */
    public boolean moduleCheckSupport() {
        return true;
    }

    /**
     * 查询自动升级开关状态
     * 只有普通设备需要查询自动升级
     */
    public void checkForAutoUpgradeSwitchState() {

        // Only OTANormalModel supports this; with any other model the view is left untouched. A
        // state of 1 means on.
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).getAutoUpgradeState(new ITuyaDataCallback<Integer>() {
                @Override
                public void onSuccess(Integer state) {
                    iView.showAutoUpgradeStateAfterChange(state == 1);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    iView.showAutoUpgradeStateAfterChange(false);
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                }
            });
        }


    }

    /**
     * 切换自动升级状态
     */
    public void modifyAutoUpgradeSwitchState(final boolean open) {

        ProgressUtils.showLoadViewInPage(mContext, mContext.getString(R.string.loading));
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).switchAutoUpgradeState(open ? 1 : 0, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    //接口失败恢复之前状态
                    iView.showAutoUpgradeStateAfterChange(!open);
                    ProgressUtils.hideLoadingViewInPage();
                    NetworkErrorHandler.showErrorTip(mContext, code, error);

                }

                @Override
                public void onSuccess() {
                    ProgressUtils.hideLoadingViewInPage();
                }
            });
        }
    }

    /**
     * Ignores both parameters and reports true whenever the activity stack has a foreground
     * activity.
     */
    public boolean isForeground(Context context, String devId) {
        return ActivityStackUtil.getForeActivity() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the latch makes a pending timeout message and any late signal callback skip
        // their work.
        countDownLatch = null;
    }
}
