// Stand-in for the vendor mesh-pairing bundle's AddSigMeshDeviceModel (not served by any registry): AddMeshDeviceModel for SIG mesh devices (the SDK stand-in adds both kinds the same way).
package com.tuya.smart.config.mesh.model;

import android.content.Context;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.ArrayList;

public class AddSigMeshDeviceModel extends AddMeshDeviceModel {
    public AddSigMeshDeviceModel(Context context, SafeHandler handler, ArrayList<SearchDeviceBean> found) {
        super(context, handler, found);
    }
}
