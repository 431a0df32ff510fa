// Stand-in for the vendor speaker plug-in's AuthToken (not served by any registry): the cloud's speech token answer.
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean;

public class AuthToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
