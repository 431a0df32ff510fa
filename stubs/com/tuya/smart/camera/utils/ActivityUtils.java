// Stand-in for the vendor camera bundle's ActivityUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The camera screens open now, in the order they were created. */
public class ActivityUtils {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void attachActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void detachActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Closes the camera screens open. */
    public static void finishCamera() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) activity.finish();
    }
}
