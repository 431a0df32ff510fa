/*
 * Answers count queries about scenes for the scene-limit checks. The current automation and manual
 * scene lists come from the shared SceneDataModelManager singleton. The limits come from the
 * SceneNumLimitBean held by a SceneListModel built in the constructor. Each limit getter falls
 * back to -1 when no limit bean is available.
 */
package com.tuya.smart.scene.main.data;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.interactor.respority.SmartRespority;
import com.tuya.smart.scene.main.model.SceneListModel;

import java.util.List;

public class SmartResporityImpl implements SmartRespority {

    private final SceneListModel mSceneListModel;

    public SmartResporityImpl(Context context, SafeHandler handler) {
        mSceneListModel = new SceneListModel(context, handler);
    }

    @Override
    public int getSceneNum() {
        return getScene().size();
    }

    @Override
    public int getSceneLimitNum() {
        // -1 is the "no limit known" value, which SmartCreatInteractorImpl treats as never over
        // the limit.
        int sceneLimitNum = -1;
        SceneNumLimitBean sceneNumLimit = mSceneListModel.getSceneNumLimit();
        if (sceneNumLimit != null) {
            sceneLimitNum = sceneNumLimit.getAutomationLimit();
        }
        return sceneLimitNum;
    }

    @Override
    public int getMaunalNum() {
        return getMaunal().size();
    }

    @Override
    public int getMaunalLimitNum() {
        int maunalLimitNum = -1;
        SceneNumLimitBean sceneNumLimit = mSceneListModel.getSceneNumLimit();
        if (sceneNumLimit != null) {
            // The manual count is checked against the bean's scene limit, while getSceneLimitNum
            // pairs the smart-scene count with the bean's automation limit.
            maunalLimitNum = sceneNumLimit.getSceneLimit();
        }
        return maunalLimitNum;

    }

    private List<SmartSceneBean> getScene() {
        return SceneDataModelManager.getInstance().getSmartSceneBeans();
    }

    private List<SmartSceneBean> getMaunal() {
        return SceneDataModelManager.getInstance().getManualSceneBeans();
    }
}
