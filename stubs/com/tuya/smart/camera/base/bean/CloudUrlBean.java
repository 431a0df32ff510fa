// Stand-in for the vendor camera bundle's CloudUrlBean (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.bean;

/** A service domain of the cloud: its key (e.g. "ipc") and domain. */
public class CloudUrlBean {
    private String key;
    private String appDomain;

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getAppDomain() { return appDomain; }

    public void setAppDomain(String appDomain) { this.appDomain = appDomain; }
}
