// Stand-in for the vendor scene bundle's SceneCacheDataManager (not served by any registry): the bundle's cache of the current home's scenes, filled from the SDK's scene manager; only the members its files call.
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneCacheDataManager {

    public interface SceneDataRequestListener {
        void onSuc(List<SmartSceneBean> manualScenes, List<SmartSceneBean> smartScenes);

        void onError(String code, String error);
    }

    public interface SceneDataDetailRequestListener {
        void onSuc(SmartSceneBean sceneBean);

        void onError(String code, String error);
    }

    public interface SceneAppearanceListener {
        void onSuc(List<String> bgs, List<String> colors, List<String> icons);
    }

    private static final SceneCacheDataManager INSTANCE = new SceneCacheDataManager();

    private final Map<String, SmartSceneBean> sceneBeanMap = new LinkedHashMap<>();
    private final List<SmartSceneBean> manualScenes = new ArrayList<>();
    private final List<SmartSceneBean> smartScenes = new ArrayList<>();
    private final List<SmartSceneBean> collections = new ArrayList<>();
    private final Map<String, String> devUiids = new HashMap<>();
    private final Map<String, SceneIdBean> gwIdBeans = new HashMap<>();
    private final List<String> sceneBgs = new ArrayList<>();
    private final List<String> sceneColors = new ArrayList<>();
    private final List<String> sceneIcons = new ArrayList<>();
    private SmartSceneBean curEditSmartSceneBean;

    public static SceneCacheDataManager getInstance() {
        return INSTANCE;
    }

    public void getSceneList(SceneDataRequestListener listener) {
        ISceneFamilyProvider family = SceneExtProviderManager.getInstance().getSceneFamilyProvider();
        getSceneListWithHomeId(family == null ? 0 : family.getCurrentHomeId(), listener);
    }

    public void getSceneListWithHomeId(long homeId, final SceneDataRequestListener listener) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                updateSceneList(result);
                if (listener != null) {
                    listener.onSuc(new ArrayList<>(manualScenes), new ArrayList<>(smartScenes));
                }
            }

            @Override
            public void onError(String code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        });
    }

    /** The scenes of the home whose actions or conditions name the device. */
    public void getDevSceneList(final String devId, final SceneDataRequestListener listener) {
        getSceneList(new SceneDataRequestListener() {
            @Override
            public void onSuc(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
                listener.onSuc(ofDevice(manual, devId), ofDevice(smart, devId));
            }

            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }
        });
    }

    private static List<SmartSceneBean> ofDevice(List<SmartSceneBean> scenes, String devId) {
        List<SmartSceneBean> found = new ArrayList<>();
        for (SmartSceneBean scene : scenes) {
            boolean uses = false;
            if (scene.getActions() != null) {
                for (SceneTask task : scene.getActions()) {
                    uses |= devId != null && devId.equals(task.getEntityId());
                }
            }
            if (scene.getConditions() != null) {
                for (com.tuya.smart.home.sdk.bean.scene.SceneCondition condition : scene.getConditions()) {
                    uses |= devId != null && devId.equals(condition.getEntityId());
                }
            }
            if (uses) {
                found.add(scene);
            }
        }
        return found;
    }

    /** No recommended scenes come from the cloud here: both lists are empty. */
    public void getRecommedSceneList(SceneDataRequestListener listener) {
        if (listener != null) {
            listener.onSuc(new ArrayList<SmartSceneBean>(), new ArrayList<SmartSceneBean>());
        }
    }

    public void getSceneDetail(String sceneId, final SceneDataDetailRequestListener listener) {
        SmartSceneBean cached = sceneBeanMap.get(sceneId);
        if (cached != null) {
            listener.onSuc(cached);
            return;
        }
        getSceneList(new SceneDataRequestListener() {
            @Override
            public void onSuc(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
                SmartSceneBean bean = sceneBeanMap.get(sceneId);
                if (bean != null) {
                    listener.onSuc(bean);
                } else {
                    listener.onError("SCENE_NOT_EXIST", sceneId);
                }
            }

            @Override
            public void onError(String code, String error) {
                listener.onError(code, error);
            }
        });
    }

    public void updateSceneList(List<SceneBean> sceneList) {
        sceneBeanMap.clear();
        manualScenes.clear();
        smartScenes.clear();
        if (sceneList == null) {
            return;
        }
        for (SceneBean sceneBean : sceneList) {
            SmartSceneBean bean = new SmartSceneBean(sceneBean);
            sceneBeanMap.put(bean.getId(), bean);
            (bean.isManual() ? manualScenes : smartScenes).add(bean);
        }
    }

    public void getSceneAppearances(SceneAppearanceListener listener) {
        if (listener != null) {
            listener.onSuc(sceneBgs, sceneColors, sceneIcons);
        }
    }

    public Map<String, SmartSceneBean> getSceneBeanMap() { return sceneBeanMap; }

    public List<SmartSceneBean> getManualSceneBeans() { return manualScenes; }

    public List<SmartSceneBean> getSmartSceneBeans() { return smartScenes; }

    public List<SmartSceneBean> getRecommendSmartScenes() { return new ArrayList<>(); }

    public List<SmartSceneBean> getRecommendManualScenes() { return new ArrayList<>(); }

    public void removeScene(String sceneId) {
        SmartSceneBean bean = sceneBeanMap.remove(sceneId);
        manualScenes.remove(bean);
        smartScenes.remove(bean);
    }

    public void clearMap() { sceneBeanMap.clear(); }

    public SmartSceneBean getCurEditSmartSceneBean() { return curEditSmartSceneBean; }

    public void setCurEditSmartSceneBean(SmartSceneBean bean) { curEditSmartSceneBean = bean; }

    public Map<String, SceneIdBean> getCurrentGwIdBean() { return gwIdBeans; }

    public void saveSceneDevUiid(String gwId, String uiid) { devUiids.put(gwId, uiid); }

    public String getSceneDevUiid(String gwId) { return devUiids.get(gwId); }

    public List<String> getSceneBgs() { return sceneBgs; }

    public List<String> getSceneColors() { return sceneColors; }

    public List<String> getSceneIcons() { return sceneIcons; }

    public void addColloections(List<SmartSceneBean> beans) { collections.addAll(beans); }

    public List<SmartSceneBean> getCollectionsManaul() {
        List<SmartSceneBean> found = new ArrayList<>();
        for (SmartSceneBean bean : collections) {
            if (bean.isManual()) {
                found.add(bean);
            }
        }
        return found;
    }

    public List<SmartSceneBean> getCollectionsSmart() {
        List<SmartSceneBean> found = new ArrayList<>(collections);
        found.removeAll(getCollectionsManaul());
        return found;
    }

    public void onDestroy() {
        curEditSmartSceneBean = null;
        collections.clear();
    }
}
