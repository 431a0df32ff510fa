// Stand-in for the vendor panel's BlueMeshServiceManager (not served by any registry): the mesh bundle's panel presenter
// for a mesh device; the mesh bundle has no React Native panel presenter here, so the device one serves.
package com.tuya.smart.panel.base.action;

import android.app.Activity;

import com.tuya.smart.panel.base.presenter.TYRCTPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartPanelPresenter;

public class BlueMeshServiceManager {
    public static TYRCTPanelPresenter getTYRCTMeshPanelPresenter(Activity activity, String devId) {
        return new TYRCTSmartPanelPresenter(activity, devId);
    }
}
