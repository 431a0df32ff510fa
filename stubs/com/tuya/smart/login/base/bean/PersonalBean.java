// Stand-in for the vendor's PersonalBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.bean;

public class PersonalBean {
    public void getDomain() {}
    public void getEmail() {}
    public void getExtras() {}
    public void getHeadPic() {}
    public void getMobile() {}
    public void getNickname() {}
    public void getRegFrom() {}
    public void getTempUnit() {}
    public void getTimezoneId() {}
    public void getUserType() {}
    public void getUsername() {}
}
