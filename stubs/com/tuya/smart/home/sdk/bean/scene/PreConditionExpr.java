// Stand-in for the vendor SDK's PreConditionExpr (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

public class PreConditionExpr {
    private String loops;
    private String timeZoneId;
    private String timeInterval;
    private String start;
    private String end;
    private String cityId;
    private String cityName;

    public String getLoops() { return loops; }

    public void setLoops(String loops) { this.loops = loops; }

    public String getTimeZoneId() { return timeZoneId; }

    public void setTimeZoneId(String timeZoneId) { this.timeZoneId = timeZoneId; }

    public String getTimeInterval() { return timeInterval; }

    public void setTimeInterval(String timeInterval) { this.timeInterval = timeInterval; }

    public String getStart() { return start; }

    public void setStart(String start) { this.start = start; }

    public String getEnd() { return end; }

    public void setEnd(String end) { this.end = end; }

    public String getCityId() { return cityId; }

    public void setCityId(String cityId) { this.cityId = cityId; }

    public String getCityName() { return cityName; }

    public void setCityName(String cityName) { this.cityName = cityName; }
}
