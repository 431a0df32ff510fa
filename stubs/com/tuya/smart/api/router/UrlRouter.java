// Stand-in for the vendor's UrlRouter (not served by any registry): starts the activity a route names; routes with no target go to the RouteEventListener.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;

import java.util.HashMap;
import java.util.Map;

public class UrlRouter {

    /** Returned to onFaild when no activity of this build serves the route. */
    public static final int NOT_FOUND = 404;

    /** The screens of this build by route name (class names, so a screen left out of the build only fails its route). */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("config_device", "com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity");
        ROUTES.put("camera_panel", "com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity");
    }

    private static RouteEventListener listener;

    public static void setRouteEventListener(RouteEventListener routeEventListener) {
        listener = routeEventListener;
    }

    public static String getScheme() {
        return "tuyaSmart";
    }

    public static void execute(Context context, String url) {
        execute(new UrlBuilder(context, url));
    }

    public static void execute(Context context, String url, Bundle extras) {
        execute(new UrlBuilder(context, url).putExtras(extras));
    }

    /** Events to other bundles by name; no bundle of this build listens to one, so it is logged. */
    public static void sendEvent(String name, Bundle extras) {
        Log.i("UrlRouter", "event " + name + " " + extras);
    }

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle extras) {
        return new UrlBuilder(context, target).putExtras(extras);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle extras, int requestCode) {
        return new UrlBuilder(context, target).putExtras(extras).setRequestCode(requestCode);
    }

    public static void execute(UrlBuilder builder) {
        Class<?> screen = null;
        String name = ROUTES.get(builder.target);
        if (name != null && MicroServiceManager.getInstance().isEnableRedirect()) {
            try {
                screen = Class.forName(name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        if (screen == null || builder.context == null) {
            if (listener != null) {
                listener.onFaild(NOT_FOUND, builder);
            }
            return;
        }
        Intent intent = new Intent(builder.context, screen).putExtras(builder.params);
        if (builder.context instanceof Activity) {
            ((Activity) builder.context).startActivityForResult(intent, builder.requestCode);
        } else {
            builder.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
