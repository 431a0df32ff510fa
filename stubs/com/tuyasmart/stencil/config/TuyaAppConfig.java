// Stand-in for the vendor's TuyaAppConfig (not served by any registry): the app's feature switches; this build has no speech bundle.
package com.tuyasmart.stencil.config;

import android.content.Context;

public class TuyaAppConfig {
    private static final AppConfigBean CONFIG = new AppConfigBean();

    public static class AppConfigBean {
        public boolean isSupportSpeech() {
            return false;
        }
    }

    public static AppConfigBean getAppConfigBean(Context context) {
        return CONFIG;
    }
}
