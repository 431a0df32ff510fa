// Stand-in for the vendor SDK's ISigMeshManager (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.SigMeshBean;

public interface ISigMeshManager {
    SigMeshBean getSigMeshBean(String meshId);
}
