/*
 * Base activity for multi-camera screens that keeps the device id across recreation, checks it
 * against the SDK's device cache, and ties audio and headset handling to the resume/pause cycle.
 * onCreate restores mDevId and registers the activity with ActivityUtils, and onDestroy detaches
 * it. Subclasses call checkDevice to settle which id to use. Each onResume registers a fresh
 * headset receiver and pauses other audio, and the matching onPause unregisters that receiver and
 * releases audio.
 */
package com.tuya.smart.ipc.camera.multipanel.activity;

import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.utils.StatusBarCompat;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.AudioUtils;
import com.tuya.smart.camera.utils.broadcast.HeadsetPlugReceiver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.multipanel.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

public abstract class BaseMultiCameraActivity extends BaseActivity {
    /**
     * Device id of the camera being shown. onCreate restores it from the "devId" key of saved
     * state, and checkDevice replaces it with the intent extra when one is present.
     */
    protected String mDevId;
    private static final String TAG = "BaseMultiCameraActivity";
    private HeadsetPlugReceiver mHeadsetPlugReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.attachActivity(this);
        // The bundle is null on a first launch. On recreation the restored id lets checkDevice
        // succeed without an intent extra.
        if (savedInstanceState != null){
            mDevId = savedInstanceState.getString("devId");
        }
    }

    /**
     * Returns false when no id can be found, or when the id taken from the intent has no device in
     * the SDK cache. An intent extra always replaces a restored id, and a restored id with no
     * extra is accepted without a cache lookup. Example: restored "a" plus extra "b" leaves mDevId
     * as "b", and "b" is the id that gets checked.
     */
    protected boolean checkDevice() {
        Intent intent = getIntent();
        if (mDevId == null) {
            if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId) == null) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected boolean isAdaptTheme() {
        return false;
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }


    @Override
    protected void initToolbar() {
        // An already assigned toolbar is kept, so the view lookup happens only when none is set
        // yet.
        if (mToolBar == null) {
            mToolBar = findViewById(R.id.toolbar_top_view);
        }
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        // Nothing happens without a toolbar. A null listener falls back to onBackPressed.
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on every resume and onPause unregisters it, so registration
        // stays balanced across repeated resume/pause cycles.
        registerHeadSetPlugListener();
        AudioUtils.choiceAudioModel(AppUtils.getContext(),0);
        AudioUtils.pauseMusic(AppUtils.getContext(), afChangeListener);
        L.d("Current ClassName：", this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips unregistering when no receiver has been assigned yet.
        if (mHeadsetPlugReceiver != null) {
            unregisterReceiver(mHeadsetPlugReceiver);
        }
        AudioUtils.dispose(AppUtils.getContext(),afChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    private void registerHeadSetPlugListener() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }

    /**
     * Focus changes are ignored. The same instance is passed to pauseMusic on resume and to
     * dispose on pause.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
}
