// Stand-in for the vendor's LauncherApplicationAgent (not served by any registry): tells registered callbacks when any activity of
// the app is created, started, stopped or destroyed.
package com.tuya.smart.api.start;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;

import java.util.ArrayList;
import java.util.List;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private final List<CrossActivityLifecycleCallback> callbacks = new ArrayList<>();
    private boolean registered;

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        callbacks.add(callback);
        Application app = MicroContext.getApplication();
        if (registered || app == null) return;
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                for (CrossActivityLifecycleCallback c : new ArrayList<>(callbacks)) c.onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (CrossActivityLifecycleCallback c : new ArrayList<>(callbacks)) c.onStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (CrossActivityLifecycleCallback c : new ArrayList<>(callbacks)) c.onStopped(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (CrossActivityLifecycleCallback c : new ArrayList<>(callbacks)) c.onDestroyed(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
