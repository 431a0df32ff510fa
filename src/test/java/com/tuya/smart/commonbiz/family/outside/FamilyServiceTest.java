package com.tuya.smart.commonbiz.family.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's path into the family bundle: MoerdApp registers its family service through TuyaWrapper, KtUtils and
 * FamilyService find it by interface name, and FamilyService's current-home calls reach it and the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyServiceTest {

    /** Keeps the current home as the app's BizBundleFamilyServiceImpl does: set from the SDK's home detail. */
    static class CurrentHome extends AbsBizBundleFamilyService {
        long current = -1;

        @Override
        public long getCurrentHomeId() {
            return current;
        }

        @Override
        public void setCurrentHomeId(long homeId) {
            shiftCurrentFamily(homeId, null);
        }

        @Override
        public void shiftCurrentFamily(long homeId, String homeName) {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                public void onSuccess(HomeBean bean) {
                    current = bean.getHomeId();
                }

                public void onError(String code, String error) {
                }
            });
        }
    }

    @Test
    public void currentHomeGoesThroughTheRegisteredService() {
        CurrentHome registered = new CurrentHome();
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, registered);
        assertSame(registered, MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName()));

        signIn();
        long first = newHome("一号家");
        long second = newHome("二号家");
        FamilyService family = new FamilyService();

        family.shiftCurrentFamily(second, "test");
        idle();
        assertEquals(second, family.getCurrentHomeId());
        assertNull(family.getRoomBeanByDevIdFromCurrentFamily("no-such-device"));

        family.shiftCurrentFamily(first, "test");
        idle();
        assertEquals(first, registered.getCurrentHomeId());

        boolean[] dismissed = new boolean[1];
        family.dismissHome(second, new IResultCallback() {
            public void onSuccess() {
                dismissed[0] = true;
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        assertEquals(true, dismissed[0]);
        family.shiftCurrentFamily(second, "test");
        idle();
        assertEquals(first, family.getCurrentHomeId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void signIn() {
        String phone = "13900139000";
        TuyaHomeSdk.getUserInstance().getValidateCode("86", phone, new IValidateCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        String log = ShadowLog.getLogsForTag("TuyaCloud").get(0).msg;
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", log.substring(log.length() - 6), new IRegisterCallback() {
            public void onSuccess(User user) {
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    private static long newHome(String name) {
        long[] id = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", null, new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        idle();
        return id[0];
    }
}
