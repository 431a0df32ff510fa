// Stand-in for the vendor camera bundle's TimeRangeBean (not served by any registry): a recorded span of cloud video.
package com.tuya.smart.camera.base.bean;

public class TimeRangeBean {
    private long startTime;
    private long endTime;

    public long getStartTime() { return startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }
}
