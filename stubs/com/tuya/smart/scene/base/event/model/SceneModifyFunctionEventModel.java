// Stand-in for the vendor scene bundle's SceneModifyFunctionEventModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;

public class SceneModifyFunctionEventModel {
    private final FunctionListBeanWrapper bean;

    public SceneModifyFunctionEventModel(FunctionListBeanWrapper bean) {
        this.bean = bean;
    }

    public FunctionListBeanWrapper getBean() {
        return bean;
    }
}
