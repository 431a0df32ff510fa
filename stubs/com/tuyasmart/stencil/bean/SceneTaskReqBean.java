// Stand-in for the vendor stencil's SceneTaskReqBean (not served by any registry): an action as the bundle sends it; only the members it calls.
package com.tuyasmart.stencil.bean;

public class SceneTaskReqBean {
    private String entityId;

    public String getEntityId() {
        return entityId;
    }
}
