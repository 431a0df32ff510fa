/*
 * Switches one gang of a two-gang virtual switch by its code name. It checks that the callback
 * reports a single success, that the device bean's matching data point is set, and that the
 * device's switch map shows only that gang on.
 */
package com.tuya.smart.centralcontrol;

import static org.junit.Assert.assertEquals;


import com.telvivio.android.Fixture;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuyaSwitchDeviceTest {

    @Test
    public void aGangSwitchedByCodeReachesTheDeviceAndItsSwitches() {
        DeviceBean bean = Fixture.device("vd-switch2-zb-1");
        TuyaSwitchDevice device = new TuyaSwitchDevice(bean.getDevId());
        TuyaLightDeviceTest.Results results = new TuyaLightDeviceTest.Results();
        device.controlSwitch("switch_2", true, results);
        Fixture.idle();

        assertEquals("[ok]", results.toString());
        // The code "switch_2" is expected to land on data point "2" of the bean.
        assertEquals(true, bean.getDps().get("2"));
        assertEquals("{switch_1=false, switch_2=true}", device.getSwitches().toString());
    }
}
