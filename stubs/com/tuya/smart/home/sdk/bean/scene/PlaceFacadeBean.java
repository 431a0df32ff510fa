// Stand-in for the vendor SDK's PlaceFacadeBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

public class PlaceFacadeBean {
    private String area;
    private boolean choose;
    private String city;
    private long cityId;
    private String pinyin;
    private String province;

    public String getArea() { return area; }

    public void setArea(String area) { this.area = area; }

    public boolean isChoose() { return choose; }

    public void setChoose(boolean choose) { this.choose = choose; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public long getCityId() { return cityId; }

    public void setCityId(long cityId) { this.cityId = cityId; }

    public String getPinyin() { return pinyin; }

    public void setPinyin(String pinyin) { this.pinyin = pinyin; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }
}
