/*
 * Sets the precondition list of the scene currently being edited, only when that scene's id
 * matches the given one. Both methods replace the whole list with a single precondition, so any
 * earlier preconditions are dropped.
 */
package com.tuya.smart.scene.base.manager;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ScenePreConditionManager {

    private static class SingleInstance {
        private static final ScenePreConditionManager INSTANCE = new ScenePreConditionManager();
    }

    public static ScenePreConditionManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void scenePreConditionUpdate(String sceneId, PreCondition preCondition) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneBean.getId(), sceneId)) {
            List<PreCondition> list = new ArrayList<>();
            list.add(preCondition);
            sceneBean.setPreConditions(list);
        }
    }

    /**
     * Installs the default precondition and returns the new list, or null when there is no
     * matching edit scene, so callers must check for null.
     */
    public List<PreCondition> scenePreCondtionCreate(String sceneId) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        List<PreCondition> list = null;
        if (sceneBean != null && TextUtils.equals(sceneBean.getId(), sceneId)) {
            PreCondition condition = getDefaultPreCondition();
            list = new ArrayList<>();
            list.add(condition);
            sceneBean.setPreConditions(list);
        }
        return list;
    }

    /**
     * The default is an all-day time check from 00:00 to 23:59, with a loops string of seven ones
     * and empty city fields, in the device's default time zone at the moment of the call.
     */
    public PreCondition getDefaultPreCondition() {
        PreCondition preCondition = new PreCondition();
        PreConditionExpr preConditionExpr = new PreConditionExpr();
        preConditionExpr.setCityName("");
        preConditionExpr.setCityId("");
        preConditionExpr.setStart("00:00");
        preConditionExpr.setEnd("23:59");
        preConditionExpr.setLoops("1111111");
        preConditionExpr.setTimeInterval("allDay");
        preCondition.setCondType("timeCheck");
        preConditionExpr.setTimeZoneId(TimeZone.getDefault().getID());
        preCondition.setExpr(preConditionExpr);
        return preCondition;
    }
}
