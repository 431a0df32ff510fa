/*
 * Broadcasts scene-screen events. Every method builds one event model from its arguments and posts
 * it on an event bus, leaving delivery to whatever subscribers are registered for that model
 * class. Nothing is returned and no state is kept between calls. The two page-close senders post
 * through TuyaSdk.getEventBus(); all the others use TuyaSmartSdk.getEventBus().
 */
package com.tuya.smart.scene.base.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.event.model.AddSceneFromRecommandModel;
import com.tuya.smart.scene.base.event.model.DeleteRecommandModel;
import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;
import com.tuya.smart.scene.base.event.model.FragmentUpdateDataEventModel;
import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;
import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class SceneEventSender {

    /**
     * 关闭之前的页面
     */
    public static void closeBeforeActivity() {
        // Uses code 999, where closeCreateActivity uses 1999; subscribers can tell the two apart
        // only by this value.
        ScenePageCloseModel scenePageCloseModel = new ScenePageCloseModel(999);
        TuyaSdk.getEventBus().post(scenePageCloseModel);
    }


    /**
     * 关闭创建页面
     */
    public static void closeCreateActivity() {
        ScenePageCloseModel scenePageCloseModel = new ScenePageCloseModel(1999);
        TuyaSdk.getEventBus().post(scenePageCloseModel);
    }

    /**
     * 发送购买结果
     */
    public static void sendPhoneByResult(boolean isSuc, int type) {
        // type is passed through unchanged; the one-argument PhoneBuyResultModel constructor would
        // leave it at 0.
        PhoneBuyResultModel mod = new PhoneBuyResultModel(isSuc, type);

        TuyaSmartSdk.getEventBus().post(mod);
    }


    /**
     * 更新生效时间板块
     */
    public static void updateSceneEffectivePeriod() {
        // Always posts TYPE_ADD; callers cannot choose another type through this method.
        UpdateEffectivePeriodModel mod = new UpdateEffectivePeriodModel(UpdateEffectivePeriodModel.TYPE_ADD);
        TuyaSmartSdk.getEventBus().post(mod);
    }


    /**
     * 更新场景任务数据
     */
    public static void updateSceneTask(int type) {
        // type is forwarded as is, with no range check here.
        SceneTaskRefreshModel mod = new SceneTaskRefreshModel(type);
        TuyaSmartSdk.getEventBus().post(mod);
    }

    /**
     * 更新场景条件数据
     */
    public static void updateSceneCondition(int type) {
        SceneConditionRefreshModel mod = new SceneConditionRefreshModel(type);
        TuyaSmartSdk.getEventBus().post(mod);
    }


    /**
     * 修改场景任务功能
     */
    public static void modifySceneTaskFunction(
            FunctionListBeanWrapper tabBean) {
        SceneModifyFunctionEventModel model = new SceneModifyFunctionEventModel(tabBean);
        TuyaSmartSdk.getEventBus().post(model);

    }

    /**
     * 刷新页面
     */

    public static void sendFragmentUpdata() {
        // The two fragment-refresh senders differ only in the isRecommend flag: false here, true
        // in sendFragmentUpdataRecommend.
        FragmentUpdateDataEventModel model = new FragmentUpdateDataEventModel(false);
        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendFragmentUpdataRecommend() {
        FragmentUpdateDataEventModel model = new FragmentUpdateDataEventModel(true);
        TuyaSmartSdk.getEventBus().post(model);
    }


    /**
     * 发送数据
     */
    public static void getFaceCondtionsData(String sceneConditions) {
        // Carries a single String, whereas sendFaceCondtionsData carries a List of SceneCondition
        // in a separate model class.
        SceneFaceConditionsGetModel model = new SceneFaceConditionsGetModel(sceneConditions);
        TuyaSmartSdk.getEventBus().post(model);
    }


    public static void sendFaceCondtionsData(List<SceneCondition> sceneConditions) {
        SceneFaceConditionsSendModel model = new SceneFaceConditionsSendModel(sceneConditions);
        TuyaSmartSdk.getEventBus().post(model);
    }

    /**
     * isManual lands in the public isManaul field of SceneTabSwitchModel.
     */
    public static void sendSceneTabSwitch(boolean isManual) {
        SceneTabSwitchModel model = new SceneTabSwitchModel(isManual);
        TuyaSmartSdk.getEventBus().post(model);
    }

    /**
     * The two recommendation events carry no data; subscribers react to the model class alone.
     */
    public static void sendAddSceneFromRecommand() {
        AddSceneFromRecommandModel model = new AddSceneFromRecommandModel();
        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendDeleteRecommand() {
        DeleteRecommandModel model = new DeleteRecommandModel();
        TuyaSmartSdk.getEventBus().post(model);
    }

    /**
     * isEnable is stored in the model's isAutoType field, so receivers read it with isAutoType().
     */
    public static void sendEnableOrDisableSmart(String sceneId, boolean isEnable) {
        EnabelDisableSamrtModel model = new EnabelDisableSamrtModel(sceneId, isEnable);
        TuyaSmartSdk.getEventBus().post(model);
    }
}
