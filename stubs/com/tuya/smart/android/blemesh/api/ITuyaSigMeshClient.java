// Stand-in for the vendor SDK's ITuyaSigMeshClient (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.SigMeshBean;

public interface ITuyaSigMeshClient {
    void initMesh(String meshId, boolean p2pOnly);

    void destroyMesh(String meshId);

    void startClient(SigMeshBean bean);

    void stopClient();

    MeshClientStatusEnum getStatus();
}
