/*
 * Looks up the scene business service by interface name and drives three of its entries: adding a
 * scene, editing a scene that has no conditions, and setting the app's location. A recording
 * EditService is registered under SceneEditService's name, so the tests see which screen the
 * bundle asks for, with which bundle and request code. The tests then read the bundle's singletons
 * for the home id, the scene under edit and the location.
 */
package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.business.TuyaSceneBusinessManager;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scene service as the app finds it (SelectSceneType, AddSceneLongClickListener) and the entries it calls. */
@RunWith(RobolectricTestRunner.class)
public class SceneServiceTest {

    /** Records what the scene bundle asks its edit service to open. */
    static class EditService extends SceneEditService {
        /**
         * Which screen was asked for last, with its bundle and request code; each call overwrites
         * all three.
         */
        String opened;
        Bundle bundle;
        int requestCode;

        private void open(String what, Bundle b, int code) { opened = what; bundle = b; requestCode = code; }
        @Override public void gotoSmartAddActivity(Activity a, Bundle b, int code) { open("smartAdd", b, code); }
        @Override public void gotoSmartEditActivity(Activity a, Bundle b, int code) { open("smartEdit", b, code); }
        /**
         * The Intent overloads keep only the intent's extras, so both forms can be checked through
         * bundle.
         */
        @Override public void gotoSmartEditActivity(Activity a, Intent i, int code) { open("smartEdit", i.getExtras(), code); }
        @Override public void gotoManulEditActivity(Activity a, Bundle b, int code) { open("manualEdit", b, code); }
        @Override public void gotoManulEditActivity(Activity a, Intent i, int code) { open("manualEdit", i.getExtras(), code); }
    }

    @Test
    public void lookupFindsTheSceneBusinessManagerAndAddOpensSmartAdd() {
        EditService edit = new EditService();
        // Registered before the lookup, so the bundle's edit calls reach this recorder.
        MicroServiceManager.getInstance().registerService(SceneEditService.class.getName(), edit);
        ITuyaSceneBusinessService service = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        assertTrue(service instanceof TuyaSceneBusinessManager);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 42 is the home id and 10000 the request code; both are expected back below.
        service.addScene(activity, 42L, 10000);

        assertEquals("smartAdd", edit.opened);
        // The smart-add bundle carries extra_isSmartCreate set to true.
        assertTrue(edit.bundle.getBoolean("extra_isSmartCreate"));
        assertEquals(10000, edit.requestCode);
        // The home id passed to addScene reaches the bundle's family provider.
        assertEquals(42L, SceneExtProviderManager.getInstance().getSceneFamilyProvider().getCurrentHomeId());
    }

    @Test
    public void editOfASceneWithoutConditionsOpensManualEditWithAManualCondition() {
        EditService edit = new EditService();
        MicroServiceManager.getInstance().registerService(SceneEditService.class.getName(), edit);
        ITuyaSceneBusinessService service = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        // A scene with an id and a name but no conditions.
        SceneBean scene = new SceneBean();
        scene.setId("s1");
        scene.setName("回家");

        service.editScene(Robolectric.buildActivity(Activity.class).setup().get(), 7L, scene, 10001);

        assertEquals("manualEdit", edit.opened);
        assertEquals(10001, edit.requestCode);
        assertEquals("s1", SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getId());
        // The scene under edit is the one passed in, now holding a first condition of entity type
        // 99.
        assertEquals(99, SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().get(0).getEntityType());
    }

    @Test
    public void locationSetByTheAppReachesTheBundle() {
        ITuyaSceneBusinessService service = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        // Longitude comes first: 116.4 is read back as longitude and 39.9 as latitude.
        service.setAppLocation(116.4, 39.9);
        assertEquals(39.9, SceneExtProviderManager.getInstance().getSceneLocationProvider().getLocation().getLatitude(), 1e-9);
        assertEquals(116.4, SceneExtProviderManager.getInstance().getSceneLocationProvider().getLocation().getLongitude(), 1e-9);
    }
}
