/*
 * Reports scene and automation outcomes by packing an action name and its details into a Bundle
 * and handing it to UrlRouter under the "panelAction" target. Each method builds a fresh Bundle,
 * so the calls share no state and may come in any order.
 */
package com.tuya.smart.scene.base.business;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;

public class SceneActionBusiness {
    /**
     * Values for the "autoType" extra of "autoEvent" bundles; receivers tell create, delete and
     * edit apart only by this int.
     */
    public static final int AUTO_TYPE_CREATE = 0;
    public static final int AUTO_TYPE_DELETE = 1;
    public static final int AUTO_TYPE_EDIT = 2;

    /**
     * Unlike the other methods, sends "createScene" with a "suc" success flag and no scene id.
     */
    public void createZigbee(Context context, boolean isSuc) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "createScene");
        bundle.putBoolean("suc", isSuc);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void createAutoSuc(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_CREATE);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void editAuto(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_EDIT);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

    public void sceneDelete(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "autoEvent");
        bundle.putString("sceneId", sceneId);
        bundle.putInt("autoType", AUTO_TYPE_DELETE);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "panelAction", bundle));
    }

}
