// Stand-in for the vendor's IScenePickModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import java.util.List;

public interface IScenePickModel {
    void reqSceneData(long homeId, long memId);

    void saveSceneAuthData(long homeId, long memId, List<SceneAuthBean> beans);
}
