// Stand-in for the vendor's MonitorUIBean (not served by any registry): the latest warning of a home page item.
package com.tuya.smart.homepage.view.bean;

public class MonitorUIBean {
    private String wornId;
    private int level;
    private long timeStamp;

    public String getWornId() {
        return wornId;
    }

    public void setWornId(String wornId) {
        this.wornId = wornId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
