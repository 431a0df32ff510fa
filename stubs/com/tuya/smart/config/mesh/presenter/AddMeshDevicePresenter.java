// Stand-in for the vendor mesh-pairing bundle's AddMeshDevicePresenter (not served by any registry): adds found mesh devices to the home's mesh and shows those added; the kind of mesh is the subclass's.
package com.tuya.smart.config.mesh.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Pair;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.config.mesh.model.AddMeshDeviceModel;
import com.tuya.smart.config.mesh.view.IAddMeshDeviceView;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.bean.MeshUiBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AddMeshDevicePresenter extends BasePresenter {
    protected final Context mContext;
    protected final IAddMeshDeviceView mView;
    protected final int mMeshBluetoothType;
    protected AddMeshDeviceModel mModel;
    protected BlueMeshBean mBlueMeshBean;
    protected ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    private final List<MeshUiBean> addedDevices = new ArrayList<>();

    public AddMeshDevicePresenter(Context context, IAddMeshDeviceView view, ArrayList<SearchDeviceBean> list, int isMeshBluetoothType) {
        super(context);
        mContext = context;
        mView = view;
        mMeshBluetoothType = isMeshBluetoothType;
        initModel(list);
    }

    protected abstract void initModel(ArrayList<SearchDeviceBean> list);

    /** The code of the home's mesh, or "" while it is being created (doLocalConfig follows when it is). */
    public abstract String checkMesh();

    public abstract void doLocalConfig();

    protected abstract void renameTitle(MeshUiBean meshUiBean, String title);

    protected String getMeshName() {
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case AddMeshDeviceModel.MESH_READY:
                mBlueMeshBean = (BlueMeshBean) result.obj;
                doLocalConfig();
                return true;
            case AddMeshDeviceModel.DEVICE_ADDED:
                @SuppressWarnings("unchecked") Pair<String, DeviceBean> added = (Pair<String, DeviceBean>) result.obj;
                DeviceBean device = added.second;
                addedDevices.add(new MeshUiBean(device.getName(), device.getDevId(), device.getIconUrl(), device.getNodeId()));
                TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(device.getDevId()));
                mView.updateView(addedDevices, "");
                return true;
            case AddMeshDeviceModel.ADD_FINISHED:
                mView.updateView(null, "");
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
