// Stand-in for the vendor's WeatherBean (not served by any registry): the weather of the home's place.
package com.tuya.smart.dashboard.bean;

public class WeatherBean {
    private String condition;
    private String iconUrl;
    private String temp;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
