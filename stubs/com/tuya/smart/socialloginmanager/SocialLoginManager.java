// Stand-in for the vendor's SocialLoginManager (not served by any registry): the social sign-ins; this app has none, so each is null (callers check).
package com.tuya.smart.socialloginmanager;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;

public class SocialLoginManager {

    public static ITuyaAmazonLogin getAmazonLoginInstance() {
        return null;
    }

    public static ITuyaFacebookLogin getFacebookLoginInstance() {
        return null;
    }

    public static ITuyaTwitterLogin getTwitterLoginInstance() {
        return null;
    }
}
