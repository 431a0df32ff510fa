/*
 * Presenter for a single-device React panel that assembles the launch bundle from intent extras
 * and cached device data. initData reads the virtual-device flag and an optional group id, which
 * is -1 when absent. getLaunchOptions looks the device up in the virtual-device registry or the
 * home data cache, then fills in online state, home and room, admin role, name, local reachability
 * and network type. It also listens on the SDK event bus to close the activity on page-close and
 * to forward scene-creation results to React.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panel.base.activity.BasePanelReactActivity;
import com.tuya.smart.panel.base.bean.DeviceLaunchOption;
import com.tuya.smart.panel.base.event.ScenEvent;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panel.reactnative.utils.FamilyManager;
import com.tuya.smart.panel.reactnative.utils.PanelProfileUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.global.model.TuyaSmartTasteDevice;
import com.tuyasmart.stencil.utils.PreferencesUtil;

public class TYRCTSmartPanelPresenter extends TYRCTPanelPresenter implements PageCloseEvent{
    protected final Activity mActivity;

    protected String mDeviceId;
    /**
     * True when the intent's isVDevice extra is set, which selects the virtual-device registry
     * instead of the home data cache.
     */
    protected boolean mIsTasteData;
    private static final String TAG = "TYRCTSmartPanelPresenter";
    protected long mGroupId;

    public TYRCTSmartPanelPresenter(Activity activity, String deviceId) {
        this.mActivity = activity;
        this.mDeviceId = deviceId;

        initData();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are assigned.
     */
    protected void initData() {
        mIsTasteData = mActivity.getIntent().getBooleanExtra("isVDevice", false);
        mGroupId = mActivity.getIntent().getLongExtra("extra_group_id", -1);
    }

    @Override
    public Bundle getLaunchOptions() {
        DeviceBean deviceBean = null;
        if (mIsTasteData) {
            deviceBean = TuyaSmartTasteDevice.getInstance().getDev(mDeviceId);
        } else {
            deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        }

        DeviceLaunchOption launchOption = new DeviceLaunchOption();
        boolean isBluetooth = false;
        if (deviceBean != null) {
            launchOption.setBaseLaunchOption(deviceBean);
            launchOption.isOnline(deviceBean.getIsOnline());
            launchOption.isVDevice(mIsTasteData);
            Pair<Long, Long> pair = FamilyManager.getInstance().getHomeIdAndRoomId(mActivity, mDeviceId);

            launchOption.setHomeId(pair.first);
            launchOption.setRoomId(pair.second);
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(pair.first);
            if (homeBean != null) {
                launchOption.isAdmin(homeBean.isAdmin());
                launchOption.setRole(homeBean.getRole());
            }

            launchOption.setName(deviceBean.getName());

            // When the panel is opened for a group, the group's name replaces the device name if
            // the group exists. The group id is set either way.
            if (mGroupId != -1) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);

                if (groupBean != null) {
                    launchOption.setName(groupBean.getName());
                }

                launchOption.setGroupId(mGroupId);
            }

            isBluetooth = deviceBean.isBluetooth();

            // Single-BLE devices ask the BLE manager for local reachability. Other devices re-read
            // the bean from the home data cache, so a virtual device absent from that cache gets
            // no local-online value.
            if (deviceBean.isSingleBle()) {
                launchOption.isLocalOnline(TuyaHomeSdk.getBleManager().isBleLocalOnline(mDeviceId));
            } else {
                DeviceBean einstanceDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
                if (einstanceDeviceBean != null) {
                    launchOption.isLocalOnline(einstanceDeviceBean.getIsLocalOnline());
                }
            }
        }

        // A null bean leaves isBluetooth false, so the network type then comes from the profile
        // lookup. The universal-panel flag comes from a per-device preference key and defaults to
        // false.
        launchOption.setNetworkType(isBluetooth ? "BLE" : PanelProfileUtil.getNetworkType(mActivity, mDeviceId));
        launchOption.isUniversalPanel(PreferencesUtil.getBoolean("tyrct_universal_panel" + mDeviceId, false));
        return launchOption.getBundle();
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        mActivity.finish();
    }

    public void onEvent(ScenEvent scenEvent) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("creatScene", scenEvent.status);
        // The event is sent only when the host is a BasePanelReactActivity, whose React context
        // receives it as createScene with the boolean under key creatScene.
        if (mActivity instanceof BasePanelReactActivity) {
            BasePanelReactActivity activity = (BasePanelReactActivity) mActivity;
            TYRCTCommonUtil.sendEvent(activity.getReactContext(), "createScene", writableMap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

}
