// Stand-in for the vendor stencil's ConditionActionRespBean (not served by any registry): a condition the cloud offers for a device; only the members the bundle calls.
package com.tuyasmart.stencil.bean;

public class ConditionActionRespBean {
    private long id;

    public long getId() {
        return id;
    }
}
