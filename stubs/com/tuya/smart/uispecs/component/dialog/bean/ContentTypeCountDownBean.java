// Stand-in for the vendor's ContentTypeCountDownBean (not served by any registry): a countdown page, time in seconds between minTime and maxTime.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentTypeCountDownBean extends AbsContentTypeViewBean {
    private int time;
    private int minTime;
    private int maxTime;
    private boolean isCounting;
    private boolean needStartCounting;

    public void setTime(int time) { this.time = time; }

    public void setMinTime(int minTime) { this.minTime = minTime; }

    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }

    public void setIsCounting(boolean isCounting) { this.isCounting = isCounting; }

    public void setNeedStartCounting(boolean needStartCounting) { this.needStartCounting = needStartCounting; }
}
