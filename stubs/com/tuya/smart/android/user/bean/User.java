// Stand-in for the vendor SDK's User (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.bean;

import java.util.Map;

public class User {
    private String uid;
    private String phoneNumber;
    private String email;
    private String mobile;
    private String phoneCode;
    private String username;
    private String nickName;
    private String headPic;
    private String timezoneId;
    private int regFrom;
    private int tempUnit = 1;
    private int userType = 1;
    private Domain domain;
    private Map<String, Object> extras;

    public User(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() { return uid; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getPhoneCode() { return phoneCode; }

    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }

    public String getUsername() { return username != null ? username : phoneNumber; }

    public void setUsername(String username) { this.username = username; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getHeadPic() { return headPic; }

    public void setHeadPic(String headPic) { this.headPic = headPic; }

    public String getTimezoneId() { return timezoneId; }

    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }

    public int getRegFrom() { return regFrom; }

    public void setRegFrom(int regFrom) { this.regFrom = regFrom; }

    public int getTempUnit() { return tempUnit; }

    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }

    public int getUserType() { return userType; }

    public void setUserType(int userType) { this.userType = userType; }

    public Domain getDomain() { return domain; }

    public void setDomain(Domain domain) { this.domain = domain; }

    public Map<String, Object> getExtras() { return extras; }

    public void setExtras(Map<String, Object> extras) { this.extras = extras; }
}
