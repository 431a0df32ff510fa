/*
 * Process-wide singleton that, once startObserver registers it with the launcher's cross-activity
 * callbacks, starts a share-invitation clipboard check each time an activity starts. The other
 * lifecycle events are ignored.
 */
package com.tuya.smart.family;

import android.app.Activity;

import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.family.share.ShareInvitationObserver;

public class AppLifecycleListener implements LauncherApplicationAgent.CrossActivityLifecycleCallback {
    private static final class InstanceHolder {
        private static final AppLifecycleListener INSTANCE = new AppLifecycleListener();
    }

    private AppLifecycleListener() {
    }

    public static AppLifecycleListener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startObserver() {
        LauncherApplicationAgent.getInstance().registerCrossActivityLifecycleCallback(this);
    }

    @Override
    public void onCreated(Activity activity) {

    }

    @Override
    public void onStarted(Activity activity) {
        // With a null activity there is no view to post to, so the check runs at once.
        if (activity != null) {
            doPostDelay(activity);
        } else {
            ShareInvitationObserver.getInstance().checkClipboard();
        }
    }

    @Override
    public void onStopped(Activity activity) {

    }

    @Override
    public void onDestroyed(Activity activity) {

    }

    private void doPostDelay(Activity activity) {
        if (activity != null) {
            // Posting to the decor view defers the check until the view's queued work runs,
            // instead of running it inside onStarted itself.
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ShareInvitationObserver.getInstance().checkClipboard();
                }
            });
        }
    }
}
