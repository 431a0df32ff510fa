// Stand-in for the vendor stencil's PlaceFacadeBean (not served by any registry): a chosen city.
package com.tuyasmart.stencil.bean;

public class PlaceFacadeBean {
    private String address;
    private String area;
    private String city;
    private long cityId;
    private String pinyin;
    private String province;
    private boolean choose;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public long getCityId() { return cityId; }
    public void setCityId(long cityId) { this.cityId = cityId; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
