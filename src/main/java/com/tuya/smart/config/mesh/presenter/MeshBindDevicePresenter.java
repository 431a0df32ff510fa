/*
 * Runs gateway-assisted mesh activation inside the shared bind-device flow. It reads the found
 * devices and mesh name from the fragment arguments that the gateway dialog presenter puts in. It
 * then builds a Wi-Fi activator from the home's first mesh and the inherited Wi-Fi credentials,
 * and collects each sub-device that joins. When the activator finishes, it posts page-change event
 * 1001 (with the added devices) or 1002, which the gateway dialog presenter turns into the
 * activity result.
 */
package com.tuya.smart.config.mesh.presenter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.bean.MeshUiBean;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuya.smart.deviceconfig.base.eventbus.sender.TuyaConfigEventSender;
import com.tuya.smart.deviceconfig.base.presenter.BindDevicePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MeshBindDevicePresenter extends BindDevicePresenter {
    private static final String TAG = "MeshBindDevicePresenter marten";
    private ITuyaBlueMeshActivator iTuyaBlueMeshActivator;
    private ArrayList<SearchDeviceBean> foundDevice;
    private String mMeshName;
    /**
     * Collects every sub-device reported as added; the success path reports the first entry's id
     * and sends the whole list in the 1001 bundle.
     */
    private ArrayList<MeshUiBean> addDevice = new ArrayList<>();

    public MeshBindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        // The fragment must carry arguments holding the INTENT_CONFIG_FOUND_DEVICE list, because
        // startConfig reads its size.
        foundDevice = fragment.getArguments().getParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE");
        mMeshName = fragment.getArguments().getString("INTENT_CONFIG_MESH_NAME");
    }

    @Override
    public void startConfig() {
        super.startConfig();
        L.e(TAG, "startConfig:" + mSsid + " " + foundDevice.size());
        L.e(TAG, JSONObject.toJSONString(foundDevice));
        L.e(TAG, "meshName: " + mMeshName);

        // Activation uses the home's first classic mesh, not mMeshName; mMeshName is only logged.
        BlueMeshBean temMeshBean = getFirstMesh();
        if (null == temMeshBean) {
            L.e(TAG, "meshBean is null gw config fail");
            onConfigFailure("","");
            return;
        }

        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setWifiSsid(mSsid)
                .setWifiPassword(mPassword)
                .setSearchDeviceBeans(foundDevice)
                .setVersion("2.2")
                .setBlueMeshBean(temMeshBean)
                .setHomeId(TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId())
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onSuccess(String s, DeviceBean subDevBean) {
                        L.d(TAG, "startConfig  success mac：" + s);

                        // Each joined device is recorded and then moved through the find and bind
                        // steps at once.
                        MeshUiBean meshUiBean = new MeshUiBean(subDevBean.getName(), subDevBean.getDevId(), subDevBean.getIconUrl(), subDevBean.getNodeId());
                        addDevice.add(meshUiBean);
                        onFindDevSuccess(subDevBean.getDevId());
                        onBindSuccess(subDevBean.getDevId());

                    }

                    @Override
                    public void onError(String s, String s1, String s2) {
                        L.d(TAG, "mac:" + s + "   errorCode: " + s1 + " errorMsg: " + s2);

                    }

                    @Override
                    public void onFinish() {
                        L.d(TAG, "subDevBean onFinish: ");
                        // The outcome is decided once the activator finishes: with zero added
                        // devices it fails, otherwise it succeeds with the first device's id.
                        if (addDevice.size() == 0) {
                            onConfigFailure("","");

                        } else {
                            onConfigSuccess(addDevice.get(0).getDeviceId());
                        }
                    }
                });

        iTuyaBlueMeshActivator = TuyaHomeSdk.getTuyaBlueMeshConfig().newWifiActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    @Override
    protected void onFindDevSuccess(String result) {
        super.onFindDevSuccess(result);
    }

    @Override
    protected void onBindSuccess(String result) {
        super.onBindSuccess(result);
    }

    @Override
    protected void onConfigSuccess(final String result) {
        super.onConfigSuccess(result);
        // The page switch waits 2500 ms after the base class handles success; the bundle carries
        // all added devices, and the dialog presenter reads the first one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("INTENT_CONFIG_ADD_DEVICE", addDevice);
                // 1001: switch to add-success page
                TuyaConfigEventSender.sendDevConfigChangePage(1001, bundle);
            }
        }, 2500);
    }

    @Override
    public void onConfigFailure(String errorCode,String errorMsg) {
        L.d(TAG, "onConfigFailure");
        // Error code "1007" leads to the 1001 page after the same 2500 ms delay, without a device
        // bundle; every other code, including "", switches to 1002 at once.
        if ("1007".equals(errorCode)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TuyaConfigEventSender.sendDevConfigChangePage(1001);
                }
            }, 2500);
        } else {
            // 1002: switch to add-failure page
            TuyaConfigEventSender.sendDevConfigChangePage(1002);
        }

    }

    @Override
    public void stopConfig() {
        // Stopping closes the activity; the activator itself is stopped in onDestroy.
        mActivity.finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != iTuyaBlueMeshActivator) iTuyaBlueMeshActivator.stopActivator();
    }

    public BlueMeshBean getFirstMesh() {
        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        // A home id of 0 counts as no home, so null is returned and startConfig reports failure.
        if (homeId != 0) {
            ITuyaHome mHome = TuyaHomeSdk.newHomeInstance(homeId);
            HomeBean mHomeBean = mHome.getHomeBean();
            List<BlueMeshBean> meshs = mHomeBean.getMeshList();
            // Only the first mesh is returned; an empty list gives null.
            if (meshs.size() > 0)
                return meshs.get(0);
        }
        return null;
    }
}
