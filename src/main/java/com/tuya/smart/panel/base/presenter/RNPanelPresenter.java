/*
 * Abstract presenter that links a panel activity to its React-side event channel. The constructor
 * reads the share flag from the launching intent, creates the RNPanelEventManager that every
 * forwarded notification passes through, registers on the SDK event bus and listens for Bluetooth
 * adapter state changes. Pause and resume, alarm-timer and general events, and Bluetooth on/off
 * are handed to that manager. onDestroy undoes both registrations and then destroys the manager.
 * Subclasses supply device data, navigation and command sending through the abstract methods.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.event.GeneralEventModel;
import com.tuya.smart.panel.base.event.IGeneralEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.event.AlarmTimerEvent;
import com.tuyasmart.stencil.event.type.AlarmTimerEventModel;

import java.util.List;
import java.util.Map;

public abstract class RNPanelPresenter extends BasePresenter implements AlarmTimerEvent, IGeneralEvent {
    public static final String TAG = "RNPanelPresenter";
    public static final String EXTRA_SHARE = "share";
    /**
     * Used for the intent's share flag and for registering and unregistering the Bluetooth
     * receiver, so onDestroy relies on the same instance.
     */
    protected final Activity mContext;
    protected RNPanelEventManager mManager;
    /**
     * Menu type codes are numbered 1 to 5. TYPE_MENU_GROUP is an instance field while the others
     * are static, and all are package-visible.
     */
    final int TYPE_MENU_GROUP = 3;

    static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;
    static final int TYPE_MENU_DEV_SUPPORT_GROUP = 2;
    static final int TYPE_MENU_SHARE = 4;
    static final int TYPE_MENU_GROUP_SHARE = 5;

    private boolean mShare;

    public RNPanelPresenter(Activity activity) {
        mContext = activity;
        // Must run after mContext is assigned, since it reads the launching intent.
        initShareData();

        mManager = new RNPanelEventManager();
        TuyaSdk.getEventBus().register(this);

        IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver field is initialised before the constructor body runs, so this check passes
        // whenever an activity is given.
        if (activity != null && mStatusReceive != null) {
            activity.registerReceiver(mStatusReceive, mFilter);
        }
    }

    /**
     * Hands the React context to the event manager that the forwarding methods below use.
     */
    public void setReactContext(ReactContext context) {
        mManager.setReactContext(context);
    }

    private void initShareData() {
        mShare = mContext.getIntent().getBooleanExtra(EXTRA_SHARE, false);
    }

    public void onPause() {
        this.mManager.sendEnterBackgroundEvent();
    }

    public void onResume() {
        this.mManager.sendEnterForegroundEvent();
    }

    public boolean isShare() {
        return mShare;
    }

    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0, which matches neither STATE_OFF (10) nor STATE_ON
                    // (12), so it is ignored. The TURNING_ON and TURNING_OFF states are not
                    // forwarded either.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    L.d(TAG, "bluetooth state change:" + blueState);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF :
                            mManager.notifyBluetoothChanged(false);
                            break;
                        case BluetoothAdapter.STATE_ON :
                            mManager.notifyBluetoothChanged(true);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(AlarmTimerEventModel alarmTimerEventModel) {
        mManager.alarmTimerUpdate();
    }

    @Override
    public void onEvent(GeneralEventModel eventModel) {
        mManager.generalEvent(eventModel);
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Clearing the field after unregistering makes a repeated onDestroy skip a second
        // unregisterReceiver, which would otherwise throw IllegalArgumentException.
        if (mContext != null && mStatusReceive != null) {
            mContext.unregisterReceiver(mStatusReceive);
            mStatusReceive = null;
        }
        mManager.onDestroy();
    }

    public abstract WritableMap getDevInfo(DeviceBean deviceBean);

    public abstract Object getDevInfo();

    public abstract String getTitle();

    public abstract int getMenuType();

    public abstract void gotoMoreActivity();

    public abstract void gotoAlarmActivity(String code);

    public abstract void gotoDpAlarmActivity(String devId, String code, int alarmCount, int type);

    public abstract void getDp(String code, IResultCallback callback);

    public abstract void getDeviceProperty(IPropertyCallback<Map> callback);

    /**
     * The default does nothing and never calls the callback, so callers get no result unless a
     * subclass overrides it.
     */
    public void getDpsInfo(List<Integer> dpsIds, IResultCallback callback) {
    }

    public abstract void saveDeviceProperty(String saveKey, String value,
                                            IResultCallback callback);

    public abstract void send(String cmd, IResultCallback callback);

    public abstract void sendByIntranet(String cmd, IResultCallback callback);

    public abstract void sendByInternet(String cmd, IResultCallback callback);

}
