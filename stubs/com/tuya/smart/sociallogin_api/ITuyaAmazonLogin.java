// Stand-in for the vendor's ITuyaAmazonLogin (not served by any registry): Alexa account linking.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {
    void alexaBind(Activity activity, String url, String devId, String extra);

    void checkSkillTips(Activity activity, long homeId);

    void supportAlexaFlip(Activity activity, ITuyaAlexaSupport callback);
}
