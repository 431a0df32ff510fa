// Stand-in for the vendor mesh-pairing bundle's AddSigMeshNewModel (not served by any registry): AddSigMeshDeviceModel that skips devices already in the mesh (by node id or mac).
package com.tuya.smart.config.mesh.model;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class AddSigMeshNewModel extends AddSigMeshDeviceModel {
    public AddSigMeshNewModel(Context context, SafeHandler handler, ArrayList<SearchDeviceBean> found) {
        super(context, handler, found);
    }

    public AddSigMeshNewModel(Context context, SafeHandler handler, ArrayList<SearchDeviceBean> found,
                              ArrayList<DeviceBean> meshSubDevList, ArrayList<String> nodeIdList, ArrayList<String> meshMacList) {
        super(context, handler, found);
        mFound.removeIf(d -> d.getVirtualId() != null && (nodeIdList.contains(d.getVirtualId()) || meshMacList.contains(d.getVirtualId())));
    }
}
