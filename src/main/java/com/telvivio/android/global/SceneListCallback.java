/*
 * Receives the current home's scene list from the SDK and copies it into Globals.scenes on the
 * main thread. Timed scenes that lack a time zone get the device's default zone, are saved back,
 * and SceneRefreshEvent is posted.
 */
package com.telvivio.android.global;

import com.telvivio.android.global.event.SceneRefreshEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

final class SceneListCallback implements ITuyaResultCallback<List<SceneBean>> {
    @Override
    public void onSuccess(List<SceneBean> list) {
        // Posted to the main handler, so scenes is changed only on the UI thread and the event
        // follows the update.
        Globals.handler.post(()->{

            Globals.scenes.clear();
            Globals.scenes.addAll(list);
            // Only the expression of the first precondition is checked; scenes without
            // preconditions or without an expression are left as they are.
            i: for (SceneBean bean : list) {
                List<PreCondition> conditions = bean.getPreConditions();
                if (conditions == null || conditions.isEmpty())
                    continue i;

                PreCondition c0 = conditions.get(0);
                PreConditionExpr expr = c0.getExpr();
                if (expr == null)
                    continue i;
                String timezoneId = expr.getTimeZoneId();

                // 没有时区的场景补上本地时区并保存
                if (timezoneId == null || timezoneId.isEmpty()) {
                    // Example: a scene stored without a zone, on a phone whose default zone id is
                    // Europe/Berlin, gets "Europe/Berlin".
                    timezoneId = TimeZone.getDefault().getID();
                    expr.setTimeZoneId(timezoneId);
                    // The bean in scenes is changed in place as well; the save result is ignored.
                    TuyaHomeSdk.newSceneInstance(bean.getId()).modifyScene(bean, new ITuyaResultCallback<SceneBean>() {
                        @Override
                        public void onSuccess(SceneBean sceneBean) {

                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {

                        }
                    });
                }
            }
            EventBus.getDefault().post(new SceneRefreshEvent());
        });
    }

    /**
     * On error, scenes keeps its previous contents.
     */
    @Override
    public void onError(String s, String s1) {
    }
};
