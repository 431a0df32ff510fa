// Stand-in for the vendor's WarnBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.bean;

public class WarnBean {
    public WarnBean() {
    }
    private String devId;
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    private long id;
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    private long latestWarnTime;
    public long getLatestWarnTime() { return latestWarnTime; }
    public void setLatestWarnTime(long latestWarnTime) { this.latestWarnTime = latestWarnTime; }
    private int warnLevel;
    public int getWarnLevel() { return warnLevel; }
    public void setWarnLevel(int warnLevel) { this.warnLevel = warnLevel; }
}
