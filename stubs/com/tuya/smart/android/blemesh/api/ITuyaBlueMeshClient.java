// Stand-in for the vendor SDK's ITuyaBlueMeshClient (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public interface ITuyaBlueMeshClient {
    void initMesh(String meshId, boolean p2pOnly);

    void destroyMesh(String meshId);

    void startClient(BlueMeshBean bean, long searchTimeout);

    void stopClient();

    void startSearch();

    void stopSearch();

    MeshClientStatusEnum getStatus();
}
