/*
 * Turns the manual scenes or automations the user picked into SceneTasks that trigger, enable or
 * disable those rules. getSmartList supplies the candidates. choose builds one task per pick, then
 * either stores them with multiTaskUpdate or sends them as JSON to the route service. setSceneId
 * and setRouteCallbackKey must be called before choose, because both callback paths read those
 * fields.
 */
package com.tuya.smart.scene.action.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IChooseSmartView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseSmartPresenter extends BasePresenter {
    private Context mContext;
    private IChooseSmartView mView;
    private String mSceneId;
    private String mRouteCallbackKey;

    public ChooseSmartPresenter(Context context, IChooseSmartView iChooseSmartView) {
        mView = iChooseSmartView;
        mContext = context;
    }

    public void setSceneId(String sceneId) {
        this.mSceneId = sceneId;
    }

    public void setRouteCallbackKey(String key) {
        this.mRouteCallbackKey = key;
    }

    /**
     * Type 0 returns manual scenes; any other value returns the automation list.
     */
    public List<SmartSceneBean> getSmartList(int type) {
        if (type == 0) {
            return SceneDataModelManager.getInstance().getManualSceneBeans();
        } else {
            return SceneDataModelManager.getInstance().getSmartSceneBeans();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    public void choose(List<SmartSceneBean> smartSceneBeans, boolean flag, int type) {

        List<SceneTask> sceneTaskList = new ArrayList<>();
        // An empty selection shows a prompt whose text depends on type: 2 and 1 each have their
        // own text, and any other type shows an empty toast. Nothing is saved.
        if (smartSceneBeans.size() == 0) {
            String tip = "";
            if (type == 2) {
                tip = mContext.getString(R.string.ty_scene_please_select_touch_smart);
            } else if (type == 1) {
                tip = mContext.getString(R.string.ty_scene_please_select_scene_smart);
            }
            TYToast.showIcon(mContext, tip, ToastIcon.ATTENTION);
            return;
        }

        for (SmartSceneBean sceneBean : smartSceneBeans) {
            Map<String, Object> map = new HashMap<>();
            // createDpTask gets a single "-1" entry, and the executor property is cleared right
            // after. The resulting task is described by its entity id, name, icon and action
            // executor.
            map.put("-1", "-1");
            SceneTask sceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(sceneBean.getId(), map);
            sceneTask.setExecutorProperty(null);
            sceneTask.setDevIcon(sceneBean.getBackground());
            sceneTask.setEntityId(sceneBean.getId());
            sceneTask.setEntityName(sceneBean.getName());
            // No conditions, or a single condition with entity type 99, gives ruleTrigger. Any
            // other case follows the rule's current state. Example: an enabled automation with two
            // conditions gives ruleEnable.
            if (sceneBean.getConditions() != null && sceneBean.getConditions().size() > 0) {
                if (sceneBean.getConditions().size() == 1 && ((SceneCondition) sceneBean.getConditions().get(0)).getEntityType() == 99) {
                    sceneTask.setActionExecutor("ruleTrigger");//QuickScene
                } else {
                    sceneTask.setActionExecutor(sceneBean.isEnabled() ? "ruleEnable" : "ruleDisable");//Automation
                }
            } else {
                sceneTask.setActionExecutor("ruleTrigger");
            }

            sceneTaskList.add(sceneTask);
        }

        if (TextUtils.isEmpty(mRouteCallbackKey)) {
            internalCallback(sceneTaskList, type);
        } else {
            routeCallback(sceneTaskList);
        }
    }

    private void internalCallback(List<SceneTask> sceneTaskList, int type) {
        // Type 1 is stored with mode 3 and every other type with mode 2; all tasks go in one
        // multiTaskUpdate call.
        SceneDataModelManager.getInstance().multiTaskUpdate(mSceneId, sceneTaskList, type == 1 ? 3 : 2);
        SceneEventSender.updateSceneTask(-1);
        SceneEventSender.closeBeforeActivity();
        mView.finishActivity();
    }

    private void routeCallback(List<SceneTask> sceneTaskList) {

        AbsSceneRouteService absSceneRouteService = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        if (absSceneRouteService != null) {
            // Unlike the other presenters, the route callback is keyed by the stored callback
            // string rather than the intent.
            absSceneRouteService.callbackSuccess(mRouteCallbackKey, JSON.toJSONString(sceneTaskList));
        }
        // Both paths close the earlier activity and finish this one; only the internal path also
        // sends the task update event.
        SceneEventSender.closeBeforeActivity();
        mView.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
