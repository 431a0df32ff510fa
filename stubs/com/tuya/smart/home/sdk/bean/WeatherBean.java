// Stand-in for the vendor SDK's WeatherBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

public class WeatherBean {
    private String condition;
    private String iconUrl;

    public WeatherBean(String condition, String iconUrl) {
        this.condition = condition;
        this.iconUrl = iconUrl;
    }

    public String getCondition() { return condition; }

    public String getIconUrl() { return iconUrl; }
}
