// Stand-in for the vendor mesh-pairing bundle's IAddMeshDeviceDialogView (not served by any registry): the dialog adding found mesh devices, one row each with its state.
package com.tuya.smart.config.mesh.view;

import com.tuya.smart.config.mesh.bean.MeshAddDeviceBean;

import java.util.List;

public interface IAddMeshDeviceDialogView {
    void openAnimationView(boolean open);

    void updateList(List<MeshAddDeviceBean> devices);
}
