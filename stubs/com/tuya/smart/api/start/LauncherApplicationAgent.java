// Stand-in for the vendor's LauncherApplicationAgent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.start;

import android.app.Activity;

public interface LauncherApplicationAgent {
    public static void getInstance() {}
    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);
        void onDestroyed(Activity activity);
        void onStarted(Activity activity);
        void onStopped(Activity activity);
    }
}
