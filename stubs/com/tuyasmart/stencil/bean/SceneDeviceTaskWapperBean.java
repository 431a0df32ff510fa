// Stand-in for the vendor stencil's SceneDeviceTaskWapperBean (not served by any registry): an action with its device row.
package com.tuyasmart.stencil.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class SceneDeviceTaskWapperBean {
    private SceneDeviceTaskBean deviceTaskBean;
    private SceneTask task;
    private int tempId;

    public SceneDeviceTaskBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceTaskBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public void setTask(SceneTask task) {
        this.task = task;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }
}
