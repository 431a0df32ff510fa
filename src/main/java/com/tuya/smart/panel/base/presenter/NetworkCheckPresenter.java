/*
 * Runs a network diagnosis for one device and drives a checklist view as each step finishes. The
 * constructor and the check-again click load check rows from the model, ask for a signal threshold
 * and start a background task on those rows. The task first decides whether the device is
 * reachable on the local network. It then asks the device for its Wi-Fi signal, then pings and, if
 * needed, traces the route to the API host, publishing integer progress codes from timer and io
 * threads. onProgressUpdate maps each code onto row 0 (step 1), row 1 (signal) or row 2 (cloud)
 * and pushes the list to the view; END_SIGNAL prunes rows, decides pass or fail and fetches final
 * result rows from the model. Flags such as hasUDPChecked and canUpdate let only the first of
 * competing callbacks and timers go on.
 */
package com.tuya.smart.panel.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.tuya.netdiagnosis.LDNetDiagnoService.LDNetTraceRoute;
import com.tuya.netdiagnosis.TraceRouteHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.Domain;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;
import com.tuya.smart.panel.base.model.NetworkCheckModel;
import com.tuya.smart.panel.base.utils.CmdUtils;
import com.tuya.smart.panel.base.utils.NetUtils;
import com.tuya.smart.panel.base.view.INetworkCheck;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.DeviceActiveEnum;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkCheckPresenter extends BasePresenter {
    private final static String TAG = "NetworkCheckPresenter";
    private static final int DEVICE_PORT = 6670;
    /**
     * Progress codes passed to publishProgress and matched in onProgressUpdate; they share one int
     * space with the connection and signal codes below, so every value used as a progress code
     * must stay distinct.
     */
    public final static int STEP_1_SIGNAL = 111;
    public final static int STEP_2_SIGNAL = 222;
    public final static int STEP_3_SIGNAL = 333;
    public final static int END_SIGNAL = 555;
    public final static int WIFI_SIGNAL_STATE = 3;
    public final static int DEV_CONN = 0;
    public final static int DEV_SIGNAL_GOOD = 7;
    public final static int DEV_SIGNAL_BAD = 8;
    public final static int DEV_SIGNAL_NOT_RECEIVED = 9;
    public final static int STEP_4_SINGAL = 444;
    /**
     * Tuya HTTPS服务器
     */
    public static final String TUYA_WEB = "www.tuya.com";
    /**
     * 局域网连接
     */
    public static final int INTERNET_CONN_FAILED = 1;
    /**
     * Used both as values of the task's devConn and as progress codes, where 1 and 2 pick the step
     * 1 failure texts in onProgressUpdate.
     */
    public static final int INTERNET_CONN_SUCC = 2;
    /**
     * Tuya服务器连接
     */
    public static final int TUYA_CONN_GOOD = 4;
    public static final int TUYA_CONN_UNSTABLE = 5;
    public static final int TUYA_CONN_FAILED = 6;

    /**
     * 网络质量
     */
    public static final int NET_GOOD = 1;
    /**
     * Return values of checkTuyaConnect; NET_GOOD shares the value 1 with INTERNET_CONN_FAILED,
     * but the two are only compared in separate places.
     */
    public static final int NET_BLOCK = 0;
    public static final int NET_UNSTABLE = -1;

    public final static String REQ_TYPE_WIFI_SIGNAL = "sigQry";

    /**
     * Signal threshold in the same units as the device's reported reading; a reading must be
     * strictly greater to count as good. It is static and overwritten by the model's extremity
     * result, so the value loaded last applies to every presenter, and -70 holds until one
     * arrives.
     */
    private static int WIFI_SIGNAL_BODER = -70;
    private INetworkCheck.INetworkCheckModelView mModel;
    private Context mContext;
    private INetworkCheck.INetworkCheckView mView;
    private RetryListener mRetryListener;
    private NetCheckAsyncTask task;
    /**
     * Final pass flag, set at END_SIGNAL from mRssiIsInExtremity and isNetGood and passed to the
     * view when the result rows load.
     */
    boolean checkSuccess = false;
    /**
     * Check rows shared by reference with the running task and the view; the task edits and prunes
     * this same list.
     */
    private List<NetworkCheckBean> list = new ArrayList<NetworkCheckBean>();
    private String mDevId;
    private boolean showResult = false;
    /**
     * Set by the cloud check codes; END_SIGNAL treats false as a failed run.
     */
    private boolean mIsStep3Success = false;
    private INetworkCheck.GetRssiExtremityCallback mGetRssiExtremityCallback;
    /**
     * Starts true and is set from the signal reading: true when the reading is above the
     * threshold. If no reading arrives it keeps its value.
     */
    private boolean mRssiIsInExtremity = true;

    public NetworkCheckPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView view) {
        mModel = new NetworkCheckModel(context);
        mView = view;
        mContext = context;
        mDevId = intent.getStringExtra("devId");
        L.d(TAG, "devId=" + mDevId);
        list = mModel.getCheckData();
        mGetRssiExtremityCallback = new INetworkCheck.GetRssiExtremityCallback() {
            @Override
            public void getRssiExtremitySuccess(RssiExtremityBean result) {
                if (result != null) {
                    // Overwrites the static threshold; a null result keeps the previous value.
                    WIFI_SIGNAL_BODER = result.getValue();
                }
            }

            @Override
            public void getRssiExtremityFailure() {

            }
        };
        mModel.getRssiExtremity(mDevId, mGetRssiExtremityCallback);
        mView.setCheckData(list, showResult);
        // The task gets the same list instance the view was given, so its edits show on the next
        // setCheckData.
        task = new NetCheckAsyncTask(mDevId);
        task.execute(mContext, mView, list);
    }

    public void setOnRetryListener(RetryListener retryListener) {
        mRetryListener = retryListener;
    }

    /**
     * Only the check-again button acts: it takes the rows from the model again, shows them, asks
     * again for the threshold, starts a fresh task on those rows and then tells the retry
     * listener.
     */
    public void onClick(int viewId) {
        if (viewId == R.id.btn_check_again) {
            list = mModel.getCheckData();
            mView.setCheckData(list, showResult);
            mModel.getRssiExtremity(mDevId, mGetRssiExtremityCallback);
            task = null;
            task = new NetCheckAsyncTask(mDevId);
            task.execute(mContext, mView, list);
            if (null != mRetryListener) {
                mRetryListener.onRetry();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback field is cleared and the model's call in flight is disposed.
        mGetRssiExtremityCallback = null;
        ((NetworkCheckModel) mModel).onDestroy();
    }

    /**
     * 重试按钮回调
     */
    public interface RetryListener {
        /**
         * Called after a retry has started a new check.
         */
        void onRetry();
    }

    /**
     * 异步任务检测网络
     */
    class NetCheckAsyncTask extends AsyncTask {
        /**
         * Runs the checks off the main thread on timer and io threads; each publishProgress code
         * is handled on the main thread in onProgressUpdate, which updates the rows.
         * doInBackground returns as soon as the first timer is scheduled, and the later codes keep
         * arriving through publishProgress after that.
         */
        private static final String TAG = "NetCheckAsyncTask";
        private static final int STEP_1_FAILED = 1;
        private static final int STEP_1_SUCCESS = 2;
        private final static int WIFI_SIGNAL_NOT_RECEIVED = 3;
        private ITuyaDevice mTuyaDevice;
        private Context mContext;
        private INetworkCheck.INetworkCheckView mView;
        private TraceRouteHelper routeHelper;
        private Timer timer;
        private TimerTask task;
        private List<NetworkCheckBean> mNetCheckList = new ArrayList<NetworkCheckBean>();
        private volatile boolean hasUDPChecked = false;
        /**
         * Overall network verdict. Starts true and is cleared by a LAN failure, an unstable or
         * blocked ping, a failed traceroute or a missing signal. A successful traceroute sets it
         * back to true.
         */
        private volatile boolean isNetGood = true;
        /**
         * Cleared by DEV_SIGNAL_NOT_RECEIVED; END_SIGNAL then drops the cloud row and fails the
         * run.
         */
        private boolean mDevReceived = true;
        /**
         * Lets only the first of the 5000 ms timeout task and the signal-reading task publish its
         * code and run checkConn; the later one does nothing.
         */
        private volatile boolean canUpdate = true;
        private boolean mShowResult = false;
        /**
         * Raw signal reading. 0 means no reading arrived, which checkConn and startTraceRoute turn
         * into DEV_SIGNAL_NOT_RECEIVED; an actual reading of 0 is treated the same way.
         */
        private int signalInt = 0;
        /**
         * Holds INTERNET_CONN_SUCC or INTERNET_CONN_FAILED once step 1 is decided and 0 before
         * that; signal readings are ignored unless it is SUCC.
         */
        private int devConn = 0;
        /**
         * Makes only the first signal reading count.
         */
        private boolean hasReceivedSignal = false;
        private String mDevId;
        private AtomicBoolean checkConnResultAtomicBoolean = new AtomicBoolean();

        /**
         * Creates the device handle used for the signal request; context, view and rows are passed
         * in later through execute.
         */
        public NetCheckAsyncTask(String devId) {
            mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
            mDevId = devId;
            hasReceivedSignal = false;
            L.d(TAG, "current=" + Thread.currentThread());
        }

        /**
         * Takes context, view and rows from execute in that order, marks step 1 as running and
         * schedules the local check without waiting for any result.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            mContext = (Context) params[0];
            mView = (INetworkCheck.INetworkCheckView) params[1];
            mNetCheckList = (List<NetworkCheckBean>) params[2];
            publishProgress(STEP_1_SIGNAL);
            checkDevConnect();
            return "";
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
            int code = (int) values[0];

            // Codes 0, 1 and 2 finish step 1 on row 0: 0 passes, 1 is a network error and 2 means
            // the device was not found nearby. Indexes 0 to 2 require at least three rows until
            // END_SIGNAL removes some.
            switch (code) {
                //第一步：网络检测
                case 0:
                    NetworkCheckBean bean = mNetCheckList.get(0);
                    bean.setResBackId(0);
                    bean.setFinishedCheck(true);
                    bean.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case 1:
                    bean = mNetCheckList.get(0);
                    bean.setResId(R.drawable.panel_error);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_error));
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_network_error_suggest));
                    bean.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case 2:
                    bean = mNetCheckList.get(0);
                    bean.setResId(R.drawable.panel_error);
                    bean.setResBackId(0);
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_network_not_around_device_suggest));
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_not_around_device));
                    bean.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_1_SIGNAL:
                    L.d(TAG, "STEP_1_SIGNAL");
                    mView.setUIAndAnimation(true, true);
                    bean = mNetCheckList.get(0);
                    bean.setResBackId(R.drawable.panel_rotate_loading);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_2_SIGNAL:
                    bean = mNetCheckList.get(1);
                    bean.setResBackId(R.drawable.panel_rotate_loading);
                    bean.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_3_SIGNAL:
                    mNetCheckList.get(2).setResBackId(R.drawable.panel_rotate_loading);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case STEP_4_SINGAL:
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // Rows are removed from the highest index first so the lower indexes stay valid.
                // For example, if the LAN check passed and a signal was received, removing 0
                // leaves the signal and cloud rows. If the LAN check passed but no signal came,
                // removing 2 then 0 leaves only the signal row. If the LAN check failed, removing
                // 2 and 1 leaves only row 0.
                case END_SIGNAL:
                    if (!mDevReceived) {
                        mNetCheckList.remove(2);
                    }
                    if (INTERNET_CONN_FAILED == getDevConn()) {
                        mNetCheckList.remove(2);
                        mNetCheckList.remove(1);
                    } else if (INTERNET_CONN_SUCC == getDevConn()) {
                        mNetCheckList.remove(0);
                    }

                    // mShowResult turns true only when at least one row is left; each remaining
                    // row shows its left-side marker and loses its spinner.
                    for (int k = 0; k < mNetCheckList.size(); k++) {
                        mShowResult = true;
                        mNetCheckList.get(k).setShowLeft(true);
                        mNetCheckList.get(k).setResBackId(0);
                    }
                    L.d(TAG, "size=" + mNetCheckList.size());
                    //1.局域网不通 2.第三步检测不通过 3.设备未收到回应
                    if (INTERNET_CONN_FAILED == getDevConn() || !mIsStep3Success || !mDevReceived) {
                        // Failed runs end here: the view gets isNetGood as the verdict, listeners
                        // are dropped and the pruned rows are shown without asking the model for
                        // result rows.
                        mView.setUIAndAnimation(false, isNetGood);
                        L.d(TAG, "z-----END_SIGNAL");
                        destroy();
                        mView.setCheckData(mNetCheckList, mShowResult);
                        return;
                    }

                    // A pass needs both a signal above the threshold and no network failure. For
                    // example, with threshold -70, a reading of -60 and a good ping passes, while
                    // a reading of -75 fails even if the cloud is reachable.
                    if (mRssiIsInExtremity && isNetGood) {
                        checkSuccess = true;
                    } else {
                        checkSuccess = false;
                    }
                    // The rows are cleared and refilled from the model's result for this device;
                    // on failure the list stays empty and is not handed to the view again.
                    mNetCheckList.clear();
                    boolean checkSuccessForReport = checkSuccess;
                    mModel.getCheckResultData(mDevId, new INetworkCheck.CheckResultCallback() {
                        @Override
                        public void onGetCheckResultSuccess(List<NetworkCheckBean> result) {
                            mNetCheckList.addAll(result);
                            mShowResult = true;
                            mView.setUIAndAnimation(false, checkSuccess);
                            L.d(TAG, "z-----END_SIGNAL");
                            destroy();
                            mView.setCheckData(mNetCheckList, mShowResult);
                        }

                        @Override
                        public void onGetCheckResultFailure() {
                            mShowResult = true;
                            mView.setUIAndAnimation(false, isNetGood);
                            L.d(TAG, "z-----END_SIGNAL");
                            destroy();
                        }
                    });
                    break;
                // Cloud check passed; mIsStep3Success is what END_SIGNAL reads for step 3.
                case TUYA_CONN_GOOD:
                    mIsStep3Success = true;
                    bean = mNetCheckList.get(2);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_normal));
                    bean.setFinishedCheck(true);
                    bean.setFinishedCheck(true);

                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case TUYA_CONN_UNSTABLE:
                    mIsStep3Success = false;
                    bean = mNetCheckList.get(2);
                    bean.setResId(R.drawable.panel_error);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_instability));
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_network_instability_suggest));
                    bean.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case TUYA_CONN_FAILED:
                    mIsStep3Success = false;
                    bean = mNetCheckList.get(2);
                    bean.setResId(R.drawable.panel_error);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_error));
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_network_error_suggest));
                    bean.setFinishedCheck(true);

                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // Signal results on row 1, reached through executeCheckTuyaByTask after the
                // reading is compared with the threshold.
                case DEV_SIGNAL_GOOD:
                    bean = mNetCheckList.get(1);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_signal_normal));
                    bean.setFinishedCheck(true);
                    bean.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                case DEV_SIGNAL_BAD:
                    bean = mNetCheckList.get(1);
                    bean.setResBackId(0);
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_signal_error));
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_signal_error_suggest));
                    bean.setFinishedCheck(true);
                    bean.setChecked(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                // Reached from the 5000 ms timeout, and again from checkConn or startTraceRoute
                // while signalInt is still 0, so it can run twice; the second run applies the same
                // settings.
                case DEV_SIGNAL_NOT_RECEIVED:
                    mDevReceived = false;
                    isNetGood = false; // 设备未收到回应，检测失败
                    bean = mNetCheckList.get(1);
                    bean.setResId(R.drawable.panel_error);
                    bean.setResBackId(0);
                    bean.setCheckTips(mContext.getString(R.string.ty_dndr_network_not_around_device_suggest));
                    bean.setResultCheckName(mContext.getString(R.string.ty_dndr_network_not_around_device));
                    bean.setFinishedCheck(true);
                    mView.setCheckData(mNetCheckList, mShowResult);
                    break;
                default:
                    break;
            }
        }

        /**
         * Step 1. A device already locally online passes after a fixed 2000 ms delay and goes on
         * to the signal check. Otherwise LAN discovery is started, and the timer becomes the
         * fallback to the internet check. With no cached device bean nothing is scheduled, and row
         * 0 keeps its spinner.
         */
        private void checkDevConnect(){
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            if (bean!=null){
                if (bean.getIsLocalOnline()){
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            publishProgress(0);
                            setDevConn(INTERNET_CONN_SUCC);
                            checkWiFiSignal();
                        }
                    };

                    timer = new Timer();
                    timer.schedule(task, 2000);
                }else {
                    // When the device is not locally online, the LAN discovery listener and a 2000
                    // ms timer race. hasUDPChecked lets only the first of them
                    // continue. It is volatile because the timer thread and the
                    // discovery callback both read and set it, but the check and the set are not
                    // atomic.
                    hasUDPChecked = false;
                    TuyaHomeSdk.getDataInstance().discoveredLanDevice(tuyaSearchDeviceListener);
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            if(!hasUDPChecked) {
                                L.d(TAG, "hasUDPChecked");
                                hasUDPChecked = true;
                                checkInternetConnect();
                            }
                        }
                    };

                    timer = new Timer();
                    timer.schedule(task, 2000);
                }
            }
        }

        /**
         * Only a discovery of this task's device counts, and only before the timer has taken the
         * fallback path.
         */
        private ITuyaSearchDeviceListener tuyaSearchDeviceListener = new ITuyaSearchDeviceListener() {
            @Override
            public void onDeviceFind(String devId, DeviceActiveEnum activeEnum) {
                if (mDevId.equals(devId) && !hasUDPChecked) {
                    hasUDPChecked = true;
                    // A device found on the LAN passes step 1 and goes on to the signal check,
                    // which runs off the callback thread on an io thread.
                    ThreadEnv.io().execute(new Runnable() {
                        @Override
                        public void run() {
                            publishProgress(0);
                            setDevConn(INTERNET_CONN_SUCC);
                            checkWiFiSignal();
                        }
                    });
                }
            }
        };


        /**
         * Fallback when the device was not found on the LAN. Pings the host of the API URL and
         * shows code 2 (host reachable, device not nearby) or code 1 (network error) on row 0.
         * Either way step 1 is recorded as failed and the run ends at once.
         */
        private void checkInternetConnect() {
            Domain domain = TuyaHomeSdk.getUserInstance().getUser().getDomain();
            String url = domain.getMobileApiUrl();
            L.d(TAG, "url=" + NetUtils.getDomain(url));
            if (NetUtils.pingIpAddress(NetUtils.getDomain(url))) {
                publishProgress(INTERNET_CONN_SUCC);
                L.d(TAG, "success");
            } else {
                L.d(TAG, "failed");
                publishProgress(INTERNET_CONN_FAILED);
            }

            isNetGood = false; // 局域网检测失败，设置标识flag
            setDevConn(INTERNET_CONN_FAILED);
            publishProgress(END_SIGNAL);
        }

        /**
         * 检测packageName是否包含“:monitor”
         */
        private boolean checkPid(List<String> packageList) {
            // Returns true at the first process whose name contains the text; names that cannot be
            // read are skipped, and an empty list gives false.
            for (String pid : packageList) {
                L.d(TAG, "pid:" + pid);
                String packageName = CmdUtils.getPackage(pid);
                if (packageName == null) {
                    L.d(TAG, "packageName null");
                } else {
                    if (packageName.contains(":monitor")) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Step 3 entry, called from the winning signal task. Only a good ping publishes its result
         * here. Unstable or blocked pings hand over to startTraceRoute, which publishes the cloud
         * result, the missing-signal code and END_SIGNAL itself.
         */
        private void checkConn() {
            Domain domain = TuyaHomeSdk.getUserInstance().getUser().getDomain();
            String url = domain.getMobileApiUrl();
            L.d(TAG, "start ping");
            int value = checkTuyaConnect(NetUtils.getDomain(url));
            L.d(TAG, "value:" + value);
            if (value == NET_UNSTABLE) {
                isNetGood = false;
                startTraceRoute();
                return;
            } else if (value == NET_GOOD) {
                publishProgress(TUYA_CONN_GOOD);
            } else if (value == NET_BLOCK) {
                startTraceRoute();
                isNetGood = false;
                return;
            }

            if (signalInt == 0) {
                publishProgress(DEV_SIGNAL_NOT_RECEIVED);
            }
            L.d(TAG, "ping end signal");
            publishProgress(END_SIGNAL);
        }


        /**
         * 第三步:PING 检测连接结果
         */
        private int checkTuyaConnect(String url) {
            // 开始ping检测
            int timeTotal = 0;
            // Up to five pings, where -1 is a failure and 0 means blocked. A third failure returns
            // unstable at once, and a 0 returns blocked. A -1 seen before the third failure is
            // still added to the total. Otherwise the integer average decides: 100, 200, 300, 400
            // and 3000 ms total 4000 and average 800, which is unstable. A total of 2504 averages
            // 500, which is not above 500, so it is good.
            publishProgress(STEP_3_SIGNAL);
            int failedCount = 0;
            for (int i = 0; i < 5; i++) {
                int tempTime = NetUtils.pingTuya(url);
                if (tempTime == -1) {
                    failedCount++;
                    if (failedCount >= 3) {
                        return NET_UNSTABLE;
                    }
                }
                if (tempTime == 0) {
                    return NET_BLOCK;
                }

                timeTotal += tempTime;
            }

            if (timeTotal / 5 > 500) {
                return NET_UNSTABLE;
            } else {
                return NET_GOOD;
            }
        }

        /**
         * 第二步：WIFI检测
         */
        private void checkWiFiSignal() {
            // Step 2: the reading and the 5000 ms timeout race through canUpdate, and whichever
            // task runs first publishes its code and starts step 3.
            publishProgress(STEP_2_SIGNAL);
            requestWifiSignal();
            executeCheckTuyaByTask(DEV_SIGNAL_NOT_RECEIVED, 5000);
        }

        /**
         * Each call replaces the task and timer fields with a new pair; a delay of 0 runs the task
         * on its timer's thread right away.
         */
        private void executeCheckTuyaByTask(final int signal, int time) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (canUpdate) {
                        canUpdate = false;
                        L.d(TAG, "----msg=" + signal);
                        publishProgress(signal);
                        checkConn();
                    }
                }
            };

            timer = new Timer();
            timer.schedule(task, time);
        }

        /**
         * Runs on an io thread: up to three traceroutes to the API host, stopping at the first
         * success. Success marks the cloud row good and sets isNetGood back to true. A
         * DEV_SIGNAL_NOT_RECEIVED published afterwards still clears it on the main thread before
         * END_SIGNAL, since the codes are handled in the order they were published.
         */
        private void startTraceRoute() {
            ThreadEnv.io().execute(new Runnable() {
                @Override
                public void run() {
                    routeHelper = new TraceRouteHelper(new LDNetTraceRoute.LDNetTraceRouteListener() {
                        @Override
                        public void onNetTraceUpdate(String log) {
                            L.d(TAG, "log:" + log);
                        }

                        @Override
                        public void onNetTraceFinish() {
                        }
                    }, true);
                    Domain domain = TuyaHomeSdk.getUserInstance().getUser().getDomain();
                    String url = domain.getMobileApiUrl();
                    L.d(TAG, "url:" + url);
                    Uri uri = Uri.parse(domain.getMobileApiUrl());
                    boolean isSuccess = false;
                    for (int m = 0; m < 3; m++) {
                        boolean result = routeHelper.traceRoute(uri.getHost());
                        L.d(TAG, "traceroute result:" + result);
                        if (result) {
                            isSuccess = true;
                            break;
                        }
                    }
                    if (isSuccess) {
                        publishProgress(TUYA_CONN_GOOD);
                        isNetGood = true;
                    } else {
                        isNetGood = false;
                        publishProgress(TUYA_CONN_FAILED);
                    }
                    if (signalInt == 0) {
                        publishProgress(DEV_SIGNAL_NOT_RECEIVED);
                    }

                    L.d(TAG, "traceroute end signal");
                    publishProgress(END_SIGNAL);
                }
            });
        }

        /**
         * Binds a fresh socket to the host and port and closes it; throws if the bind fails.
         */
        private void bindPort(String host, int port) throws Exception {
            Socket s = new Socket();
            s.bind(new InetSocketAddress(host, port));
            s.close();
        }

        /**
         * True only when the port can be bound both on all interfaces and on the local host
         * address; any exception, including a failed local host lookup, gives false.
         */
        public boolean isPortAvailable(int port) {
            Socket socket = new Socket();
            try {
                bindPort("0.0.0.0", port);
                bindPort(InetAddress.getLocalHost().getHostAddress(), port);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Drops the timer and task references and unregisters the LAN discovery listener and this
         * task from the event bus; END_SIGNAL and the model callbacks call it when a run finishes.
         */
        private void destroy() {
            timer = null;
            task = null;
            TuyaHomeSdk.getDataInstance().unRegisterDiscoveredLanDeviceListener(tuyaSearchDeviceListener);
            TuyaSdk.getEventBus().unregister(this);
        }

        private void setDevConn(int conn) {
            devConn = conn;
        }

        private int getDevConn() {
            return devConn;
        }

        /**
         * 寻找wifi信号
         */
        public void requestWifiSignal() {
            // Readings count only after step 1 passed through the LAN, and only the first one. For
            // example, with threshold -70, a reading of -60 schedules DEV_SIGNAL_GOOD, while -70
            // or -80 schedules DEV_SIGNAL_BAD and clears mRssiIsInExtremity.
            mTuyaDevice.requestWifiSignal(new WifiSignalListener() {
                @Override
                public void onSignalValueFind(String s) {
                    if (getDevConn() == INTERNET_CONN_SUCC && !hasReceivedSignal) {
                        hasReceivedSignal = true;
                        //相应wifi信号
                        signalInt = Integer.parseInt(s);
                        L.d(TAG, "signal:" + s);
                        if (signalInt > WIFI_SIGNAL_BODER) {
                            mRssiIsInExtremity = true;
                            executeCheckTuyaByTask(DEV_SIGNAL_GOOD, 0);
                        } else {
                            mRssiIsInExtremity = false;
                            executeCheckTuyaByTask(DEV_SIGNAL_BAD, 0);
                        }
                    }
                }

                @Override
                public void onError(String s, String s1) {
                    // An error is only logged; the 5000 ms timeout then reports the missing
                    // signal.
                    L.i("requestWifiSignal", "error" + s + "," + s1);
                }
            });
        }
    }
}
