// Stand-in for the vendor's ITuyaAlexaSupport (not served by any registry): whether Alexa app-to-app linking is possible.
package com.tuya.smart.sociallogin_api;

public interface ITuyaAlexaSupport {
    void support(boolean isSupport);
}
