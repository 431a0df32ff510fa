// Stand-in for the vendor's ActivityStackUtil (not served by any registry): keeps the app's live activities in start order (TuyaWrapper.init starts it).
package com.tuya.smart.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackUtil {

    private static final List<Activity> STACK = new ArrayList<>();
    private static Activity resumed;

    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { STACK.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { resumed = activity; }
            @Override public void onActivityPaused(Activity activity) { if (resumed == activity) resumed = null; }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { STACK.remove(activity); }
        });
    }

    /** The activity in the foreground, or null when none is. */
    public static Activity getForeActivity() {
        return resumed;
    }

    /** Finishes every live activity but those whose local class name is the one given. */
    public static void finishOtherActivity(String localClassName) {
        for (Activity activity : new ArrayList<>(STACK)) {
            if (!activity.getLocalClassName().equals(localClassName)) {
                activity.finish();
            }
        }
    }
}
