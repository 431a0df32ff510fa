// Stand-in for the vendor SDK's ITuyaHomeScene (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHomeScene {
    void modifyScene(SceneBean bean, ITuyaResultCallback<SceneBean> callback);

    void executeScene(IResultCallback callback);

    void deleteScene(IResultCallback callback);

    void removeScene(IResultCallback callback);

    void enableScene(String sceneId, IResultCallback callback);

    void disableScene(String sceneId, IResultCallback callback);
}
