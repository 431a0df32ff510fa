// Stand-in for the vendor SDK's TuyaSdk (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.api.MicroContext;

public class TuyaSdk {

    /** The application that TuyaWrapper.init was given. */
    public static Application getApplication() {
        return MicroContext.getApplication();
    }
}
