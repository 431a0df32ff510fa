/*
 * Single entry point for the scene extension layer. It forwards provider get and set calls to the
 * SceneExtProviderManager singleton and opens the scene editing screens through the
 * SceneEditService found by the micro-service manager. editScene stores the bean being edited in
 * SceneDataModelManager before navigating, so the edit screen reads it from there and not from the
 * bundle, which is left empty.
 */
package com.tuya.smart.scene.ext;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;

import java.util.ArrayList;
import java.util.List;

public class SceneBusinessManager {


    /**
     * Holder idiom: the instance, and with it the constructor's appearance request, is created on
     * the first getInstance call, and class initialization makes that happen only once.
     */
    private static class SingleInstance {
        private static final SceneBusinessManager INSTANCE = new SceneBusinessManager();
    }

    public static SceneBusinessManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private SceneBusinessManager() {
        // Asks the data model manager for scene appearances, passing null, as a side effect of
        // first access.
        SceneDataModelManager.getInstance().getSceneAppearances(null);
    }

    //////////////////////////////////  扩展提供器 //////////////////////////

    public ISceneFamilyProvider getSceneFamilyProvider() {
        return SceneExtProviderManager.getInstance().getSceneFamilyProvider();
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider sceneFamilyProvider) {
        SceneExtProviderManager.getInstance().setSceneFamilyProvider(sceneFamilyProvider);
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return SceneExtProviderManager.getInstance().getSceneLocationProvider();
    }

    public void setSceneLocationProvider(ISceneLocationProvider sceneLocationProvider) {
        SceneExtProviderManager.getInstance().setSceneLocationProvider(sceneLocationProvider);
    }

    public ISceneMapProvider getSceneMapProvider() {
        return SceneExtProviderManager.getInstance().getSceneMapProvider();
    }

    public void setSceneMapProvider(ISceneMapProvider sceneMapProvider) {
        SceneExtProviderManager.getInstance().setSceneMapProvider(sceneMapProvider);
    }

    ////////////////////////////// SceneEdit Module 的跳转  //////////////////////////

    public void addScene(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        // Flags the add screen as creating a smart scene. The service is looked up by its
        // interface name and cast, so it must be registered before this is called.
        bundle.putBoolean("extra_isSmartCreate", true);
        ((SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName()))
                .gotoSmartAddActivity(activity, bundle, requestCode);
    }

    public void editScene(Activity activity, SceneBean sceneBean, int requestCode) {
        SmartSceneBean smartSceneBean = new SmartSceneBean(sceneBean);
        SceneEditService serviceInterface = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        ////条件为空时，构造一个默认的手动执行条件
        if (smartSceneBean.getConditions() == null || smartSceneBean.getConditions().isEmpty()) {
            List<SceneCondition> conditionList = new ArrayList<SceneCondition>();
            SceneCondition manualCondition = new SceneCondition();
            manualCondition.setEntityType(99);
            conditionList.add(manualCondition);
            smartSceneBean.setConditions(conditionList);
            // Must be set before navigating, because the target screen receives only an empty
            // bundle.
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
            serviceInterface.gotoManulEditActivity(activity, new Bundle(), requestCode);
        } else {
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);
            serviceInterface.gotoSmartEditActivity(activity, new Bundle(), requestCode);
        }
    }

}
