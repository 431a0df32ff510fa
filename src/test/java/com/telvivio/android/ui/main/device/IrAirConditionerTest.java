package com.telvivio.android.ui.main.device;

import static org.junit.Assert.assertEquals;

import com.telvivio.android.R;
import com.telvivio.android.ui.main.Family;
import com.telvivio.android.util.UiUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IrAirConditionerTest {
    private static final String AC = "vd-ir-ac-1";

    /** The tile sends the learned power code through the IR hub (record and key data from the cloud) and reports the new state. */
    @Test
    public void theAirConditionersTileSendsItsPowerCodesThroughTheHub() {
        Family family = new Family("vd-light-wifi-1");
        pairIr(family.home.getHomeId());
        UiUtils.putSharedPreferences("DeviceCategoryMode", false);
        family.start();
        family.driver.current().findViewById(R.id.item_device).performClick();
        Family.settle();
        Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDeviceBean(AC).getDps();

        Family.click(family.fragment(DeviceFragment.class).requireView(), "Air Conditioner");
        assertEquals("send_ir", dps.get("1"));
        assertEquals("9000,4500,560,1690,560,560", dps.get("4"));
        assertEquals(true, dps.get("101"));
        Family.click(family.fragment(DeviceFragment.class).requireView(), "Air Conditioner");
        assertEquals("9000,4500,560,560,560,1690", dps.get("4"));
        assertEquals(false, dps.get("101"));
    }

    /** Pairs the IR hub by EZ mode (the next Wi-Fi device in pairing mode) and the air conditioner through it. */
    private static void pairIr(long homeId) {
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            public void onSuccess(String t) {
                token[0] = t;
            }

            public void onFailure(String code, String error) {
                throw new AssertionError(error);
            }
        });
        Family.settle();
        TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setToken(token[0]).setListener(listener())).start();
        Family.settle();
        TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(new TuyaGwSubDevActivatorBuilder().setDevId("vd-ir-gw-1").setListener(listener())).start();
        Family.settle();
    }

    private static ITuyaSmartActivatorListener listener() {
        return new ITuyaSmartActivatorListener() {
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            public void onActiveSuccess(DeviceBean d) {
            }

            public void onStep(String step, Object data) {
            }
        };
    }
}
