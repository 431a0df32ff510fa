/*
 * Saves a new scene order and deletes scenes for the current home through the Tuya scene manager.
 * It reports sorting with codes 1500/1501 and deletion with codes 1502/1503. Before it deletes a
 * manual, non-local-linkage scene whose actions reach a ZigBee sub-device, it starts a local
 * ZigBee configuration with those actions through SceneZigbeeManager, which onDestroy tears down.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneSortModel extends BaseModel implements ISceneSortModel {


    public SceneSortModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void sortScene(List<SmartSceneBean> data) {
        // The ids are sent in the list's order for the home given by SceneUtil.getHomeId().
        List<String> sceneIdsList = new ArrayList<>();
        for (SmartSceneBean bean : data) {
            sceneIdsList.add(bean.getId());
        }
        TuyaHomeSdk.getSceneManagerInstance().sortSceneList(SceneUtil.getHomeId(), sceneIdsList, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1501, code, error);
            }

            @Override
            public void onSuccess() {
                // Success carries an empty string payload under code 1500.
                resultSuccess(1500, "");
            }
        });
    }


    @Override
    public void deleteScene(final SmartSceneBean bean) {
        List<SceneTask> tasks = bean.getActions();
        List<SceneCondition> conditions = bean.getConditions();
        // The local ZigBee step runs only for scenes that are not local linkages, have at least
        // one action and have manual conditions.
        if (!bean.isLocalLinkage() && tasks != null && !tasks.isEmpty() && SceneConditionManager.getInstance().isManual(conditions)) {
            boolean hasZigbeeSub = false;
            // Stops at the first action whose device bean is a ZigBee sub-device; actions with no
            // device bean are skipped.
            for (SceneTask task : tasks) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean != null) {
                    if (deviceBean.isZigBeeSubDev()) {
                        hasZigbeeSub = true;
                        break;
                    }
                }
            }
            if (hasZigbeeSub) {
                // The local step is started without waiting for its result, and the cloud delete
                // below runs in every case.
                zigbeeAllDelete(bean.getActions());
            }
        }
        TuyaHomeSdk.newSceneInstance(bean.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1503, code, error);

            }

            @Override
            public void onSuccess() {
                // The scene is removed from SceneDataModelManager only after the server confirms,
                // so a failed delete (1503) keeps it there.
                SceneDataModelManager.getInstance().removeScene(bean.getId());
                resultSuccess(1502, "");
            }
        });
    }

    public void zigbeeAllDelete(List<SceneTask> tasks) {
        // Copies the tasks into a new list, which becomes the second list given to
        // SceneZigbeeManager.init; the first list is empty.
        List<SceneTask> list = new ArrayList<>();
        list.addAll(tasks);
        SceneZigbeeManager.init(new ArrayList(), list);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> list, Map<String, Integer> map) {
                // Only the size of the returned list is logged; nothing is reported to the
                // receiver.
                L.i("HHHHH", list != null ? "zigbee delete size:" + list.size() : "zigbee delete size 0");
            }
        });
    }

    @Override
    public void onDestroy() {
        SceneZigbeeManager.onDestroy();
    }

}
