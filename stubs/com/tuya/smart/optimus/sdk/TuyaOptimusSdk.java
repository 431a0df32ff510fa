// Stand-in for the vendor's TuyaOptimusSdk (not served by any registry): the loader of the vendor's extension SDKs; this build has none to load.
package com.tuya.smart.optimus.sdk;

import android.app.Application;

import com.tuya.smart.api.MicroContext;

public class TuyaOptimusSdk {

    public static void init(Application application) {
        if (MicroContext.getApplication() == null) {
            MicroContext.setApplication(application);
        }
    }
}
