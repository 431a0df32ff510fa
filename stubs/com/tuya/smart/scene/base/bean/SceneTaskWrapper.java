// Stand-in for the vendor scene bundle's SceneTaskWrapper (not served by any registry): an action of a scene being run, with its progress; only the members the bundle calls.
package com.tuya.smart.scene.base.bean;

import java.util.Map;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class SceneTaskWrapper {
    private String id;
    private String entityId;
    private String entityName;
    private String actionExecutor;
    private boolean executeSuccess;
    private boolean delay;
    private boolean delayFinish;
    private String deleyTime;
    private String devIconUrl;
    private Map<String, Object> extraProperty;
    private boolean online;
    private boolean timeOut;

    public SceneTaskWrapper(SceneTask task) {
        id = task.getId();
        entityId = task.getEntityId();
        entityName = task.getEntityName();
        actionExecutor = task.getActionExecutor();
    }

    public void setOnline(Boolean online) {
        this.online = online != null && online;
    }

    public String getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public boolean isExecuteSuccess() {
        return executeSuccess;
    }

    public void setExecuteSuccess(boolean executeSuccess) {
        this.executeSuccess = executeSuccess;
    }

    public void setDelay(boolean delay) {
        this.delay = delay;
    }

    public void setDelayFinish(boolean delayFinish) {
        this.delayFinish = delayFinish;
    }

    public void setDeleyTime(String deleyTime) {
        this.deleyTime = deleyTime;
    }

    public void setDevIconUrl(String devIconUrl) {
        this.devIconUrl = devIconUrl;
    }

    public void setExtraProperty(Map<String, Object> extraProperty) {
        this.extraProperty = extraProperty;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
