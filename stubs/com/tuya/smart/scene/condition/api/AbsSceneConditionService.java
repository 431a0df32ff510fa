// Stand-in for the vendor scene bundle's AbsSceneConditionService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.scene.condition.api;

import com.tuya.smart.api.service.MicroService;
import android.app.Activity;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

public abstract class AbsSceneConditionService extends MicroService {
    public abstract void openConditionActivity(Activity activity, int requestCode, String sceneId, boolean a, boolean b);
    public abstract void openConditionActivity(Activity activity, int requestCode, String sceneId, int type, String data);
    public abstract void openConditionDevActionActivity(Activity activity, String devId, String sceneId, String data);
    public abstract void openConditionOperateListActivity(Activity activity, int position, String sceneId, String data, String extra, boolean a, boolean b, boolean c);
    public abstract void openConditionOperateListActivity(Activity activity, int position, String sceneId, String data, boolean edit);
    public abstract void openConditionTimerActivity(Activity activity, int position, String sceneId, SceneCondition condition);
    public abstract void openConditionTimerOptionActivity(Activity activity, String option, int requestCode);
    public abstract void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String data, boolean edit);
    public abstract void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String data, boolean edit, String extra);
    public abstract void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId, int position, String data);
    public abstract void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId);
    public abstract void openFaceDetectActivity(Activity activity, String devId, String sceneId, String data);
    public abstract void openFaceDetectActivity(Activity activity, String devId, String sceneId);
    public abstract void openGeofenceSelectActivity(Activity activity, int position, String sceneId, String data);
    public abstract void openPlaceChooseActivity(Activity activity);
}
