// Stand-in for the vendor SDK's User (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String phoneNumber;

    public User(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() { return uid; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getUsername() { return phoneNumber; }
}
