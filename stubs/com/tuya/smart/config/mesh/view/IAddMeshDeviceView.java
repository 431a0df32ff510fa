// Stand-in for the vendor mesh-pairing bundle's IAddMeshDeviceView (not served by any registry): the page listing the mesh devices added.
package com.tuya.smart.config.mesh.view;

import com.tuya.smart.deviceconfig.base.bean.MeshUiBean;

import java.util.List;

public interface IAddMeshDeviceView {
    /** A null list keeps the rows shown and redraws them. */
    void updateView(List<MeshUiBean> added, String title);
}
