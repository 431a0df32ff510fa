// Stand-in for the vendor camera bundle's CloudDayBean (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.bean;

/** A day with cloud-stored video, from the cloud's day list; days sort by their start time. */
public class CloudDayBean implements Comparable<CloudDayBean> {
    private long currentStartDayTime;
    private long currentDayEndTime;

    public long getCurrentStartDayTime() { return currentStartDayTime; }

    public void setCurrentStartDayTime(long time) { currentStartDayTime = time; }

    public long getCurrentDayEndTime() { return currentDayEndTime; }

    public void setCurrentDayEndTime(long time) { currentDayEndTime = time; }

    @Override
    public int compareTo(CloudDayBean other) {
        return Long.compare(currentStartDayTime, other.currentStartDayTime);
    }
}
