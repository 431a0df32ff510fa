// Stand-in for the vendor SDK's ConditionExtraInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.Map;

public class ConditionExtraInfoBean {
    private String calType;
    private Map<String, Object> center;
    private String cityName;
    private String geotitle;
    private long maxSeconds;
    private String members;
    private int radius;
    private String tempUnit;
    private String originTempUnit;
    private long timeWindow;
    private String delayTime;
    private int dpScale;
    private Map<String, String> percent;
    private Map<String, String> percent1;
    private String windSpeedUnit;

    public String getCalType() { return calType; }

    public void setCalType(String calType) { this.calType = calType; }

    public Map<String, Object> getCenter() { return center; }

    public void setCenter(Map<String, Object> center) { this.center = center; }

    public String getCityName() { return cityName; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getGeotitle() { return geotitle; }

    public void setGeotitle(String geotitle) { this.geotitle = geotitle; }

    public long getMaxSeconds() { return maxSeconds; }

    public void setMaxSeconds(long maxSeconds) { this.maxSeconds = maxSeconds; }

    public String getMembers() { return members; }

    public void setMembers(String members) { this.members = members; }

    public int getRadius() { return radius; }

    public void setRadius(int radius) { this.radius = radius; }

    public String getTempUnit() { return tempUnit; }

    public void setTempUnit(String tempUnit) { this.tempUnit = tempUnit; }

    public String getOriginTempUnit() { return originTempUnit; }

    public void setOriginTempUnit(String originTempUnit) { this.originTempUnit = originTempUnit; }

    public long getTimeWindow() { return timeWindow; }

    public void setTimeWindow(long timeWindow) { this.timeWindow = timeWindow; }

    public String getDelayTime() { return delayTime; }

    public void setDelayTime(String delayTime) { this.delayTime = delayTime; }

    public int getDpScale() { return dpScale; }

    public void setDpScale(int dpScale) { this.dpScale = dpScale; }

    public Map<String, String> getPercent() { return percent; }

    public void setPercent(Map<String, String> percent) { this.percent = percent; }

    public Map<String, String> getPercent1() { return percent1; }

    public void setPercent1(Map<String, String> percent1) { this.percent1 = percent1; }

    public String getWindSpeedUnit() { return windSpeedUnit; }

    public void setWindSpeedUnit(String windSpeedUnit) { this.windSpeedUnit = windSpeedUnit; }
}
