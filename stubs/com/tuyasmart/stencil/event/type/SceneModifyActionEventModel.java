// Stand-in for the vendor stencil's SceneModifyActionEventModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuyasmart.stencil.event.type;

public class SceneModifyActionEventModel {
    private final Object bean;

    public SceneModifyActionEventModel(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }
}
