/*
 * Tests ShortcutParserManager, which turns a product's shortcut settings and current dp values
 * into a switch status, display strings and controls. The settings are the switch dp, display dps,
 * quick-operation dps and display messages, for a device or a group. The first test uses a paired
 * light fixture and shows the parser picking up new values through update. The second builds
 * sensor schemas by hand to check number formatting, and the third feeds unmatched or missing
 * data.
 */
package com.tuya.smart.android.shortcutparser.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.api.IDpControl;
import com.tuya.smart.android.shortcutparser.api.IDpStatus;
import com.tuya.smart.android.shortcutparser.api.IEnumDpControl;
import com.tuya.smart.android.shortcutparser.api.INumDpControl;
import com.tuya.smart.android.shortcutparser.justso.NumDpParser;
import com.telvivio.android.Fixture;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ShortCutBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class ShortcutParserManagerTest {

    /**
     * Pairs the arguments as key, text, key, text. A later duplicate key overwrites the earlier
     * text, and an odd count throws on the missing last text.
     */
    private static HashMap<String, String> messages(String... keysAndTexts) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndTexts.length; i += 2) map.put(keysAndTexts[i], keysAndTexts[i + 1]);
        return map;
    }

    private static List<String> statuses(IClientParser parser) {
        List<String> list = new ArrayList<>();
        // Lists each status as id=text in the parser's order, so a null display status prints as
        // "null", as the third test expects.
        for (IDpStatus s : parser.getDpShortcutStatusList()) list.add(s.getDpId() + "=" + s.getDisplayStatus());
        return list;
    }

    @Test
    public void aPairedLightShowsItsSwitchModeAndBrightness() {
        DeviceBean light = Fixture.device("vd-light-wifi-1");
        TuyaHomeSdk.newDeviceInstance(light.getDevId()).publishDps("{\"20\":false,\"21\":\"colour\",\"22\":50}", null);
        Fixture.idle();
        ShortCutBean shortcut = light.getProductBean().getShortcut();
        shortcut.setQuickOpDps(new ArrayList<>(Arrays.asList("21")));
        shortcut.setDisplayDps(new ArrayList<>(Arrays.asList("20", "21", "22")));
        // Message keys follow the dp code and value. "dp_switch_led_off" gives dp 20's text for
        // false, "quickop_dp_work_mode" names the mode control and "quickop_dp_work_mode_colour"
        // labels its colour option.
        shortcut.setDisplayMsgs(messages("dp_switch_led_on", "On", "dp_switch_led_off", "Off", "dp_work_mode_colour", "Colour",
                "quickop_dp_work_mode", "Mode", "quickop_dp_work_mode_colour", "Colourful"));

        IClientParser parser = new ShortcutParserManager().getDeviceParseData(light);
        assertEquals(IClientParser.SHORTCUT_SWITCH_STATUS.SWITCH_OFF, parser.getSwitchStatus());
        assertEquals("[20=Off, 21=Colour, 22=50]", statuses(parser).toString());
        IEnumDpControl mode = (IEnumDpControl) parser.getDpShortcutControlList().get(0);
        assertEquals("Mode: Colourful", mode.getName() + ": " + mode.getStatus());
        // Options without a message keep their raw key, so only the colour option is replaced by
        // its text.
        assertEquals("[quickop_dp_work_mode_white, Colourful, quickop_dp_work_mode_scene, quickop_dp_work_mode_music]",
                mode.getDisplayNameList().toString());

        // the switch's command, sent through the stand-in, and the update it reports
        TuyaHomeSdk.newDeviceInstance(light.getDevId()).publishDps(parser.getSwitchDpParse().getDps(true), null);
        Fixture.idle();
        // update is given the device's values after the switch command is applied, and both the
        // switch status and dp 20's text follow them.
        parser.update(light.getDps(), light.getDpName());
        assertEquals(IClientParser.SHORTCUT_SWITCH_STATUS.SWITCH_ON, parser.getSwitchStatus());
        assertEquals("20=On", statuses(parser).get(0));
    }

    private static SchemaBean schema(String id, String code, String type, String property) {
        SchemaBean s = new SchemaBean();
        s.id = id;
        s.code = code;
        s.schemaType = type;
        s.property = property;
        return s;
    }

    @Test
    public void numbersFormatByScaleOrPercentage() throws Exception {
        Map<String, SchemaBean> byId = new LinkedHashMap<>();
        // Values are divided by ten to the power of the scale and get the unit appended. -35 with
        // scale 1 shows -3.5°C, 4507 with scale 2 shows 45.07%, and 450 with scale 0 and no unit
        // stays 450.
        byId.put("1", schema("1", "temp", "value", "{\"min\":-400,\"max\":800,\"scale\":1,\"step\":5,\"unit\":\"°C\"}"));
        byId.put("2", schema("2", "humidity", "value", "{\"min\":0,\"max\":10000,\"scale\":2,\"step\":1,\"unit\":\"%\"}"));
        byId.put("3", schema("3", "battery", "value", "{\"min\":0,\"max\":500,\"scale\":0,\"step\":1}"));
        ShortCutBean shortcut = new ShortCutBean();
        shortcut.setDisplayDps(new ArrayList<>(Arrays.asList("1", "2", "3")));
        DeviceBean sensor = new DeviceBean("s", "Sensor", "zigbeeSub", new ProductBean("p", "wsdcg", "", new ProductBean.SchemaInfo(byId, byId), shortcut), null, "1.0");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", -35);
        dps.put("2", 4507);
        dps.put("3", 450);
        sensor.setDps(dps);
        assertEquals("[1=-3.5°C, 2=45.07%, 3=450]", statuses(new ShortcutParserManager().getDeviceParseData(sensor)).toString());
        // the product's schema extension shows the battery as a percentage of its range
        Field ext = ProductBean.SchemaInfo.class.getDeclaredField("schemaExt");
        ext.setAccessible(true);
        // After the extension is set by reflection, a new parser shows dp 3 against its 0 to 500
        // range: 450 / 500 gives 90%.
        ext.set(sensor.getProductBean().getSchemaInfo(), "[{\"id\":3,\"status\":\"percent\"}]");
        assertEquals("[1=-3.5°C, 2=45.07%, 3=90%]", statuses(new ShortcutParserManager().getDeviceParseData(sensor)).toString());

        String range = "{\"min\":10,\"max\":210}";
        // Over 10 to 210, SHOW_TYPE_PERCENT gives (60 - 10) / 200 = 25%. SHOW_TYPE_PERCENT1 shows
        // the minimum as 1% and the maximum as 100%, and the type returned for "Percent" leaves 60
        // as it is.
        assertEquals("25%", new NumDpParser("3", 60, range, INumDpControl.SHOW_TYPE.SHOW_TYPE_PERCENT).getDisplayStatus());
        assertEquals("1%", new NumDpParser("3", 10, range, INumDpControl.SHOW_TYPE.SHOW_TYPE_PERCENT1).getDisplayStatus());
        assertEquals("100%", new NumDpParser("3", 210, range, INumDpControl.SHOW_TYPE.SHOW_TYPE_PERCENT1).getDisplayStatus());
        assertEquals("60", new NumDpParser("3", 60, range, INumDpControl.SHOW_TYPE.valueOfStatus("Percent")).getDisplayStatus());
    }

    @Test
    public void unknownValuesAndMissingDataFallBack() {
        Map<String, SchemaBean> byId = new LinkedHashMap<>();
        byId.put("1", schema("1", "switch", "bool", "{}"));
        byId.put("3", schema("3", "mode", "enum", "{\"range\":[\"cold\",\"hot\"]}"));
        ShortCutBean shortcut = new ShortCutBean();
        shortcut.setSwitchDp(1);
        // Dps 9 and 4 have neither schema nor value, so of the three quick-operation dps only 3
        // becomes a control.
        shortcut.setQuickOpDps(new ArrayList<>(Arrays.asList("3", "9", "4")));
        shortcut.setDisplayDps(new ArrayList<>(Arrays.asList("1", "3")));
        shortcut.setDisplayMsgs(messages("quickop_dp_mode", "Mode"));
        ProductBean product = new ProductBean("p", "wk", "", new ProductBean.SchemaInfo(byId, byId), shortcut);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", "on");
        dps.put("3", "wind");

        // a name override wins; dps without schema or value are skipped; a non-boolean switch reads off
        IClientParser parser = new ShortcutParserManager().getGroupParseData(new GroupBean(1, "Group", "p", "wk", null, null, 0), product);
        // The second map overrides dp names, so dp 3's control is called "Air" instead of the
        // "Mode" message.
        parser.update(dps, messages("3", "Air"));
        assertEquals(IClientParser.SHORTCUT_SWITCH_STATUS.SWITCH_OFF, parser.getSwitchStatus());
        List<IDpControl> controls = parser.getDpShortcutControlList();
        assertEquals(1, controls.size());
        assertEquals("Air", controls.get(0).getName());
        // a value outside the enum range has no status; a bool without a message shows ""
        assertNull(controls.get(0).getStatus());
        assertEquals("[1=, 3=null]", statuses(parser).toString());

        // without display messages the controls are cleared; without a product nothing is built
        shortcut.setDisplayMsgs(new HashMap<>());
        // The list fetched earlier is emptied in place, which shows that getDpShortcutControlList
        // returns the parser's own list rather than a copy.
        parser.update(dps, null);
        assertTrue(controls.isEmpty());
        // With no product the switch status is SWITCH_NONE rather than off.
        IClientParser none = new ShortcutParserManager().getGroupParseData(new GroupBean(1, "Group", "p", "wk", null, null, 0), null);
        assertEquals(IClientParser.SHORTCUT_SWITCH_STATUS.SWITCH_NONE, none.getSwitchStatus());
        assertTrue(none.getDpShortcutStatusList().isEmpty());
    }
}
