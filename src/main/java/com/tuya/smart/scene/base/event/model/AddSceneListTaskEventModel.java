/*
 * Mutable event holding a list of device task wrappers and an int type; the constructor sets both,
 * and setters may replace either afterwards.
 */
package com.tuya.smart.scene.base.event.model;

import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.List;

public class AddSceneListTaskEventModel {

    /**
     * Intended values for type; the constructor does not check that one of them is passed.
     */
    public static final int TYPE_MANUAL = 1;
    public static final int TYPE_SMART = 2;

    private List<SceneDeviceTaskWapperBean> list;
    private int type;

    public AddSceneListTaskEventModel(List<SceneDeviceTaskWapperBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<SceneDeviceTaskWapperBean> getList() {
        return list;
    }

    public void setList(List<SceneDeviceTaskWapperBean> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
