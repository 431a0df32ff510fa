/*
 * Supplies the SIG mesh version of the mesh add-device dialog presenter, using the inherited
 * mModel, mHandler, mBlueMeshBean, mConfigStatus and mView. It swaps in AddSigMeshNewModel and
 * parses each scanned device's raw advertising bytes into a ScanRecord. It also searches the
 * home's SIG mesh list instead of the classic one. retryConfig re-adds a single device that
 * failed, rebuilding it from the JSON stored on its list entry.
 */
package com.tuya.smart.config.mesh.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.sigmesh.bean.ScanRecord;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.config.mesh.adapter.MeshNewAddDeviceAdapter;
import com.tuya.smart.config.mesh.bean.MeshAddDeviceBean;
import com.tuya.smart.config.mesh.model.AddSigMeshNewModel;
import com.tuya.smart.config.mesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSigMeshDeviceDialogPresenter extends AddMeshDeviceDialogPresenter {



    public AddSigMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> list) {
        super(context, view, list);
    }

    public AddSigMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view,
                                           ArrayList<SearchDeviceBean> list,
                                           ArrayList<DeviceBean> meshSubDevList,
                                           ArrayList<String> nodeIdList ,
                                           ArrayList<String> meshMacList) {
        super(context, view, list, meshSubDevList, nodeIdList, meshMacList);
    }

    @Override
    protected void initMode(ArrayList<SearchDeviceBean> list) {
        // Scan records are attached first, so the list handed to the model already carries parsed
        // records.
        initSigMeshData(list);
        mModel = new AddSigMeshNewModel(mContext, mHandler, list);
    }

    @Override
    protected void initMode(ArrayList<SearchDeviceBean> list,
                            ArrayList<DeviceBean> meshSubDevList,
                            ArrayList<String> nodeIdList ,
                            ArrayList<String> meshMacList) {

        // This overload passes the extra sub-device, node id and MAC lists to the model and does
        // not run initSigMeshData.
        mModel = new AddSigMeshNewModel(mContext, mHandler,
                list,meshSubDevList,nodeIdList, meshMacList);
    }

    public void initSigMeshData(ArrayList<SearchDeviceBean> list) {
        for (SearchDeviceBean searchDeviceBean : list) {
            ScanRecord scanRecord = ScanRecord.parseFromBytes(searchDeviceBean.getScanRecord());
            ((SigMeshSearchDeviceBean)searchDeviceBean).setScanRecordBean(scanRecord);
        }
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

        // Only the home's first SIG mesh is used, and it is stored in the shared mBlueMeshBean
        // field.
        List<SigMeshBean> beanList = homeBean.getSigMeshList();
        if (null != beanList && !beanList.isEmpty()) {
            mBlueMeshBean = beanList.get(0);
            return mBlueMeshBean.getCode();
        } else {
            // When no SIG mesh exists, creation is requested under the base class's mesh name and
            // "" is returned; unlike the gateway dialog, no loading indicator is shown.
            mModel.queryAndCreateMeshList(getMeshName());
            return "";
        }
    }
    @Override
    public void retryConfig(MeshAddDeviceBean meshAddDeviceBean) {
        mConfigStatus = CONFIGING_STAUTS;
        // The device is rebuilt from the JSON saved on the list entry, and its scan record is
        // parsed again from the raw bytes.
        SigMeshSearchDeviceBean searchDeviceBean = JSONObject.parseObject(meshAddDeviceBean.getData(), SigMeshSearchDeviceBean.class);
        ScanRecord scanRecord = ScanRecord.parseFromBytes(searchDeviceBean.getScanRecord());
        searchDeviceBean.setScanRecordBean(scanRecord);
        // Called for its side effect on mBlueMeshBean; its return value is ignored. If no mesh
        // exists yet, creation is requested and nothing is retried now, although mConfigStatus was
        // already set to configuring.
        checkMesh();
        if (mBlueMeshBean != null) {
            mConfigStatus = CONFIGING_STAUTS;
            mView.openAnimationView(true);
            // 调用重试接口
            mModel.retryAddMeshDevice(searchDeviceBean, mBlueMeshBean);
            // The entry is marked as trying before updateUi, so the list shows that the retry is
            // in progress.
            meshAddDeviceBean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING);
            updateUi();
        }
    }
}
