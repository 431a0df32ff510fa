/*
 * Model for creating a new scene: it edits the manager's current edit bean, keeps no scene map and
 * reports itself as not recommended. All other behaviour comes from BaseSceneModel.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

import java.util.Map;

public class SceneCreateModel extends BaseSceneModel {

    public SceneCreateModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        return SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        // mSceneMap therefore stays null, and getSceneMap returns null for this model.
        return null;
    }

    @Override
    public boolean isRecommended() {
        return false;
    }
}
