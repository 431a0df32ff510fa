// Stand-in for the vendor SDK's AbstractComponentService (not served by any registry): only the members this app calls.
package com.tuya.sdk.core;

import android.app.Application;

/** A component the micro-service framework creates: init with the application, then dependencies. */
public abstract class AbstractComponentService {
    public abstract void init(Application application);

    public abstract void dependencies();
}
