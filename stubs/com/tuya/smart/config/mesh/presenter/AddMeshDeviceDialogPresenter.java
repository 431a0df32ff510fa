// Stand-in for the vendor mesh-pairing bundle's AddMeshDeviceDialogPresenter (not served by any registry): adds found mesh devices one row each, shows each row's state, and retries a failed row; the kind of mesh is the subclass's.
package com.tuya.smart.config.mesh.presenter;

import android.app.Activity;
import android.os.Message;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.config.mesh.adapter.MeshNewAddDeviceAdapter;
import com.tuya.smart.config.mesh.bean.MeshAddDeviceBean;
import com.tuya.smart.config.mesh.model.AddMeshDeviceModel;
import com.tuya.smart.config.mesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AddMeshDeviceDialogPresenter extends BasePresenter {
    protected static final int CONFIGING_STAUTS = 1;
    protected static final int FINISH_STATUS = 2;

    protected final Activity mContext;
    protected final IAddMeshDeviceDialogView mView;
    protected AddMeshDeviceModel mModel;
    protected BlueMeshBean mBlueMeshBean;
    protected int mConfigStatus;
    private final List<MeshAddDeviceBean> rows = new ArrayList<>();

    public AddMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> list) {
        super(context);
        mContext = context;
        mView = view;
        addRows(list);
        initMode(list);
    }

    public AddMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> list,
                                        ArrayList<DeviceBean> meshSubDevList, ArrayList<String> nodeIdList, ArrayList<String> meshMacList) {
        super(context);
        mContext = context;
        mView = view;
        addRows(list);
        initMode(list, meshSubDevList, nodeIdList, meshMacList);
    }

    private void addRows(List<SearchDeviceBean> list) {
        for (SearchDeviceBean bean : list) {
            rows.add(new MeshAddDeviceBean(bean.getVirtualId(), JSONObject.toJSONString(bean), MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING));
        }
    }

    protected abstract void initMode(ArrayList<SearchDeviceBean> list);

    protected abstract void initMode(ArrayList<SearchDeviceBean> list, ArrayList<DeviceBean> meshSubDevList,
                                     ArrayList<String> nodeIdList, ArrayList<String> meshMacList);

    /** The code of the home's mesh, or "" while it is being created. */
    public abstract String checkMesh();

    public abstract void retryConfig(MeshAddDeviceBean meshAddDeviceBean);

    protected String getMeshName() {
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    protected void updateUi() {
        mView.updateList(rows);
    }

    private void setStatus(String mac, int status) {
        for (MeshAddDeviceBean row : rows) {
            if (row.getMac() != null && row.getMac().equals(mac)) row.setStatus(status);
        }
        updateUi();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case AddMeshDeviceModel.MESH_READY:
                mBlueMeshBean = (BlueMeshBean) result.obj;
                mConfigStatus = CONFIGING_STAUTS;
                mView.openAnimationView(true);
                mModel.addMeshDevice(mBlueMeshBean);
                return true;
            case AddMeshDeviceModel.DEVICE_ADDED:
                @SuppressWarnings("unchecked") Pair<String, DeviceBean> added = (Pair<String, DeviceBean>) result.obj;
                DeviceBean device = added.second;
                TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(device.getDevId()));
                setStatus(added.first, MeshNewAddDeviceAdapter.ADD_DEVICE_SUCCESS);
                return true;
            case AddMeshDeviceModel.DEVICE_FAILED:
                setStatus(result.getError(), MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL);
                return true;
            case AddMeshDeviceModel.ADD_FINISHED:
                mConfigStatus = FINISH_STATUS;
                mView.openAnimationView(false);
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
