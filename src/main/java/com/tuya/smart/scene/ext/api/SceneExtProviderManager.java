/*
 * Process-wide holder for the three optional scene extension providers, shared by every caller
 * through a lazily created singleton. Each field is null until its setter runs, and a later set
 * replaces the earlier provider. No locking guards the fields.
 */
package com.tuya.smart.scene.ext.api;

import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;

public class SceneExtProviderManager {


    /**
     * Null until setSceneFamilyProvider is called, so callers of the getter must handle null.
     */
    private ISceneFamilyProvider mSceneFamilyProvider;

    private ISceneLocationProvider mSceneLocationProvider;

    private ISceneMapProvider mSceneMapProvider;

    /**
     * Created on the first getInstance call; class initialization makes that happen once.
     */
    private static class SingleInstance {
        private static final SceneExtProviderManager INSTANCE = new SceneExtProviderManager();
    }

    public static SceneExtProviderManager getInstance() {
        return SingleInstance.INSTANCE;
    }


    ///////////////////////////////////////
    // Getter and Setter

    public ISceneFamilyProvider getSceneFamilyProvider() {
        return mSceneFamilyProvider;
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider sceneFamilyProvider) {
        mSceneFamilyProvider = sceneFamilyProvider;
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return mSceneLocationProvider;
    }

    public void setSceneLocationProvider(ISceneLocationProvider sceneLocationProvider) {
        mSceneLocationProvider = sceneLocationProvider;
    }

    public ISceneMapProvider getSceneMapProvider() {
        return mSceneMapProvider;
    }

    public void setSceneMapProvider(ISceneMapProvider sceneMapProvider) {
        mSceneMapProvider = sceneMapProvider;
    }
}
