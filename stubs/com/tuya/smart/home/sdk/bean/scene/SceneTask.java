// Stand-in for the vendor SDK's SceneTask (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTask {
    private String actionExecutor;
    private String entityId;
    private Map<String, Object> executorProperty;
    private Map<String, Object> extraProperty;
    private Map<String, List<String>> actionDisplayNew;
    private String id;
    private String entityName;
    private String devIcon;
    private SceneIdBean sceneIdBean;

    public String getActionExecutor() { return actionExecutor; }

    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }

    public String getEntityId() { return entityId; }

    public void setEntityId(String entityId) { this.entityId = entityId; }

    public Map<String, Object> getExecutorProperty() { return executorProperty; }

    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }

    public Map<String, Object> getExtraProperty() { return extraProperty; }

    public void setExtraProperty(Map<String, Object> extraProperty) { this.extraProperty = extraProperty; }

    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }

    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) { this.actionDisplayNew = actionDisplayNew; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getEntityName() { return entityName; }

    public void setEntityName(String entityName) { this.entityName = entityName; }

    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }

    public SceneIdBean getSceneIdBean() { return sceneIdBean; }

    public void setSceneId(SceneIdBean sceneIdBean) { this.sceneIdBean = sceneIdBean; }

    private DeviceBean device() {
        return entityId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
    }

    /** A device action whose device is no longer bound. */
    public boolean isDevDelMark() { return "dpIssue".equals(actionExecutor) && device() == null; }

    /** The product's panel ui id: its product id. */
    public String getUiid() { return device() == null ? null : device().getProductId(); }

    public String getProductPic() { return device() == null ? devIcon : device().getIconUrl(); }

    public String getDefaultIconUrl() { return devIcon; }

    public String getDeleteDevIcon() { return devIcon; }
}
