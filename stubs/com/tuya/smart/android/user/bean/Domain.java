// Stand-in for the vendor SDK's Domain (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.bean;

public class Domain {
    private String mobileApiUrl;
    private String regionCode;

    public String getMobileApiUrl() { return mobileApiUrl; }

    public void setMobileApiUrl(String mobileApiUrl) { this.mobileApiUrl = mobileApiUrl; }

    public String getRegionCode() { return regionCode; }

    public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
}
