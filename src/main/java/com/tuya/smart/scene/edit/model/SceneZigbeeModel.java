/*
 * Holds the outcome of a local Zigbee scene configuration as succeeded tasks, failed tasks and an
 * error-code map. getData replaces all three from the "sucTasks", "failTasks" and "errorCode"
 * entries of extraInfo and returns successes followed by failures. retryTask resends only the
 * failed tasks. On success it moves the returned tasks from the failed list to the succeeded list
 * and reports both lists with the callback's error map through resultSuccess code 2001. retryTask
 * relies on getData having loaded the failed list first; otherwise it resends an empty list.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneZigbeeModel extends BaseModel implements ISceneZigbeeModel {

    private List<SceneTask> mSucTasks = new ArrayList<>();
    private List<SceneTask> mFailTasks = new ArrayList<>();
    private Map<String, Integer> mErrorCode = new HashMap<>();

    public SceneZigbeeModel(Context context) {
        super(context);
    }

    @Override
    public List<SceneTask> getData(Map<String, ?> extraInfo) {
        List<SceneTask> mDatas = new ArrayList<>();
        // The unchecked casts expect the same three keys that retryTask writes into its result
        // map, so a retry result can be passed back into getData.
        mSucTasks = (List<SceneTask>) extraInfo.get("sucTasks");
        mFailTasks = (List<SceneTask>) extraInfo.get("failTasks");
        mErrorCode = (Map<String, Integer>) extraInfo.get("errorCode");
        mDatas.addAll(mSucTasks);
        mDatas.addAll(mFailTasks);
        return mDatas;
    }

    @Override
    public Map<String, Integer> getErrorCode() {
        return mErrorCode;
    }

    @Override
    public void retryTask() {
        List<SceneTask> addTasks = new ArrayList<>();
        // Retries with a separate list, so the removeAll on mFailTasks in the callback does not
        // change the list handed to the retry call.
        addTasks.addAll(mFailTasks);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().retrySendCommandTask(addTasks, new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> list, Map<String, Integer> map) {
                mSucTasks.addAll(list);
                // For example, failed [A, B] with returned [A] leaves succeeded gaining A and
                // failed [B]. Matching relies on SceneTask equality.
                mFailTasks.removeAll(list);
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("sucTasks", mSucTasks);
                resultMap.put("failTasks", mFailTasks);
                // The callback's map is reported as is and is not merged into mErrorCode, which
                // only changes on the next getData.
                resultMap.put("errorCode", map);
                resultSuccess(2001, resultMap);
            }
        });
    }

    @Override
    public List<SceneTask> getSucTasks() {
        return mSucTasks;
    }

    @Override
    public List<SceneTask> getFailTasks() {
        return mFailTasks;
    }

    @Override
    public void onDestroy() {

    }
}
