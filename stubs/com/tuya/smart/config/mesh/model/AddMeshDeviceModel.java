// Stand-in for the vendor mesh-pairing bundle's AddMeshDeviceModel (not served by any registry): creates the home's mesh and adds found devices to it through the SDK; answers by messages (17 mesh ready, 18 mesh failed, 19 a device added (mac, device), 20 a device failed (error: its mac), 21 done).
package com.tuya.smart.config.mesh.model;

import android.content.Context;
import android.util.Pair;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddMeshDeviceModel extends BaseModel {
    public static final int MESH_READY = 17;
    public static final int MESH_FAILED = 18;
    public static final int DEVICE_ADDED = 19;
    public static final int DEVICE_FAILED = 20;
    public static final int ADD_FINISHED = 21;

    protected final List<SearchDeviceBean> mFound;
    private ITuyaBlueMeshActivator activator;

    public AddMeshDeviceModel(Context context, SafeHandler handler, ArrayList<SearchDeviceBean> found) {
        super(context, handler);
        mFound = new ArrayList<>(found);
    }

    public void queryAndCreateMeshList(String meshName) {
        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        TuyaHomeSdk.newHomeInstance(homeId).createBlueMesh(meshName, new ITuyaResultCallback<BlueMeshBean>() {
            @Override
            public void onSuccess(BlueMeshBean mesh) {
                resultSuccess(MESH_READY, mesh);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(MESH_FAILED, errorCode, errorMessage);
            }
        });
    }

    public void addMeshDevice(BlueMeshBean mesh) {
        add(mFound, mesh);
    }

    public void retryAddMeshDevice(SearchDeviceBean device, BlueMeshBean mesh) {
        add(Collections.singletonList(device), mesh);
    }

    private void add(List<SearchDeviceBean> devices, BlueMeshBean mesh) {
        if (activator != null) activator.stopActivator();
        activator = TuyaHomeSdk.getTuyaBlueMeshConfig().newActivator(new TuyaBlueMeshActivatorBuilder()
                .setSearchDeviceBeans(new ArrayList<>(devices)).setVersion("1.0").setBlueMeshBean(mesh)
                .setTimeOut(devices.size() * 1500).setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onSuccess(String mac, DeviceBean device) {
                        resultSuccess(DEVICE_ADDED, new Pair<>(mac, device));
                    }

                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        resultError(DEVICE_FAILED, errorCode, mac);
                    }

                    @Override
                    public void onFinish() {
                        resultSuccess(ADD_FINISHED, null);
                    }
                }));
        activator.startActivator();
    }

    @Override
    public void onDestroy() {
        if (activator != null) activator.stopActivator();
        super.onDestroy();
    }
}
