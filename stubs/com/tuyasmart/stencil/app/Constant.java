// Stand-in for the vendor's Constant (not served by any registry): the app's live activities: the one in front, finishing the
// others or all. Activities are followed from the first call on (the app registers no hook earlier).
package com.tuyasmart.stencil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Activity fore;
    private static boolean following;

    private static void follow() {
        Application app = MicroContext.getApplication();
        if (following || app == null) return;
        following = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                fore = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
                if (fore == activity) fore = null;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Activity getForeActivity() {
        follow();
        return fore;
    }

    public static void finishOtherActivity(String keepClassName) {
        follow();
        for (Activity a : new ArrayList<>(ACTIVITIES)) {
            if (!a.getLocalClassName().equals(keepClassName)) a.finish();
        }
    }

    public static void exitApplication() {
        follow();
        for (Activity a : new ArrayList<>(ACTIVITIES)) a.finish();
    }
}
