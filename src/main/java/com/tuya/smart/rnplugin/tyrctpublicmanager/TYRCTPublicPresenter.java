/*
 * Holds battery state and the keep-screen-on flag on behalf of one activity. The constructor
 * registers on the SDK event bus, and onEvent replaces mBatteryInfo with each BatteryEventModel
 * that arrives. getInfo returns that model, which stays an empty default until the first event
 * arrives. A BatteryReceiver for ACTION_BATTERY_CHANGED is registered on request and unregistered
 * on request or in onDestroy. onDestroy also clears the screen flag and leaves the bus.
 */
package com.tuya.smart.rnplugin.tyrctpublicmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.rnplugin.tyrctpublicmanager.receiver.BatteryReceiver;
import com.tuyasmart.stencil.event.BatteryChangedEvent;
import com.tuyasmart.stencil.event.type.BatteryEventModel;

public class TYRCTPublicPresenter extends BasePresenter implements BatteryChangedEvent {
    public static final String RECEIVER_BATTERY = "receiver_battery";
    private BatteryReceiver mBatteryReceiver;
    /**
     * Used as the context for receiver registration and as the window whose screen flag is
     * toggled.
     */
    protected final Activity mActivity;
    private BatteryEventModel mBatteryInfo;

    public TYRCTPublicPresenter(Activity activity) {
        mActivity = activity;
        mBatteryInfo = new BatteryEventModel();
        TuyaSmartSdk.getEventBus().register(this);
    }

    public void registerReceiver(String action) {
        // Only the RECEIVER_BATTERY action is handled; any other string is ignored.
        if (TextUtils.equals(action, RECEIVER_BATTERY)) {
            // A second request while registered is a no-op, so the receiver is registered at most
            // once.
            if (mBatteryReceiver == null) {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                mBatteryReceiver = new BatteryReceiver();
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // battery state right after registering.
                mActivity.registerReceiver(mBatteryReceiver, intentFilter);
            }
        }
    }

    public synchronized void unregisterReceiver(String action) {
        if (TextUtils.equals(action, RECEIVER_BATTERY)) {
            if (mBatteryReceiver != null) {
                mActivity.unregisterReceiver(mBatteryReceiver);
                // Clearing the field lets a later registerReceiver call register again and makes
                // repeat unregisters harmless.
                mBatteryReceiver = null;
            }
        }
    }

    public BatteryEventModel getInfo() {
        return mBatteryInfo;
    }

    /**
     * Despite the wake-lock naming, true and false only add or clear the window's keep-screen-on
     * flag.
     */
    public void cpuAlwaysOn(boolean cpuAlwaysOn) {
        if (cpuAlwaysOn) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    private synchronized void acquireWakeLock() {
        if (mActivity != null) {
            // Posted to the UI thread, so window flags are changed there whatever thread
            // cpuAlwaysOn is called from.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
    }

    private synchronized void releaseWakeLock() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and clears the flag before leaving the bus, so the activity is
        // not left with a live receiver or a screen held on.
        unregisterReceiver(RECEIVER_BATTERY);
        releaseWakeLock();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(BatteryEventModel batteryEventModel) {
        mBatteryInfo = batteryEventModel;
    }
}
