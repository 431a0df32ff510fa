/*
 * Supplies the SIG mesh version of the local add-mesh-device presenter. It replaces the model with
 * AddSigMeshDeviceModel and finds the mesh in the home's SIG mesh list. It starts local activation
 * through the model once a mesh is known, and renames added sub-devices through a SIG mesh device
 * instance. The mesh and device instance live in fields inherited from AddMeshDevicePresenter.
 */
package com.tuya.smart.config.mesh.presenter;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.config.mesh.R;
import com.tuya.smart.config.mesh.model.AddSigMeshDeviceModel;
import com.tuya.smart.config.mesh.view.IAddMeshDeviceView;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.base.bean.MeshUiBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSigMeshDevicePresenter extends AddMeshDevicePresenter{



    public AddSigMeshDevicePresenter(Context context, IAddMeshDeviceView view, ArrayList<SearchDeviceBean> list, int isMeshBluetoothType) {
        super(context, view, list, isMeshBluetoothType);
    }


    @Override
    protected void initModel(ArrayList<SearchDeviceBean> list) {
        // Called by the base class to supply the model; mContext and mHandler come from the base.
        mModel = new AddSigMeshDeviceModel(mContext, mHandler, list);
    }

    @Override
    public String checkMesh() {

        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        ITuyaHome iTuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
        HomeBean homeBean = iTuyaHome.getHomeBean();
        if (null == homeBean) {
            ToastUtil.showToast(mContext, "home is not exist");
            return "";
        }

        // Only the first SIG mesh is used; with none, creation is requested and "" is returned.
        List<SigMeshBean> beanList = homeBean.getSigMeshList();
        if (null != beanList && !beanList.isEmpty()) {
            mBlueMeshBean = beanList.get(0);
            return mBlueMeshBean.getCode();
        } else {
            mModel.queryAndCreateMeshList(getMeshName());
            return "";
        }
    }

    @Override
    public void doLocalConfig() {
        // Clears the shown list and sets the add-device title before activation; without a
        // resolved mesh nothing is added.
        mView.updateView(new ArrayList<>(), mContext.getString(R.string.ty_mesh_ble_add_device));
        if (null != mBlueMeshBean)
            mModel.addMeshDevice(mBlueMeshBean);
    }


    @Override
    protected void renameTitle(final MeshUiBean meshUiBean, final String title) {

        // The device instance is created once for the current mesh and then reused. A missing mesh
        // logs and returns before any rename call.
        if (mTuyaBlueMeshDevice == null && null != mBlueMeshBean) {
            mTuyaBlueMeshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(mBlueMeshBean.getMeshId());
        }else if(mBlueMeshBean == null) {
            L.e("AddMeshDevicePresenter","renameTitle fail mBlueMeshBean is null");
            return;
        }

        // On success the bean's name is updated, and then the view refreshes with a null list and
        // an empty title; on error only a toast is shown.
        mTuyaBlueMeshDevice.renameMeshSubDev(meshUiBean.getDeviceId(), title, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                meshUiBean.setDeviceName(title);
                mView.updateView(null, "");
            }
        });
    }
}
