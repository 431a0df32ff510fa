// Stand-in for the vendor SDK's IBlueMeshManager (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import java.util.List;

public interface IBlueMeshManager {
    List<BlueMeshBean> getBlueMeshList();

    void requestUpgradeInfo(String devId, IRequestUpgradeInfoCallback callback);
}
