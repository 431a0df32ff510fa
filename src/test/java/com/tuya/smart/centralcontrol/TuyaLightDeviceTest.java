/*
 * Drives TuyaLightDevice against the Fixture's virtual lights. Each job sends dps through the
 * device and reports through an IResultCallback, and the reported values come back to the light's
 * data point and to registered listeners. Fixture.idle lets the sends and reports finish before
 * the bean's dps, the data point or the recorded outcomes are checked. Errors that are refused at
 * once show up ahead of outcomes still waiting for idle.
 */
package com.tuya.smart.centralcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.telvivio.android.Fixture;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.centralcontrol.api.ILightListener;
import com.tuya.smart.sdk.centralcontrol.api.bean.LightDataPoint;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightScene;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The light jobs on the stand-in's Wi-Fi colour light (dps 20 switch, 21 mode, 22 bright 1..100, 23 temp 0..100, 24 colour v2) and its dimmable light (3 bright 10..1000, 4 temp 0..1000). */
@RunWith(RobolectricTestRunner.class)
public class TuyaLightDeviceTest {
    /**
     * Tests pass this id both to Fixture.device and to the TuyaLightDevice constructor.
     */
    private static final String LIGHT = "vd-light-wifi-1";

    /** Records each outcome: "ok" or the error code. */
    static class Results extends ArrayList<String> implements IResultCallback {
        public void onSuccess() {
            add("ok");
        }

        public void onError(String code, String error) {
            add(code);
        }
    }

    @Test
    public void colourReachesTheDeviceAndTheLightListener() {
        DeviceBean bean = Fixture.device(LIGHT);
        TuyaLightDevice light = new TuyaLightDevice(LIGHT);
        List<LightDataPoint> seen = new ArrayList<>();
        light.registerLightListener(new ILightListener() {
            public void onStatusChanged(boolean online) {
            }

            public void onNetworkStatusChanged(boolean online) {
            }

            public void onDevInfoUpdate() {
            }

            public void onDpUpdate(LightDataPoint dataPoint) {
                seen.add(dataPoint);
            }

            public void onRemoved() {
            }
        });
        Results results = new Results();
        light.colorHSV(120, 50, 80, results);
        Fixture.idle();
        // Unregistering only after idle lets the listener see the update first.
        light.unRegisterDevListener();

        assertEquals("[ok]", results.toString());
        // h 120, s 50% of 0..1000, v 80% of 10..1000, 4 hex digits each
        assertEquals("007801f40320", bean.getDps().get("24"));
        // The listener gets the colour back as the percentages the call used.
        assertEquals("LightColourData(h=120, s=50, v=80)", seen.get(0).colorHSV.toString());
    }

    @Test
    public void powerAndWorkModeReachTheDevice() {
        DeviceBean bean = Fixture.device(LIGHT);
        TuyaLightDevice light = new TuyaLightDevice(LIGHT);
        Results results = new Results();
        // Both jobs are queued before a single idle, and their outcomes arrive in call order.
        light.powerSwitch(true, results);
        light.workMode(LightMode.MODE_SCENE, results);
        Fixture.idle();

        assertEquals("[ok, ok]", results.toString());
        assertEquals(true, bean.getDps().get("20"));
        // MODE_SCENE goes to dp 21 as the string "scene".
        assertEquals("scene", bean.getDps().get("21"));
        LightDataPoint point = light.getLightDataPoint();
        assertTrue(point.powerSwitch);
        assertEquals(LightMode.MODE_SCENE, point.workMode);
    }

    @Test
    public void percentagesScaleToTheSchemaRangeAndBack() {
        DeviceBean bean = Fixture.device("vd-light-zb-1");
        TuyaLightDevice light = new TuyaLightDevice(bean.getDevId());
        Results results = new Results();

        light.brightness(37, results);
        light.colorTemperature(25, results);
        Fixture.idle();
        // 37 and 25 percent arrive as 370 and 250, and the data point reads the same percentages
        // back.
        assertEquals(370, bean.getDps().get("3"));
        assertEquals(250, bean.getDps().get("4"));
        assertEquals(37, light.getLightDataPoint().brightness);
        assertEquals(25, light.getLightDataPoint().colorTemperature);

        // brightness clamps to the schema's min and max; temperature refuses percentages outside 0..100
        light.brightness(0, results);
        Fixture.idle();
        assertEquals(10, bean.getDps().get("3"));
        light.brightness(150, results);
        light.colorTemperature(101, results);
        Fixture.idle();
        assertEquals(1000, bean.getDps().get("3"));
        assertEquals(250, bean.getDps().get("4"));
        // Traced: 37 and 25 give ok, ok on the first idle, and 0 gives ok on the second.
        // Temperature 101 is refused at once with -1, before idle delivers brightness 150's ok.
        assertEquals("[ok, ok, ok, -1, ok]", results.toString());

        // values the device reports round to the nearest percentage
        TuyaHomeSdk.newDeviceInstance(bean.getDevId()).publishDps("{\"3\":375,\"4\":255}", null);
        Fixture.idle();
        // 375 and 255 become 38 and 26, so halves round up.
        assertEquals(38, light.getLightDataPoint().brightness);
        assertEquals(26, light.getLightDataPoint().colorTemperature);
    }

    @Test
    public void colourOutOfRangeSendsNothing() {
        DeviceBean bean = Fixture.device(LIGHT);
        TuyaLightDevice light = new TuyaLightDevice(LIGHT);
        // Kept so the test can show that dp 24 never changed.
        Object before = bean.getDps().get("24");
        // Hue 361 and -1 fall outside 0..360; the outcomes are not checked, only that the dp is
        // unchanged.
        light.colorHSV(361, 50, 50, new Results());
        light.colorHSV(-1, 50, 50, new Results());
        Fixture.idle();
        assertEquals(before, bean.getDps().get("24"));
    }

    @Test
    public void lightTypeFollowsTheDeclaredFunctions() {
        // The colour light and the dimmable light map to different light types by the functions
        // they declare.
        assertEquals(LightType.TYPE_5, new TuyaLightDevice(Fixture.device(LIGHT).getDevId()).lightType());
        TuyaLightDevice dimmable = new TuyaLightDevice(Fixture.device("vd-light-zb-1").getDevId());
        assertEquals(LightType.TYPE_2, dimmable.lightType());

        // neither light declares a scene dp
        Results results = new Results();
        dimmable.scene(LightScene.SCENE_READ, results);
        Fixture.idle();
        // With no scene dp, the job fails with -1 instead of sending.
        assertEquals("[-1]", results.toString());
    }
}
