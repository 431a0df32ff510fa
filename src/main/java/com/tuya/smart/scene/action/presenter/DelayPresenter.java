/*
 * Creates or edits a "delay" scene action whose executor property stores the total minutes and the
 * seconds as strings. The constructor reads the scene id and extra_task_temp_id. An index other
 * than -1 selects an existing action of the scene being edited and fills the view with its time;
 * otherwise the task may come from a delayTask extra. saveDelay builds the property map, reuses
 * the old task when it is already a delay task, and then stores it locally or returns it through
 * the route service.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IDelayView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelayPresenter extends BasePresenter implements IActionPresenter {
    /**
     * Property keys for the delay: minutes holds hours times 60 plus minutes, and seconds holds
     * the remaining seconds, both as strings.
     */
    public static final String DELAY_SECONDS = "seconds";
    public static final String DELAY_MINUTES = "minutes";
    private SceneTask mOldeTask;
    private Activity mContext;
    private String mSceneId;
    private IDelayView mView;
    /**
     * -1 means the screen is not editing an existing action slot.
     */
    private int mIndex;

    public DelayPresenter(Activity context, IDelayView iFuncView) {
        mContext = context;
        mView = iFuncView;
        mSceneId = context.getIntent().getStringExtra("extra_scene_id");
        mIndex = mContext.getIntent().getIntExtra("extra_task_temp_id", -1);
        if (mIndex != -1) {
            editDelay();
        } else {
            mOldeTask = (SceneTask) mContext.getIntent().getSerializableExtra("delayTask");
        }

    }

    private void editDelay() {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        List<SceneTask> sceneTasks = smartSceneBean.getActions();

        // An index past the end of the actions list leaves mOldeTask null, so saving creates a new
        // delay task instead.
        if (sceneTasks != null && sceneTasks.size() > mIndex) {
            mOldeTask = sceneTasks.get(mIndex);
            Map<String, Object> property = mOldeTask.getExecutorProperty();

            if (property != null) {
                String delayMinute = (String) property.get(DELAY_MINUTES);
                String delaySecond = (String) property.get(DELAY_SECONDS);
                int[] times = new int[2];
                TimeTransferUtils.minutesToHoursAndMinutes(delayMinute, times);
                // A missing seconds value is treated as "0" so parseInt does not fail; the minutes
                // string is split into hours and minutes through the times array.
                if (TextUtils.isEmpty(delaySecond)) {
                    delaySecond = "0";
                }
                mView.showTime(times[0], times[1], Integer.parseInt(delaySecond));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void saveAction() {

    }

    public void saveDelay(int hour, int minute, int second) {
        Map<String, Object> map = new HashMap<>();
        // Example: 1 hour, 15 minutes and 30 seconds are stored as minutes "75" and seconds "30".
        map.put(DELAY_MINUTES, (hour * 60 + minute) + "");
        map.put(DELAY_SECONDS, second + "");
        SceneTask sceneTask = createOrUpdateTask(map);

        String key = mContext.getIntent().getStringExtra("keyCallback");
        if(TextUtils.isEmpty(key)) {
            internalCallback(sceneTask);
        } else {
            List<SceneTask> l = new ArrayList<>();
            l.add(sceneTask);
            routeCallback(l);
        }
    }

    private void internalCallback(SceneTask sceneTask) {
        // Comparing references tells whether createOrUpdateTask returned the old task: a new
        // instance is created, while the reused one updates slot mIndex.
        if (sceneTask != mOldeTask) {
            SceneDataModelManager.getInstance().sceneTaskCreate(mSceneId, sceneTask);
        } else {
            SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, sceneTask, mIndex);
        }

        SceneEventSender.updateSceneTask(-1);
        // This path does not leave the screen itself; it relies on the close event to end earlier
        // activities.
        SceneEventSender.closeBeforeActivity();
    }

    private void routeCallback(List<SceneTask> sceneTaskList) {
        AbsSceneRouteService absSceneRouteService = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        if(absSceneRouteService != null) {
            absSceneRouteService.callbackSuccess(mContext.getIntent(), JSON.toJSONString(sceneTaskList));
        }
        // The route path goes back directly after handing over the JSON, whether or not a service
        // was found.
        ActivityUtils.back(mContext);
    }

    private SceneTask createOrUpdateTask(Map<String, Object> map) {
        SceneTask sceneTask;
        // The old task is reused only when its executor is "delay". It is changed in place, so the
        // caller's instance gets the new property map.
        if (mOldeTask != null && TextUtils.equals(mOldeTask.getActionExecutor(), "delay")) {
            sceneTask = mOldeTask;
        } else {
            sceneTask = new SceneTask();
            sceneTask.setActionExecutor("delay");
            sceneTask.setEntityId("delay");
            sceneTask.setEntityName(mContext.getString(R.string.scene_delay));
        }

        sceneTask.setExecutorProperty(map);
        return sceneTask;
    }
}
