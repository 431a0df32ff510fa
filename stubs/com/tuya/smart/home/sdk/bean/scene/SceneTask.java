// Stand-in for the vendor SDK's SceneTask (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTask {
    private String actionExecutor;
    private String entityId;
    private Map<String, Object> executorProperty;
    private Map<String, Object> extraProperty;
    private Map<String, List<String>> actionDisplayNew;

    public String getActionExecutor() { return actionExecutor; }

    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }

    public String getEntityId() { return entityId; }

    public void setEntityId(String entityId) { this.entityId = entityId; }

    public Map<String, Object> getExecutorProperty() { return executorProperty; }

    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }

    public Map<String, Object> getExtraProperty() { return extraProperty; }

    public void setExtraProperty(Map<String, Object> extraProperty) { this.extraProperty = extraProperty; }

    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
}
