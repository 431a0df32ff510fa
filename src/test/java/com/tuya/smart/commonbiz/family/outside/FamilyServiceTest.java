/*
 * Drives the family bundle's service against two homes built by the fixture. It switches the
 * current home one way and then back, checking each time that the app's global current home and
 * the bundle's own view agree. It checks that a device's room is looked up only within the current
 * home. Last, it dismisses one home and expects exactly one home to remain.
 */
package com.tuya.smart.commonbiz.family.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvivio.android.AppDriver;
import com.telvivio.android.Fixture;
import com.telvivio.android.global.Globals;
import com.telvivio.android.service.BizBundleFamilyServiceImpl;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's path into the family bundle: MoerdApp registers its family service, and FamilyService (the bundle's
 * AbsFamilyService) finds it by interface name, as KtUtils does, for the current home.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyServiceTest {
    @Test
    public void theBundleSwitchesAndReadsTheCurrentHomeThroughTheAppsService() {
        MicroServiceManager services = MicroServiceManager.getInstance();
        // Stops early if the lookup yields anything but the app's own implementation.
        assertTrue(services.findServiceByInterface(AbsBizBundleFamilyService.class.getName()) instanceof BizBundleFamilyServiceImpl);
        Fixture.signUp("13900139005");
        // Two homes with one room each; the fixture adds a second room, the garage holding the
        // light, to the first home only.
        long first = Fixture.home("一号家", "客厅");
        String light = Fixture.device("vd-light-wifi-1").getDevId();
        long garage = Fixture.room(first, "车库", light);
        long second = Fixture.home("二号家", "书房");
        // The app starts only after the fixture's homes, room and device exist.
        new AppDriver().main();
        AbsFamilyService family = services.findServiceByInterface(AbsFamilyService.class.getName());

        family.shiftCurrentFamily(second, "test");
        Fixture.idle();
        assertEquals(second, Globals.currentHome.getValue().getHomeId());
        assertEquals(second, family.getCurrentHomeId());
        // The light belongs to the first home, so a lookup while the second home is current yields
        // null.
        assertNull(family.getRoomBeanByDevIdFromCurrentFamily(light));
        family.shiftCurrentFamily(first, "test");
        Fixture.idle();
        // Back in the first home, the same lookup finds the garage room the fixture made.
        assertEquals(garage, family.getRoomBeanByDevIdFromCurrentFamily(light).getRoomId());

        // A one-element array lets the anonymous callback set a flag the test reads afterwards,
        // since captured locals must be effectively final.
        boolean[] dismissed = new boolean[1];
        family.dismissHome(second, new IResultCallback() {
            public void onSuccess() {
                dismissed[0] = true;
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        Fixture.idle();
        assertTrue(dismissed[0]);
        // Two homes less the dismissed one leaves one.
        assertEquals(1, Fixture.homes().size());
    }
}
