/*
 * Model for editing an existing scene. It starts from the manager's current edit bean and copies
 * that bean's actions into mOldTasks, so getOldSceneTaskList returns them as they were at
 * construction. The scene map comes from a serializable extra of the launching Activity's intent.
 * isNeedShowUpdate reports whether any action uses an executor outside SceneTaskManager's known
 * list.
 */
package com.tuya.smart.scene.edit.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.SceneTaskManager;

import java.util.List;
import java.util.Map;

public class SceneEditModel extends BaseSceneModel implements IBaseSceneModel {

    public SceneEditModel(Context context,SafeHandler handler) {
        super(context, handler);
    }

    @Override
    protected SmartSceneBean createSceneBean() {
        SmartSceneBean bean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        // mOldTasks is already initialized here, because base-class field initializers run before
        // the base constructor calls this method.
        if (mOldTasks != null && bean.getActions() != null) {
            mOldTasks.addAll(bean.getActions());
        }
        return bean;
    }

    @Override
    protected Map<String, SmartSceneBean> createSceneMap() {
        // mContext must be an Activity or the cast throws ClassCastException; a missing extra
        // yields a null map.
        return (Map<String, SmartSceneBean>) (((Activity)mContext).getIntent()).getSerializableExtra("scene_map_data");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True as soon as one action's executor is absent from SceneTaskManager.ACTIONEXECUTORS; false
     * when there are no actions or all are listed.
     */
    @Override
    public boolean isNeedShowUpdate() {
        List<SceneTask> sceneActionList = mCurSceneData.getActions();
        if (sceneActionList != null && !sceneActionList.isEmpty()) {
            for (SceneTask action : sceneActionList) {
                if (!isContainAction(SceneTaskManager.ACTIONEXECUTORS, action.getActionExecutor())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean isRecommended() {
        return mCurSceneData.isRecommended();
    }

    /**
     * Linear scan using TextUtils.equals, so a null type matches a null entry in the array.
     */
    public static boolean isContainAction(String[] ACTIONEXECUTORS, String type) {
        for (String s : ACTIONEXECUTORS) {
            if (TextUtils.equals(s, type)) {
                return true;
            }
        }
        return false;
    }

}
