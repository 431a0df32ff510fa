// Stand-in for the vendor mesh-pairing bundle's IAddMeshGwDeviceDialogView (not served by any registry): the dialog pairing Bluetooth devices through a mesh gateway.
package com.tuya.smart.config.mesh.view;

import android.content.Intent;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

public interface IAddMeshGwDeviceDialogView {
    void addFragmentWithDefaultAnimation(BaseFragment fragment);

    void finishActivity(Intent data, boolean success);
}
