// Stand-in for the vendor mesh bundle's MeshClientManager (not served by any registry): (re)connects the phone to the
// home's Bluetooth meshes.
package com.tuya.smart.bluemesh.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public class MeshClientManager {
    private static final MeshClientManager INSTANCE = new MeshClientManager();
    private static final long SEARCH_TIMEOUT = 30000;

    public static MeshClientManager getInstance() {
        return INSTANCE;
    }

    public void startClient() {
        for (BlueMeshBean mesh : TuyaHomeSdk.getMeshInstance().getBlueMeshList()) {
            TuyaHomeSdk.getTuyaBlueMeshClient().startClient(mesh, SEARCH_TIMEOUT);
        }
    }
}
