/*
 * Runs the screen where the user picks a kind of scene action. Each choice starts the matching
 * activity (scene, push, delay or device) and passes along the scene id read from the launching
 * intent. The constructor registers on the SDK event bus and starts a scene-list request while a
 * loading view covers the page; onDestroy unregisters. When a ScenePageCloseModel event arrives,
 * the hosting activity finishes, which lets a later screen close this chooser.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.activity.ChooseSceneActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.io.Serializable;
import java.util.List;

public class ActionChoosePresenter extends BasePresenter implements ScenePageCloseEvent {

    private Activity mContext;
    private String mSceneId;

    public ActionChoosePresenter(Context context) {
        super();
        // The context is cast to Activity, so the presenter must be built with an Activity, or
        // construction throws ClassCastException.
        mContext = (Activity) context;
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        TuyaSdk.getEventBus().register(this);

        // Registration happens before the request starts, so a close event can already reach this
        // presenter while the list is loading.
        preLoadScenes();
    }

    private void preLoadScenes() {
        ProgressUtils.showLoadViewInPage(mContext);
        ISceneFamilyProvider iSceneFamilyProvider = SceneExtProviderManager.getInstance().getSceneFamilyProvider();
        // Uses the family provider's current home when a provider is registered; otherwise falls
        // back to SceneUtil's home id.
        long homeId = iSceneFamilyProvider == null? SceneUtil.getHomeId() : iSceneFamilyProvider.getCurrentHomeId();
        SceneCacheDataManager.getInstance().getSceneListWithHomeId(homeId, new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuc(List<SmartSceneBean> manualSmartSceneBeans, List<SmartSceneBean> autoSmartSceneBeans) {
                ProgressUtils.hideLoadingViewInPage();
            }

            @Override
            public void onError(String i, String s) {
                ProgressUtils.hideLoadingViewInPage();
            }
        });
    }

    /**
     * executeScene and touchSmart start the same activity with the same extras and differ only in
     * "type": 0 here, 1 in touchSmart.
     */
    public void executeScene(List<SceneTask> sceneTaskList) {
        Intent intent = new Intent(mContext, ChooseSceneActivity.class);
        intent.putExtra("scenes", (Serializable) sceneTaskList);
        intent.putExtra("extra_scene_id", mSceneId);
        intent.putExtra("type", 0);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void touchSmart(List<SceneTask> sceneTaskList) {
        Intent intent = new Intent(mContext, ChooseSceneActivity.class);
        intent.putExtra("scenes", (Serializable) sceneTaskList);
        intent.putExtra("extra_scene_id", mSceneId);
        intent.putExtra("type", 1);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        mContext = null;
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * Passes on the caller's isChoosePush and isChoosePhone flags; each defaults to false when the
     * launching intent lacks it.
     */
    public void selectPushMsg() {
        Intent intent = new Intent(mContext, PushOperatorActivity.class);
        intent.putExtra("isChoosePush", mContext.getIntent().getBooleanExtra("isChoosePush", false));
        intent.putExtra("isChoosePhone", mContext.getIntent().getBooleanExtra("isChoosePhone", false));
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void addDelay() {
        Intent intent = new Intent(mContext, DelayActivity.class);
        intent.putExtra("extra_scene_id", mSceneId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    /**
     * The gateway extras are copied only for the RN Zigbee case, and the all-devices flag is added
     * only when it is set. The index always travels as "type".
     */
    public void devicesChoose(int index, boolean isRnZigbee, boolean isAllDevices) {
        Intent intent = new Intent(mContext, DeviceChooseActivity.class);
        intent.putExtra("extra_scene_id", mSceneId);
        if(isRnZigbee) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", mContext.getIntent().getStringExtra("gwId"));
            intent.putExtra("taskDevDp", mContext.getIntent().getSerializableExtra("taskDevDp"));
        }

        if (isAllDevices) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        intent.putExtra("type", index);
        ActivityUtils.startActivity(mContext, intent, 0, false);

    }
}
