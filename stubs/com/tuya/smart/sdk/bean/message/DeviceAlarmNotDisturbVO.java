// Stand-in for the vendor SDK's DeviceAlarmNotDisturbVO (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean.message;

public class DeviceAlarmNotDisturbVO {
    private String startTime;
    private String endTime;
    private String devIds;
    private String loops;
    private long id;

    public String getStartTime() { return startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public String getDevIds() { return devIds; }

    public void setDevIds(String devIds) { this.devIds = devIds; }

    public String getLoops() { return loops; }

    public void setLoops(String loops) { this.loops = loops; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }
}
