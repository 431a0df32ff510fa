/*
 * Maps smart-home devices onto a fixed set of UI data points (Dp) and device types, then turns raw
 * data-point values into UI values and readable labels. A static registry keyed by product id is
 * filled with hand-written definitions when the class loads. parseDefinitions adds one definition
 * for each product not yet present: it matches the codes in the product's schema against
 * Dp.dpMapping and tries the light, switch, curtain and air-conditioner checks in that order. Each
 * definition holds two mirrored maps between raw data-point ids and Dps, a list of observable Dps,
 * a connection type and a converter that scales values. The static helpers read the registry to
 * classify devices, filter capabilities and build descriptions.
 */
package com.sahooz.tuya.definition;

import android.graphics.Color;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sahooz.tuya.R;
import com.sahooz.tuya.util.UiUtils;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One instance describes one product. The fields are private, so only the static block and the
 * parse methods of this class fill them, and callers reach them through the getters and the static
 * helpers.
 */
public class DeviceDefinition {
    /**
     * Registry shared by every static helper, keyed by product id. The static block at the end
     * fills it at class load, and parseDefinitions only adds ids that are not yet present, so a
     * hand-written entry is never replaced by a parsed one. A product with no entry makes
     * supportObserve and supportSceneOperate return false and makes convertDpTask return an empty
     * map.
     */
    public static HashMap<String, DeviceDefinition> definitions = new HashMap<>();

    /**
     * Values stored in connectType. convertDpTask decodes colour differently for TYPE_BLUEMESH and
     * TYPE_ZIGBEE, and a TYPE_WIFI definition only gets the per-key pass there.
     */
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_BLUEMESH = 1;
    public static final int TYPE_ZIGBEE = 2;

    /**
     * dp name -> dp id
     */
    private HashMap<Dp, String> dpKeys = new HashMap<>();
    /**
     * dp id -> dp name
     */
    private HashMap<String, Dp> dps = new HashMap<>();
    /**
     * Dps in the order the parse checks or the static block added them. getObservableDps hands out
     * a copy of this list, and supportObserve looks only at the type, not at this list.
     */
    private ArrayList<Dp> observableDps = new ArrayList<>();
    /**
     * Defaults for a definition that sets nothing else: the Light1 type, the identity converter
     * below and a ZigBee connection. The gateway, speaker and infrared entries in the static block
     * rely on these for everything except the type.
     */
    private Type type = Type.Light1;
    /**
     * Identity converter: values pass through unchanged in both directions. parseDefinitions
     * replaces it with a ValueConverterWrap, and several static entries replace it with scaling
     * converters.
     */
    private ValueConverter converter = new ValueConverter() {
        @Override
        public Object convert2DpValue(Dp dp, Object uiValue) {
            return uiValue;
        }

        @Override
        public Object convert2UiValue(Dp dp, Object dpValue) {
            return dpValue;
        }
    };
    private int connectType = TYPE_ZIGBEE;

    /**
     * Returns the raw data-point id for a Dp, or null when the product has no such point.
     * convertDpTask relies on the null case to skip removing the work-mode key and to skip
     * decoding colour.
     */
    public String getDpKey(Dp dp) {
        return dpKeys.get(dp);
    }

    /**
     * Reverse lookup of getDpKey. Returns null for a raw id the definition does not know, and
     * convertDpTask drops such entries.
     */
    public Dp getDp(String dpKey) {
        return dps.get(dpKey);
    }

    public Type getType() {
        return type;
    }

    public int getConnectType() {
        return connectType;
    }

    /**
     * Turns a UI value into the value sent to the device by delegating to this definition's
     * converter. A Dp with no scaling comes back as given.
     */
    public Object convert2DpValue(Dp dp, Object uiValue) {
        return converter.convert2DpValue(dp, uiValue);
    }

    /**
     * Turns a reported device value into its UI form through the same converter. getDescription
     * uses it for rule thresholds and convertDpTask uses it for every known key.
     */
    public Object convert2UiValue(Dp dp, Object dpValue) {
        return converter.convert2UiValue(dp, dpValue);
    }

    /**
     * Returns a new list on each call, so a caller that adds or removes items leaves the
     * definition's own list unchanged.
     */
    public ArrayList<Dp> getObservableDps() {
        return new ArrayList<>(observableDps);
    }

    /**
     * Builds "name:value;name:value" from a status map in the map's own iteration order, then
     * drops the single trailing separator. A Boolean value becomes the localized on or off label
     * whatever its Dp; any other value goes through getValueString. An empty map gives an empty
     * string. Example: {ONOFF=true} gives the on/off name, a colon and the on label, with no
     * semicolon.
     */
    public static String getDescription(Map<Dp, Object> status) {
        StringBuilder builder = new StringBuilder();
        Dp dp;
        for (Iterator<Dp> iterator = status.keySet().iterator(); iterator.hasNext(); ) {
            dp = iterator.next();
            Object value = status.get(dp);
            builder.append(UiUtils.getString(dp.dpName));
            builder.append(":");
            if (value instanceof Boolean) {
                builder.append(UiUtils.getString((boolean) value ? R.string.m_on : R.string.m_off));
            } else {
                builder.append(getValueString(dp, value));
            }
            builder.append(";");
        }
        String str = builder.toString();
        // Only the last character is removed, so the inner separators stay. The check covers the
        // empty case, where no separator was ever added.
        if (str.endsWith(";")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Chooses a localized label for Dps whose values are fixed strings, with one branch per Dp.
     * Inside each switch an unmatched string keeps the label set before the switch; for
     * TempControlLevel an unknown value such as "max" shows the high-gear label. Dps without a
     * branch fall back to value.toString(), so a brightness of 50 shows as "50".
     */
    public static String getValueString(Dp dp, Object value) {
        // Only the exact string "open" counts as open. Any other value, including "OPEN", gets the
        // closed label.
        if (dp == Dp.ValveState) {
            return UiUtils.getString("open".equals(value) ? R.string.valve_open : R.string.valve_close);
        } else if (dp == Dp.TempControlLevel) {
            int res = R.string.high_gear;
            switch ((String) value) {
                case "closed":
                    res = R.string.close;
                    break;
                case "low":
                    res = R.string.low_gear;
                    break;
                case "middle":
                    res = R.string.middle_gear;
                    break;
                case "high":
                    res = R.string.high_gear;
                    break;
                case "auto":
                    res = R.string.auto_gear;
                    break;
            }
            return UiUtils.getString(res);
        } else if (dp == Dp.DimmingLevel) {
            int res = R.string.dimming_low;
            switch ((String) value) {
                case "low":
                    res = R.string.dimming_low;
                    break;
                case "middle":
                    res = R.string.dimming_middle;
                    break;
                case "high":
                    res = R.string.dimming_high;
                    break;
            }
            return UiUtils.getString(res);
        } else if (dp == Dp.CurtainControl) {
            int res = R.string.open;
            switch ((String) value) {
                case "open":
                    res = R.string.open;
                    break;
                case "stop":
                    res = R.string.stop;
                    break;
                case "close":
                    res = R.string.close;
                    break;
            }
            return UiUtils.getString(res);
        } else if (dp == Dp.TempControlState) {
            int res = R.string.cold_mode;
            switch ((String) value) {
                case "cold":
                    res = R.string.cold_mode;
                    break;
                case "hot":
                    res = R.string.hot_mode;
                    break;
                case "wind":
                    res = R.string.wind_mode;
                    break;
                case "dry":
                    res = R.string.dry_mode;
                    break;
            }
            return UiUtils.getString(res);
        } else if (dp == Dp.RGB) {
            if (value instanceof float[]) {
                return String.format("#%06x", Color.HSVToColor((float[]) value));
            } else {
                return UiUtils.getString(R.string.custom_color);
            }
        }
        return value.toString();
    }

    /**
     * Builds and registers a definition for each product id in the list that the registry does not
     * hold yet. For each device it resolves a product id and picks a schema map keyed by
     * data-point code. It then fills the mirrored key maps and converters and runs the type checks
     * in order; only the first check that returns true stores the definition. A device that
     * matches no check stays unregistered, so a later call with the same device tries again. Null
     * or empty input does nothing.
     */
    public static void parseDefinitions(List<DeviceBean> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }

        String productId;
        for (DeviceBean device : devices) {
            if (device == null) {
                continue;
            }
            // The device's own product id is preferred. The product bean's id is used only when
            // the device has none, and a device with neither is skipped.
            productId = device.getProductId();
            ProductBean product = device.getProductBean();
            if (productId == null) {
                if (product != null) {
                    productId = device.getProductBean().getId();
                } else {
                    continue;
                }
            }
            if (productId == null) {
                continue;
            }
            // A product that is already registered, by the static block or by an earlier device in
            // this or an earlier call, is never rebuilt. The first device seen therefore decides
            // the definition for all devices of that product.
            if (definitions.containsKey(productId)) {
                continue;
            }

            // The product's code-keyed schema map comes first. The device's own schema map is used
            // only when the product bean, its schema info or that map is missing.
            Map<String, SchemaBean> schemaMap = null;
            if (product != null) {
                ProductBean.SchemaInfo schemaInfo = product.getSchemaInfo();
                if (schemaInfo != null) {
                    schemaMap = schemaInfo.getDpCodeSchemaMap();
                }
            }
            if (schemaMap == null) {
                schemaMap = device.getSchemaMap();
            }

            // Without any schema codes none of the checks below could match, so the device is
            // skipped and stays unregistered.
            if (schemaMap == null || schemaMap.isEmpty()) {
                continue;
            }

            HashMap<Dp, String> dpKeys = new HashMap<>();
            HashMap<String, Dp> dps = new HashMap<>();

            String key;
            SchemaBean value;
            Dp dp;
            ValueConverterWrap converter = new ValueConverterWrap();
            DeviceDefinition definition = new DeviceDefinition();
            // Each schema code found in Dp.dpMapping becomes an entry in both maps, with the
            // schema entry's id as the raw key; codes not in the mapping are ignored. Several
            // codes map to one Dp, such as "bright_value" and "bright_value_v2", so when a schema
            // holds both, the entry iterated last decides the key.
            for (Map.Entry<String, SchemaBean> entry : schemaMap.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                dp = Dp.dpMapping.get(key);
                if (dp != null) {
                    dpKeys.put(dp, value.id);
                    dps.put(value.id, dp);
                    // Only Bright, ColorTemp and Battery get a scaling converter, built from this
                    // schema entry's min and max. The wrap passes every other Dp through
                    // unchanged, and also any entry whose property could not be parsed.
                    ValueConverter valueConverter = getConverter(dp, value);
                    if (valueConverter != null) {
                        converter.converters.put(dp, valueConverter);
                    }
                }
            }
            // The maps are attached before the checks run because the light and switch checks read
            // dpKeys. Every check writes type, connectType or observableDps onto this same object.
            definition.converter = converter;
            definition.dpKeys = dpKeys;
            definition.dps = dps;

            // Order matters. A schema with the "switch_led" code is classed as a light before the
            // switch check sees it. Because the light check runs first for every device, it sets
            // connectType even when a later check is the one that matches.
            if (parseLightDefinition(device, definition, dpKeys, schemaMap)) {
                definitions.put(productId, definition);
            } else if (parseSwitchDefinition(device, definition, dpKeys, schemaMap)) {
                definitions.put(productId, definition);
            } else if (parseCurtainDefinition(device, definition, dpKeys, schemaMap)) {
                definitions.put(productId, definition);
            } else if (parseAcDefinition(device, definition, dpKeys, schemaMap)) {
                definition.dpKeys.clear();
                definition.dps.clear();
                definition.observableDps.clear();
                definitions.put(productId, definition);
            }
        }
    }

    /**
     * Matches only when all five codes "fan", "mode", "temperature", "switch_power" and "ir_code"
     * are present, and it sets only the type. The device and dpKeys arguments are not read.
     */
    private static boolean parseAcDefinition(DeviceBean device, DeviceDefinition definition, HashMap<Dp, String> dpKeys, Map<String, SchemaBean> schemaMap) {
        if (schemaMap.containsKey("fan") && schemaMap.containsKey("mode") &&
                schemaMap.containsKey("temperature") &&
                schemaMap.containsKey("switch_power") && schemaMap.containsKey("ir_code")) {
            definition.type = Type.AirConditioning;
            return true;
        }
        return false;
    }

    /**
     * Needs both the "percent_control" and "control" codes. Dp.dpMapping maps these to
     * CurtainOpenPercent and CurtainControl, so a matched curtain has keys for both, while only
     * the open percentage is added to the observable list.
     */
    private static boolean parseCurtainDefinition(DeviceBean device, DeviceDefinition definition, HashMap<Dp, String> dpKeys, Map<String, SchemaBean> schemaMap) {
        if (schemaMap.containsKey("percent_control") && schemaMap.containsKey("control")) {
            definition.type = Type.Curtain;
            definition.observableDps.add(Dp.CurtainOpenPercent);
            return true;
        }
        return false;
    }

    /**
     * Needs a Switch1 key together with the "switch_1" code itself. Because "switch" also maps to
     * Switch1, a schema with only "switch" does not match. Each further consecutive SwitchN key
     * adds that Dp and raises the type by one, stopping at the first missing number. Example: keys
     * for Switch1, Switch2 and Switch4 give Switch2 with two observables, because Switch3 is
     * absent. A sixth switch makes the check return false.
     */
    private static boolean parseSwitchDefinition(DeviceBean device, DeviceDefinition definition, HashMap<Dp, String> dpKeys, Map<String, SchemaBean> schemaMap) {
        if (dpKeys.containsKey(Dp.Switch1) && schemaMap.containsKey("switch_1")) {
            definition.observableDps.add(Dp.Switch1);
            if (!dpKeys.containsKey(Dp.Switch2)) {
                definition.type = Type.Switch1;
            } else {
                definition.observableDps.add(Dp.Switch2);
                if (!dpKeys.containsKey(Dp.Switch3)) {
                    definition.type = Type.Switch2;
                } else {
                    definition.observableDps.add(Dp.Switch3);
                    if (!dpKeys.containsKey(Dp.Switch4)) {
                        definition.type = Type.Switch3;
                    } else {
                        definition.observableDps.add(Dp.Switch4);
                        if (!dpKeys.containsKey(Dp.Switch5)) {
                            definition.type = Type.Switch4;
                        } else {
                            definition.observableDps.add(Dp.Switch5);
                            if (!dpKeys.containsKey(Dp.Switch6)) {
                                definition.type = Type.Switch5;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Decides whether the device is a light and, on every path, sets connectType from the device's
     * transport flags: blue mesh first, then ZigBee, then Wi-Fi, with ZigBee as the fallback. A
     * blue-mesh device that fails the mesh test still falls through to the generic "switch_led"
     * test below. Returns true only when one of the two tests chose a light type.
     */
    private static boolean parseLightDefinition(DeviceBean device, DeviceDefinition definition, HashMap<Dp, String> dpKeys, Map<String, SchemaBean> schemaMap) {
        // Blue-mesh lights are recognised by the raw "led_switch", "bright_value", "r", "g", "b"
        // and "temp_value" codes. A matched mesh light is marked as blue mesh before this returns
        // true.
        if (device.isBlueMesh()) {
            // All three separate "r", "g" and "b" codes are needed; two of them count as no
            // colour.
            boolean hasColor = schemaMap.containsKey("r") && schemaMap.containsKey("g") && schemaMap.containsKey("b");
            // Mesh table: with brightness, colour and "temp_value" decide between Light1, Light2,
            // Light4 and Light5; colour without brightness gives Light3. In every mesh branch
            // ONOFF is observed first.
            if (schemaMap.containsKey("led_switch") && (schemaMap.containsKey("bright_value") || hasColor)) {
                if (schemaMap.containsKey("bright_value")) {
                    if (hasColor) {
                        if (schemaMap.containsKey("temp_value")) {
                            definition.observableDps.add(Dp.ONOFF);
                            definition.observableDps.add(Dp.Bright);
                            definition.observableDps.add(Dp.ColorTemp);
                            definition.observableDps.add(Dp.RGB);
                            definition.type = Type.Light5;
                        } else {
                            definition.observableDps.add(Dp.ONOFF);
                            definition.observableDps.add(Dp.Bright);
                            definition.observableDps.add(Dp.RGB);
                            definition.type = Type.Light4;
                        }
                    } else {
                        if (schemaMap.containsKey("temp_value")) {
                            definition.observableDps.add(Dp.ONOFF);
                            definition.observableDps.add(Dp.Bright);
                            definition.observableDps.add(Dp.ColorTemp);
                            definition.type = Type.Light2;
                        } else {
                            definition.observableDps.add(Dp.ONOFF);
                            definition.observableDps.add(Dp.Bright);
                            definition.type = Type.Light1;
                        }
                    }
                } else {
                    definition.observableDps.add(Dp.ONOFF);
                    definition.observableDps.add(Dp.RGB);
                    definition.type = Type.Light3;
                }
                definition.connectType = TYPE_BLUEMESH;
                return true;
            } else {
                // The connection type is recorded although this test failed. A mesh device later
                // classed by the generic test, or by the switch, curtain or air-conditioner check,
                // therefore keeps TYPE_BLUEMESH.
                definition.connectType = TYPE_BLUEMESH;
            }
        } else if (device.hasZigBee()) {
            definition.connectType = TYPE_ZIGBEE;
        } else if (device.isWifiDevice()) {
            definition.connectType = TYPE_WIFI;
        } else {
            definition.connectType = TYPE_ZIGBEE;
        }

        // The generic check needs both an ONOFF key and the "switch_led" code, because ONOFF is
        // also mapped from "switch_power" and from the code "led_switch".
        if (dpKeys.containsKey(Dp.ONOFF) && schemaMap.containsKey("switch_led")) {
            // RGB without brightness gives Light5 here, with RGB observed before ONOFF. No other
            // light branch starts its list with RGB.
            if (dpKeys.containsKey(Dp.RGB) && !dpKeys.containsKey(Dp.Bright)) {
                definition.type = Type.Light5;
                definition.observableDps.add(Dp.RGB);
                definition.observableDps.add(Dp.ONOFF);
            } else if (dpKeys.containsKey(Dp.ColorTemp)) {
                if (dpKeys.containsKey(Dp.RGB)) {
                    definition.type = Type.Light5;
                    definition.observableDps.add(Dp.ONOFF);
                    definition.observableDps.add(Dp.Bright);
                    definition.observableDps.add(Dp.ColorTemp);
                    definition.observableDps.add(Dp.RGB);
                } else {
                    definition.type = Type.Light2;
                    definition.observableDps.add(Dp.ONOFF);
                    definition.observableDps.add(Dp.Bright);
                    definition.observableDps.add(Dp.ColorTemp);
                }
            } else {
                // Without colour temperature, RGB gives Light4 and its absence gives Light1.
                if (dpKeys.containsKey(Dp.RGB)) {
                    definition.type = Type.Light4;
                    definition.observableDps.add(Dp.ONOFF);
                    definition.observableDps.add(Dp.Bright);
                    definition.observableDps.add(Dp.RGB);
                } else {
                    definition.type = Type.Light1;
                    definition.observableDps.add(Dp.ONOFF);
                    definition.observableDps.add(Dp.Bright);
                    definition.observableDps.add(Dp.ColorTemp);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the UI range for each Dp: Bright spans 1 to 100, while ColorTemp and Battery span 0 to
     * 100. Other Dps get no converter, and ValueConverterWrap passes them through.
     */
    private static ValueConverter getConverter(Dp dp, SchemaBean schema) {
        if (dp == Dp.Bright) {
            return getConverter(1, 100, schema);
        } else if (dp == Dp.ColorTemp || dp == Dp.Battery) {
            return getConverter(0, 100, schema);
        }
        return null;
    }

    /**
     * Builds a linear map between a UI range and the device range read from the schema property
     * JSON's "min" and "max". Towards the device, the UI value is shifted by uiMin, scaled by
     * delta/uiDelta and rounded; the reverse direction is rounded to the nearest UI step. Example:
     * UI 1..100 with device 10..1000 gives delta 990 and uiDelta 99. UI 50 maps to 10 +
     * round(990*49/99) = 500, and 500 maps back to 1 + round(490/990*99) = 50.
     */
    private static ValueConverter getConverter(
            int uiMin, int uiMax, SchemaBean schema
    ) {
        int uiDelta = uiMax - uiMin;
        try {
            // If the property fails to parse, or parses to null so the next line throws, the catch
            // returns null and the Dp stays unconverted. fastjson's getIntValue reads a missing
            // key as 0.
            JSONObject property = JSON.parseObject(schema.property);
            int min = property.getIntValue("min");
            int delta = property.getIntValue("max") - min;
            // A max below min is rejected. Equal bounds are accepted, and every UI value then maps
            // to min on the way to the device.
            if (delta < 0) {
                return null;
            }
            return new ValueConverter() {
                @Override
                public Object convert2DpValue(Dp dp, Object uiValue) {
                    // Only Integer inputs are scaled; any other type, Long and Double included,
                    // yields 0 instead of the input.
                    if (uiValue instanceof Integer) {
                        int uiV = (int) uiValue;
                        uiV -= uiMin;
                        return (int) (min + Math.round((delta * uiV) / (uiDelta * 1.0)));
                    }
                    return 0;
                }

                @Override
                public Object convert2UiValue(Dp dp, Object dpValue) {
                    // Nothing clamps the result, so a device value outside min..max maps outside
                    // the UI range. In the example above, 1010 gives 1 + round(1000/990*99) = 101.
                    if (dpValue instanceof Integer) {
                        int dpV = (int) dpValue;
                        return uiMin + (int) Math.round(((dpV - min) / (delta * 1.0)) * uiDelta);
                    }
                    return 0;
                }
            };
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A device category containing "wg" is refused before the registry is consulted. Otherwise
     * only the registered type's category decides: lights, switches other than the scene switches,
     * sensors and curtains qualify, while gateways, speakers, appliances and monitors do not.
     * TempController, AirCircuitBreaker and the panels are in the SWITCH category, so they qualify
     * too.
     */
    public static boolean supportObserve(DeviceBean device) {
        String category = device.getDeviceCategory();
        if (category != null) {
            if (category.contains("wg")) {
                return false;
            }
        }
        DeviceDefinition definition = definitions.get(device.productId);
        if (definition == null) {
            return false;
        }
        Type type = definition.getType();
        return type.category == Category.LIGHT
                || type.category == Category.SWITCH && !type.isSceneSwitch()
                || type.category == Category.SENSOR
                || type.category == Category.CURTAIN;
    }

    /**
     * Same "wg" exclusion and registry lookup as supportObserve, with different rules. Scene
     * switches qualify here, the types isPanel covers do not, and AirConditioning is the only
     * appliance type accepted. Sensors are excluded.
     */
    public static boolean supportSceneOperate(DeviceBean device) {
        String category = device.getDeviceCategory();
        if (category != null) {
            if (category.contains("wg")) {
                return false;
            }
        }
        DeviceDefinition definition = definitions.get(device.productId);
        if (definition == null) {
            return false;
        }
        Type type = definition.getType();
        return type.category == Category.LIGHT
                || type.category == Category.SWITCH && !type.isPanel()
                || type.category == Category.CURTAIN
                || type == Type.AirConditioning;
    }

    /**
     * Resolves a category in a fixed order and the first match wins: the registered type; the
     * infrared sub-device, infrared Wi-Fi and product "sp" checks; the category codes, then the
     * sub-category codes; finally the gateway flags. A registered product never reaches the code
     * checks, anything unmatched is OTHER, and null input returns null.
     */
    public static Category getDeviceCategory(DeviceBean device) {
        if (device == null) {
            return null;
        }
        DeviceDefinition definition = definitions.get(device.productId);
        if (definition != null) {
            return definition.getType().category;
        }
        // The infrared checks come before code matching, so an infrared sub-device is an appliance
        // whatever its category code is.
        if (device.isInfraredSubDev()) {
            return Category.APPLIANCES;
        } else if (device.isInfraredWifi()) {
            return Category.GATEWAY;
        } else if (device.getProductBean() != null && "sp".equalsIgnoreCase(device.getProductBean().getCategory())) {
            return Category.MONITOR;
        }
        String category = device.getDeviceCategory();
        String subCategory = device.getCategoryCode();
        if ("dj".equalsIgnoreCase(category)) {
            return Category.LIGHT;
        }
        if ("kg".equalsIgnoreCase(category)) {
            return Category.SWITCH;
        }
        if ("wxkg".equalsIgnoreCase(category)) {
            return Category.SWITCH;
        }
        if ("wk".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        if ("znyxss".equalsIgnoreCase(category)) {
            return Category.SPEAKER;
        }
        // A code that merely contains "znyxss" also counts as a speaker; the null check guards the
        // contains call.
        if (category != null) {
            if (category.contains("znyxss")) {
                return Category.SPEAKER;
            }
        }
        if ("mcs".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        // Sub-category codes are read only after the category codes above fail, so a device with
        // category "kg" and sub-category "inf_qt" is a switch.
        if ("inf_qt".equalsIgnoreCase(subCategory)) {
            return Category.APPLIANCES;
        }
        if ("wf_qt".equalsIgnoreCase(subCategory)) {
            return Category.APPLIANCES;
        }
        if ("ywbj".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        if ("ldcg".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        if ("rqbj".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        if ("pir".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        if ("hps".equalsIgnoreCase(category)) {
            return Category.SENSOR;
        }
        // The gateway flags come last, so a gateway whose category code matches one of the codes
        // above is classed by that code instead.
        if (device.isSigMeshWifi() || device.isBleMeshWifi()
                || device.isZigBeeWifi() || device.is433Wifi()
                || device.isBlueMeshWifi()) {
            return Category.GATEWAY;
        }
        return Category.OTHER;
    }

    /**
     * Keeps the list order. Unlike the map overload, only ONOFF gets on/off wording: a non-Boolean
     * ONOFF value shows the off label, and Boolean values of other Dps print as "true" or "false".
     * Other values are appended in their string form without going through getValueString.
     */
    public static String getDescription(List<Pair<Dp, Object>> valuesList) {
        StringBuilder builder = new StringBuilder();
        for (Pair<Dp, Object> pair : valuesList) {
            builder.append(UiUtils.getString(pair.first.dpName));
            builder.append(":");
            if (pair.first == Dp.ONOFF) {
                builder.append(UiUtils.getString(((pair.second instanceof Boolean) && ((boolean) pair.second)) ? R.string.m_on : R.string.m_off));
            } else {
                builder.append(pair.second);
            }
            builder.append(";");
        }
        String str = builder.toString();
        if (str.endsWith(";")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Turns a raw report keyed by data-point id into UI values keyed by Dp for the given product.
     * Colour is handled first because it spans several raw keys or needs decoding. Its keys are
     * removed from the copy so that the generic pass after it does not add them again. Each
     * remaining id the definition knows is then converted with convert2UiValue, and unknown ids
     * are dropped.
     */
    public static HashMap<Dp, Object> convertDpTask(String productId, Map<String, Object> dpValues) {
        // work on a copy so the caller's map stays untouched
        dpValues = new HashMap<>(dpValues);
        HashMap<Dp, Object> values = new HashMap<>();
        DeviceDefinition definition = DeviceDefinition.definitions.get(productId);
        if (definition == null) {
            return values;
        }

        // Mesh colour arrives as the three raw keys "101", "102" and "103" holding red, green and
        // blue, and is used only when all three are present. The work-mode key is removed as well,
        // so a colour update yields only an RGB entry. The result is an HSV array of hue 0..360,
        // saturation 0..1 and value 0..1; red 255, 0, 0 gives [0, 1, 1].
        if (definition.connectType == TYPE_BLUEMESH) {
            if (dpValues.containsKey("101") && dpValues.containsKey("102") && dpValues.containsKey("103")) {
                String dpKey = definition.getDpKey(Dp.WorkMode);
                if (dpKey != null) {
                    dpValues.remove(dpKey);
                }

                float[] colors = new float[3];
                Integer r = (Integer) dpValues.remove("101");
                Integer g = (Integer) dpValues.remove("102");
                Integer b = (Integer) dpValues.remove("103");

                Color.RGBToHSV(r, g, b, colors);

                values.put(Dp.RGB, colors);
            }
        } else if (definition.connectType == TYPE_ZIGBEE) {
            // ZigBee colour is one hex string under the definition's RGB key. When the definition
            // has no RGB key the lookup is for null, and the colour step does nothing.
            String dpKey = definition.getDpKey(Dp.RGB);
            if (dpValues.containsKey(dpKey)) {
                Object o = dpValues.remove(dpKey);
                // The raw value was already removed above. A non-string or a string shorter than
                // 12 characters is therefore dropped without an RGB entry, and the work-mode key
                // then stays in the map.
                if (o instanceof String) {
                    String rgb = (String) o;
                    if (rgb.length() >= 12) {
                        String mode = definition.getDpKey(Dp.WorkMode);

                        if (mode != null) {
                            dpValues.remove(mode);
                        }

                        // The string holds three 4-digit hex fields: hue in degrees, then
                        // saturation and value in thousandths; characters after the twelfth are
                        // ignored. Example: "007803e803e8" gives hue 120, saturation 1000/1000 =
                        // 1.0 and value 1.0, which getValueString shows as green.
                        String hStr = rgb.substring(0, 4);//色相
                        String sStr = rgb.substring(4, 8);//饱和度
                        String vStr = rgb.substring(8, 12);//明度

                        float colors[] = new float[]{Integer.parseInt(hStr, 16), Integer.parseInt(sStr, 16) / 1000.f, Integer.parseInt(vStr, 16) / 1000.f};
                        values.put(Dp.RGB, colors);
                    }
                }
            }
        }
        // Every key still in the copy goes through the definition's converter here, including the
        // work-mode key when no colour was decoded.
        Iterator<Map.Entry<String, Object>> iterator = dpValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Dp uiKey = definition.getDp(entry.getKey());
            if (uiKey != null) {
                values.put(uiKey, definition.convert2UiValue(uiKey, entry.getValue()));
            }
        }
        return values;
    }

    /**
     * Builds a readable condition for a scene rule, reading its expression list by position. A
     * BoolRule takes its last element as the checked state. EnumRule and ValueRule read the value
     * at index 2, and ValueRule also prints the element at index 1 between the name and the value.
     * An EnumRule for a Dp without a branch gives an empty string, and any other rule type gives
     * null.
     */
    public static String getDescription(DeviceBean device, Dp dp, Rule rule) {
        List expr = rule.getExpr();
        if (rule instanceof BoolRule) {
            boolean check = false;
            // An empty expression or a non-Boolean last element counts as false, which gives the
            // off label or the tamper-lifted label.
            if (!expr.isEmpty()) {
                Object o = expr.get(expr.size() - 1);
                if (o instanceof Boolean) {
                    check = (boolean) o;
                }
            }
            if (dp == Dp.TemperAlarm) {
                return UiUtils.getString(check ? R.string.temper_alarm : R.string.temper_alarm_lifted);
            } else {
                return UiUtils.getString(dp.dpName) + ":" + UiUtils.getString(check ? R.string.m_on : R.string.m_off);
            }
        } else if (rule instanceof EnumRule) {
            Object o = rule.getExpr().get(2);
            // For these three alarms only the string "1" means triggered. Any other value,
            // including the number 1, shows the lifted label.
            if (dp == Dp.WaterSense) {
                return UiUtils.getString("1".equals(o) ? R.string.water_sense_alarm : R.string.water_sensor_alarm_lifted);
            } else if (dp == Dp.SmogAlarm) {
                return UiUtils.getString("1".equals(o) ? R.string.smog_alarm : R.string.smog_alarm_lifted);
            } else if (dp == Dp.GasAlarm) {
                return UiUtils.getString("1".equals(o) ? R.string.gas_alarm : R.string.gas_alarm_lifted);
            } else if (dp == Dp.PirState) {
                // A motion condition reads as someone detected only for the string "pir".
                return UiUtils.getString("pir".equals(o) ? R.string.detect_someone : R.string.detect_none);
            } else if (dp == Dp.ValveState) {
                return UiUtils.getString("open".equals(o) ? R.string.valve_open : R.string.valve_close);
            } else if (dp == Dp.TempControlLevel) {
                // These enum branches use the same string-to-label tables as getValueString,
                // placed inside a formatted sentence resource.
                int res = R.string.high_gear;
                switch ((String) o) {
                    case "closed":
                        res = R.string.close;
                        break;
                    case "low":
                        res = R.string.low_gear;
                        break;
                    case "middle":
                        res = R.string.middle_gear;
                        break;
                    case "high":
                        res = R.string.high_gear;
                        break;
                    case "auto":
                        res = R.string.auto_gear;
                        break;
                }
                return UiUtils.getString(R.string.temp_control_gear, UiUtils.getString(res));
            } else if (dp == Dp.DimmingLevel) {
                int res = R.string.dimming_low;
                switch ((String) o) {
                    case "low":
                        res = R.string.dimming_low;
                        break;
                    case "middle":
                        res = R.string.dimming_middle;
                        break;
                    case "high":
                        res = R.string.dimming_high;
                        break;
                }
                return UiUtils.getString(R.string.dimming_level_is, UiUtils.getString(res));
            } else if (dp == Dp.CurtainControl) {
                int res = R.string.open;
                switch ((String) o) {
                    case "open":
                        res = R.string.open;
                        break;
                    case "stop":
                        res = R.string.stop;
                        break;
                    case "close":
                        res = R.string.close;
                        break;
                }
                return UiUtils.getString(R.string.curtain_control_status, UiUtils.getString(res));
            } else if (dp == Dp.TempControlState) {
                int res = R.string.cold_mode;
                switch ((String) o) {
                    case "cold":
                        res = R.string.cold_mode;
                        break;
                    case "hot":
                        res = R.string.hot_mode;
                        break;
                    case "wind":
                        res = R.string.wind_mode;
                        break;
                    case "dry":
                        res = R.string.dry_mode;
                        break;
                }
                return UiUtils.getString(R.string.temp_control_mode, UiUtils.getString(res));
            }
            return "";
        } else if (rule instanceof ValueRule) {
            // The threshold may arrive as a Long, an Integer or a numeric String; each is narrowed
            // to int. A string that fails to parse is logged and leaves val null, so the raw
            // element is shown instead.
            Object o = expr.get(2);
            Integer val = null;
            if (o instanceof Long) {
                val = (int) (long) o;
            } else if (o instanceof Integer) {
                val = (int) o;
            } else if (o instanceof String) {
                try {
                    val = Integer.parseInt((String) o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The definition is looked up by getProductId(). Without a definition, the raw
            // threshold is printed unchanged.
            DeviceDefinition definition = definitions.get(device.getProductId());
            Object shown = expr.get(2);
            if (definition != null && val != null) {
                // The device threshold is converted to UI units before display (a Double for the
                // temperature-humidity sensor).
                shown = definition.convert2UiValue(dp, val.intValue());
            }
            // Example for the temperature-humidity sensor: a threshold of 2550 converts to 25.5.
            // With ">" at index 1 the text is the temperature name, " > 25.5" and the degree sign.
            String str = UiUtils.getString(dp.dpName) + " " + expr.get(1) + " " + shown;
            // The unit depends only on the Dp, whichever product the rule belongs to.
            if (dp == Dp.Temperature) {
                str += "℃";
            } else if (dp == Dp.Humidity) {
                str += "%";
            }
            return str;
        }
        return null;
    }

    /**
     * Device kinds, each with a name resource and the Category the support checks use. The range
     * helpers compare ordinals, so the runs Light1..Light5, Switch1..Switch5, Panel1..Panel4 and
     * SceneSwitch1..SceneSwitch4 must stay contiguous and in order. Inserting a constant inside a
     * run changes which types those helpers accept.
     */
    public enum Type {
        Light1(R.string.light_1, Category.LIGHT),
        Light2(R.string.light_2, Category.LIGHT),
        Light3(R.string.light_3, Category.LIGHT),
        Light4(R.string.light_4, Category.LIGHT),
        Light5(R.string.light_5, Category.LIGHT),
        Switch1(R.string.switch_1, Category.SWITCH),
        Switch2(R.string.switch_2, Category.SWITCH),
        Switch3(R.string.switch_3, Category.SWITCH),
        Switch4(R.string.switch_4, Category.SWITCH),
        Switch5(R.string.switch_5, Category.SWITCH),
        Panel1(R.string.panel_1, Category.SWITCH),
        Panel2(R.string.panel_2, Category.SWITCH),
        Panel3(R.string.panel_3, Category.SWITCH),
        Panel4(R.string.panel_4, Category.SWITCH),
        Panel5(R.string.panel_5, Category.SWITCH),
        SceneSwitch1(R.string.scene_switch_1, Category.SWITCH),
        SceneSwitch2(R.string.scene_switch_2, Category.SWITCH),
        SceneSwitch3(R.string.scene_switch_3, Category.SWITCH),
        SceneSwitch4(R.string.scene_switch_4, Category.SWITCH),
        Curtain(R.string.curtain, Category.CURTAIN),
        DoorSensor(R.string.door_seneor, Category.SENSOR),
        WaterSensor(R.string.water_seneor, Category.SENSOR),
        TempHumSensor(R.string.temp_hum_sensor, Category.SENSOR),
        SmogSensor(R.string.smog_sensor, Category.SENSOR),
        /**
         * TempController and AirCircuitBreaker are in the SWITCH category. isSwitch and the
         * support checks therefore treat them as switches, while isNormalSwitch, which covers only
         * Switch1 to Switch5, does not.
         */
        TempController(R.string.temp_control_sensor, Category.SWITCH),
        PirSensor(R.string.pir_sensor, Category.SENSOR),
        GasSensor(R.string.gas_sensor, Category.SENSOR),
        LightSensor(R.string.light_sensor, Category.SENSOR),
        Speaker(R.string.smart_speaker, Category.SPEAKER),
        IrCentral(R.string.ir_central_control, Category.GATEWAY),
        AirCircuitBreaker(R.string.air_circuit_breaker, Category.SWITCH),
        AirConditioning(R.string.air_conditioning, Category.APPLIANCES),
        Tv(R.string.tv, Category.APPLIANCES),
        Ipc(R.string.ipc, Category.MONITOR),
        GatewayPro(R.string.gateway_pro, Category.GATEWAY),;

        public final int typeName;
        public final Category category;

        Type(int typeName, Category category) {
            this.typeName = typeName;
            this.category = category;
        }

        /**
         * For the constants declared here this gives the same answer as checking the LIGHT
         * category.
         */
        public boolean isLight() {
            return ordinal() >= Light1.ordinal() && ordinal() <= Light5.ordinal();
        }

        /**
         * True for every SWITCH-category type: normal, panel and scene switches plus
         * TempController and AirCircuitBreaker.
         */
        public boolean isSwitch() {
            return category == Category.SWITCH;
        }

        /**
         * Inclusive ordinal range from Panel1 to Panel4; supportSceneOperate uses it to exclude
         * panels.
         */
        public boolean isPanel() {
            return ordinal() >= Panel1.ordinal() && ordinal() <= Panel4.ordinal();
        }
        public boolean isSceneSwitch(){
            return ordinal() >= SceneSwitch1.ordinal() && ordinal() <= SceneSwitch4.ordinal();
        }

        public boolean isNormalSwitch() {
            return ordinal() >= Switch1.ordinal() && ordinal() <= Switch5.ordinal();
        }

        public boolean hasColorTemp() {
            return this == Light2 || this == Light5;
        }

        public boolean isCurtain() {
            return this == Curtain;
        }

        public boolean isGateway() {
            return this == GatewayPro;
        }

        /**
         * Light3, Light4 and Light5 are the colour types; Light5 also counts for hasColorTemp.
         */
        public boolean hasRGB() {
            return this == Light3 || this == Light4 || this == Light5;
        }
    }

    /**
     * UI-level data points, each with a name resource used by the description helpers. isBool
     * compares ordinals from Switch1 to Switch5, so the switch constants must stay contiguous and
     * in order.
     */
    public enum Dp {
        ONOFF(R.string.m_on_off),
        Bright(R.string.m_brightness),
        ColorTemp(R.string.m_cool_warm),
        RGB(R.string.rgb),
        WorkMode(R.string.work_mode),
        LightCool(R.string.dp_light_cool),
        LightWarm(R.string.dp_light_warm),
        LightR(R.string.dp_light_r),
        LightG(R.string.dp_light_g),
        LightB(R.string.dp_light_b),

        Switch1(R.string.dp_switch_1),
        Switch2(R.string.dp_switch_2),
        Switch3(R.string.dp_switch_3),
        Switch4(R.string.dp_switch_4),
        Switch5(R.string.dp_switch_5),
        Switch6(R.string.dp_switch_6),

        Scene1(R.string.scene1),
        Scene2(R.string.scene2),
        Scene3(R.string.scene3),
        Scene4(R.string.scene4),
        Scene5(R.string.scene5),
        Scene6(R.string.scene6),
        Scene7(R.string.scene7),
        Scene8(R.string.scene8),

        BackLight(R.string.backlight_switch),

        CurtainOpenPercent(R.string.curtain_open_percent),
        CurtainControl(R.string.curtain_control),

        WaterSense(R.string.water_sense_alarm),
        Battery(R.string.battery_percent),

        TemperAlarm(R.string.temper_alarm),
        SmogAlarm(R.string.smog_alarm),
        GasAlarm(R.string.gas_alarm),

        TempControlState(R.string.temp_control_state),
        TempControlLevel(R.string.temp_control_level),
        ValveState(R.string.valve_state),
        Humidity(R.string.m_humidity),
        Temperature(R.string.temperature),
        PirState(R.string.pir_state),
        DimmingLevel(R.string.dimming_level),
        Dimming(R.string.dimming),

        Mode(R.string.mode),
        Fan(R.string.fan),

        DoorSensor(R.string.door_seneor),;

        /**
         * Maps schema data-point codes to Dps for parseDefinitions, and codes not listed here are
         * ignored during parsing. Several codes share one Dp, for example "switch_led",
         * "led_switch" and "switch_power" for ONOFF, so a Dp's raw id depends on which code the
         * product uses. Dps with no code here, such as the alarm, battery and humidity points,
         * come only from hand-written definitions.
         */
        public static final HashMap<String, Dp> dpMapping = new HashMap<>();

        static {
            dpMapping.put("switch_led", ONOFF);
            dpMapping.put("led_switch", ONOFF);

            dpMapping.put("work_mode", WorkMode);

            // Both brightness codes map to Bright, and getConverter builds the same 1..100 scaling
            // from whichever schema entry is mapped last.
            dpMapping.put("bright_value_v2", Bright);
            dpMapping.put("bright_value", Bright);

            dpMapping.put("temp_value", ColorTemp);
            dpMapping.put("temp_value_v2", ColorTemp);

            dpMapping.put("colour_data", RGB);
            dpMapping.put("colour_data_v2", RGB);

            // "switch" and "switch_1" both give Switch1, but parseSwitchDefinition still requires
            // the "switch_1" code itself.
            dpMapping.put("switch", Switch1);
            dpMapping.put("switch_1", Switch1);
            dpMapping.put("switch_2", Switch2);
            dpMapping.put("switch_3", Switch3);
            dpMapping.put("switch_4", Switch4);
            dpMapping.put("switch_5", Switch5);
            dpMapping.put("switch_6", Switch6);
            dpMapping.put("switch_backlight", BackLight);

            dpMapping.put("scene_1", Scene1);
            dpMapping.put("scene_2", Scene2);
            dpMapping.put("scene_3", Scene3);
            dpMapping.put("scene_4", Scene4);
            dpMapping.put("scene_5", Scene5);
            dpMapping.put("scene_6", Scene6);
            dpMapping.put("scene_7", Scene7);
            dpMapping.put("scene_8", Scene8);
            dpMapping.put("mode",Mode);
            dpMapping.put("fan",Fan);
            dpMapping.put("switch_power",ONOFF);
            dpMapping.put("temperature",Temperature);
            // These are the two codes parseCurtainDefinition tests for, so a parsed curtain gets
            // raw keys for both curtain Dps.
            dpMapping.put("percent_control",CurtainOpenPercent);
            dpMapping.put("control",CurtainControl);
        }
        public final int dpName;

        Dp(int name) {
            dpName = name;
        }

        public boolean isBool() {
            return this == ONOFF || ordinal() >= Switch1.ordinal() && ordinal() <= Switch5.ordinal() || this == DoorSensor;
        }
        public boolean isEnum() {
            return this == WaterSense || this == DimmingLevel || this == PirState
                    || this == ValveState || this == TempControlLevel || this == TempControlState
                    || this == GasAlarm || this == SmogAlarm || this == TemperAlarm
                    || this == CurtainControl;
        }
    }

    /**
     * Two-way conversion between device values and UI values for one Dp. The implementations here
     * pass through any Dp they do not scale, so callers can convert every key without checking
     * first.
     */
    public interface ValueConverter {
        Object convert2DpValue(Dp dp, Object uiValue);

        Object convert2UiValue(Dp dp, Object dpValue);
    }

    /**
     * Per-Dp dispatcher built by parseDefinitions. A Dp with a registered converter uses it, and
     * every other Dp passes through unchanged in both directions.
     */
    public static class ValueConverterWrap implements ValueConverter {
        public HashMap<Dp, ValueConverter> converters = new HashMap<>();

        @Override
        public Object convert2DpValue(Dp dp, Object uiValue) {
            ValueConverter converter = converters.get(dp);
            if (converter != null) {
                return converter.convert2DpValue(dp, uiValue);
            }
            return uiValue;
        }

        @Override
        public Object convert2UiValue(Dp dp, Object dpValue) {
            ValueConverter converter = converters.get(dp);
            if (converter != null) {
                return converter.convert2UiValue(dp, dpValue);
            }
            return dpValue;
        }
    }

    static {

        // Hand-written definitions are loaded with the class, before any parseDefinitions call, so
        // these products keep these settings and are never parsed. Each entry fills dpKeys and dps
        // as mirror images. A raw id added to one map needs the matching entry in the other, or
        // getDpKey and getDp disagree. This first entry is a mesh light with on/off, brightness
        // and colour temperature on ids 1, 3 and 4, all unscaled.
        DeviceDefinition definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_BLUEMESH;
        definitions.put("vyy3qfvq", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        // For this mesh light, convertDpTask uses the WorkMode key to drop the work-mode entry
        // when a "101"/"102"/"103" colour arrives. RGB is keyed but not observed.
        definition.dpKeys.put(Dp.WorkMode, "109");
        definition.dpKeys.put(Dp.RGB, "110");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.dps.put("109", Dp.WorkMode);
        definition.dps.put("110", Dp.RGB);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light5;
        definition.connectType = TYPE_BLUEMESH;
        definitions.put("hafnbrff", definition);


        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "20");
        definition.dpKeys.put(Dp.Bright, "22");
        definition.dpKeys.put(Dp.ColorTemp, "23");
        // On this ZigBee light convertDpTask decodes the hex string under id 24 into an HSV array
        // and drops id 21, the WorkMode key, whenever the string has at least 12 characters.
        definition.dpKeys.put(Dp.WorkMode, "21");
        definition.dpKeys.put(Dp.RGB, "24");
        definition.dps.put("20", Dp.ONOFF);
        definition.dps.put("22", Dp.Bright);
        definition.dps.put("23", Dp.ColorTemp);
        definition.dps.put("24", Dp.RGB);
        definition.dps.put("21", Dp.WorkMode);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light5;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("zvkvdjg9zugnj24o", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // The device's brightness and colour temperature are ten times the UI value, and integer
        // division truncates on the way back: device 255 shows as 25, while UI 25 is sent as 250.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) dpValue / 10;
                }
                return dpValue;
            }
        };
        definitions.put("moenfkay", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // Same tenfold scaling with truncation as the converter above.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) dpValue / 10;
                }
                return dpValue;
            }
        };
        definitions.put("pcillxrc", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // Same tenfold scaling; a device value of 9 shows as 0.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) dpValue / 10;
                }
                return dpValue;
            }
        };
        definitions.put("t0bquyd6", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // Same tenfold scaling with truncation on ids 1, 3 and 4.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) dpValue / 10;
                }
                return dpValue;
            }
        };
        definitions.put("f52j74kw", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // Same tenfold scaling with truncation on ids 1, 3 and 4.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) dpValue / 10;
                }
                return dpValue;
            }
        };
        definitions.put("cka1hlcv", definition);

        definition = new DeviceDefinition();
        // This ZigBee light uses ids 20, 22 and 23, so the raw ids differ from the lights above
        // while the Dps stay the same.
        definition.dpKeys.put(Dp.ONOFF, "20");
        definition.dpKeys.put(Dp.Bright, "22");
        definition.dpKeys.put(Dp.ColorTemp, "23");
        definition.dps.put("20", Dp.ONOFF);
        definition.dps.put("22", Dp.Bright);
        definition.dps.put("23", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_ZIGBEE;
        // This converter rounds instead of truncating: device 255 shows as 26 and 254 as 25.
        // Sending still multiplies by ten.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) Math.round((int) dpValue / 10D);
                }
                return dpValue;
            }
        };
        definitions.put("fkxcslivaluonzdp", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.Bright, "3");
        definition.dpKeys.put(Dp.ColorTemp, "4");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.Bright);
        definition.dps.put("4", Dp.ColorTemp);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.observableDps.add(Dp.ColorTemp);
        definition.type = Type.Light2;
        definition.connectType = TYPE_BLUEMESH;
        // A mesh light with the rounding tenfold scale, the same as the ZigBee one above.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) Math.round((int) dpValue / 10D);
                }
                return dpValue;
            }
        };
        definitions.put("iibuta8t", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.ONOFF, "20");
        definition.dpKeys.put(Dp.Bright, "22");
        definition.dps.put("20", Dp.ONOFF);
        definition.dps.put("22", Dp.Bright);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.Bright);
        definition.type = Type.Light1;
        definition.connectType = TYPE_ZIGBEE;
        // A ZigBee light with only on/off and brightness, typed Light1, using the rounding tenfold
        // scale; device 125 shows as 13.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) uiValue * 10;
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.ColorTemp || dp == Dp.Bright) {
                    return (int) Math.round((int) dpValue / 10D);
                }
                return dpValue;
            }
        };
        definitions.put("drmec7gltih2y8dk", definition);

        // The gateway, speaker and infrared entries set only a type. Their empty key maps make
        // convertDpTask return an empty map, and the default ZigBee connection applies.
        definition = new DeviceDefinition();
        definition.type = Type.GatewayPro;
        definitions.put("rkqcbheesypz27p2", definition);
        definition = new DeviceDefinition();
        definition.type = Type.GatewayPro;
        definitions.put("qijnfrtf8faipov5", definition);
        definition = new DeviceDefinition();
        definition.type = Type.GatewayPro;
        definitions.put("3xni2i3zmdh6iayv", definition);

        // An air conditioner registered by type only; parseDefinitions leaves the same kind of
        // entry after the air-conditioner check clears the maps.
        definition = new DeviceDefinition();
        definition.type = Type.AirConditioning;
        definitions.put("jllh2kdbGM0QTdf1", definition);

        definition = new DeviceDefinition();
        definition.type = Type.Speaker;
        definitions.put("ixotxhzk", definition);

        definition = new DeviceDefinition();
        definition.type = Type.IrCentral;
        definitions.put("ajlhq0rixh0nythp", definition);
        definition = new DeviceDefinition();
        definition.type = Type.IrCentral;
        definitions.put("aagyuMeViZwSXXsD", definition);

        // A single ONOFF point at id 1 under the SWITCH-category breaker type, so supportObserve
        // and supportSceneOperate both accept it.
        definition = new DeviceDefinition();
        definition.type = Type.AirCircuitBreaker;
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dps.put("1", Dp.ONOFF);
        definition.observableDps.add(Dp.ONOFF);
        definitions.put("syrn8n4e1jsrt7ru", definition);

        definition = new DeviceDefinition();
        definition.type = Type.GatewayPro;
        definitions.put("br85qgx86gsavad9", definition);

        // Humidity and temperature are reported in hundredths of the UI unit, battery in steps of
        // five.
        definition = new DeviceDefinition();
        definition.type = Type.TempHumSensor;
        definition.dpKeys.put(Dp.Humidity, "101");
        definition.dpKeys.put(Dp.Battery, "102");
        definition.dpKeys.put(Dp.Temperature, "103");
        definition.dps.put("101", Dp.Humidity);
        definition.dps.put("102", Dp.Battery);
        definition.dps.put("103", Dp.Temperature);
        definition.observableDps.add(Dp.Humidity);
        definition.observableDps.add(Dp.Temperature);
        definition.observableDps.add(Dp.Battery);
        // Towards the device, the humidity and temperature branch casts the input to double, so it
        // expects a Double: 25.5 becomes 2550. Battery 4 becomes 20. In the other direction 2550
        // becomes 25.5 after "#.00" formatting, and device battery 102 shows as 20 because of
        // integer division.
        definition.converter = new ValueConverter() {
            @Override
            public Object convert2DpValue(Dp dp, Object uiValue) {
                if (dp == Dp.Battery) {
                    return (int) uiValue * 5;
                } else if (dp == Dp.Humidity || dp == Dp.Temperature) {
                    return (int) ((double) uiValue * 100);
                }
                return uiValue;
            }

            @Override
            public Object convert2UiValue(Dp dp, Object dpValue) {
                if (dp == Dp.Battery) {
                    return (int) dpValue / 5;
                } else if (dp == Dp.Humidity || dp == Dp.Temperature) {
                    // DecimalFormat uses US symbols here, so parseDouble accepts the output in
                    // any default locale.
                    return Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format((int) dpValue / 100D));
                }
                return dpValue;
            }
        };
        definitions.put("a476raq2", definition);

        // The water alarm at id 1 is an enum Dp. Rule descriptions show it as triggered only for
        // the string "1".
        definition = new DeviceDefinition();
        definition.type = Type.WaterSensor;
        definition.dpKeys.put(Dp.WaterSense, "1");
        definition.dpKeys.put(Dp.Battery, "4");
        definition.dps.put("1", Dp.WaterSense);
        definition.dps.put("4", Dp.Battery);
        definition.observableDps.add(Dp.WaterSense);
        definition.observableDps.add(Dp.Battery);
        definitions.put("tktsd0ba", definition);

        // DimmingLevel values use getValueString's low/middle/high table. Dimming has no table, so
        // its raw value is shown.
        definition = new DeviceDefinition();
        definition.type = Type.LightSensor;
        definition.dpKeys.put(Dp.DimmingLevel, "1");
        definition.dpKeys.put(Dp.Dimming, "2");
        definition.dps.put("1", Dp.DimmingLevel);
        definition.dps.put("2", Dp.Dimming);
        definition.observableDps.add(Dp.DimmingLevel);
        definition.observableDps.add(Dp.Dimming);
        definitions.put("oedbumjmptbajtqz", definition);

        // A smoke sensor with the smoke alarm at id 1, the tamper alarm at id 4 and battery at id
        // 15, all unscaled.
        definition = new DeviceDefinition();
        definition.type = Type.SmogSensor;
        definition.dpKeys.put(Dp.SmogAlarm, "1");
        definition.dpKeys.put(Dp.TemperAlarm, "4");
        definition.dpKeys.put(Dp.Battery, "15");
        definition.dps.put("1", Dp.SmogAlarm);
        definition.dps.put("4", Dp.TemperAlarm);
        definition.dps.put("15", Dp.Battery);
        definition.observableDps.add(Dp.SmogAlarm);
        definition.observableDps.add(Dp.TemperAlarm);
        definition.observableDps.add(Dp.Battery);
        definitions.put("dsjszp0x", definition);

        definition = new DeviceDefinition();
        definition.type = Type.GasSensor;
        definition.dpKeys.put(Dp.GasAlarm, "1");
        definition.dps.put("1", Dp.GasAlarm);
        definition.observableDps.add(Dp.GasAlarm);
        definitions.put("n0s2mhxq", definition);

        // PirState reads as someone detected only for the string "pir" in rule descriptions. This
        // product uses ids 1 and 4, and the next two use 101 and 103 for the same two Dps.
        definition = new DeviceDefinition();
        definition.type = Type.PirSensor;
        definition.dpKeys.put(Dp.PirState, "1");
        definition.dpKeys.put(Dp.Battery, "4");
        definition.dps.put("1", Dp.PirState);
        definition.dps.put("4", Dp.Battery);
        definition.observableDps.add(Dp.PirState);
        definition.observableDps.add(Dp.Battery);
        definitions.put("jytabjkb", definition);

        definition = new DeviceDefinition();
        definition.type = Type.PirSensor;
        definition.dpKeys.put(Dp.PirState, "101");
        definition.dpKeys.put(Dp.Battery, "103");
        definition.dps.put("101", Dp.PirState);
        definition.dps.put("103", Dp.Battery);
        definition.observableDps.add(Dp.PirState);
        definition.observableDps.add(Dp.Battery);
        definitions.put("e4wp7oyu", definition);

        definition = new DeviceDefinition();
        definition.type = Type.PirSensor;
        definition.dpKeys.put(Dp.PirState, "101");
        definition.dpKeys.put(Dp.Battery, "103");
        definition.dps.put("101", Dp.PirState);
        definition.dps.put("103", Dp.Battery);
        definition.observableDps.add(Dp.PirState);
        definition.observableDps.add(Dp.Battery);
        definitions.put("nqviyfps", definition);

        // ONOFF plus three enum Dps whose string values getValueString maps to labels. The type is
        // in the SWITCH category, so supportObserve accepts it.
        definition = new DeviceDefinition();
        definition.type = Type.TempController;
        definition.dpKeys.put(Dp.ONOFF, "1");
        definition.dpKeys.put(Dp.TempControlState, "3");
        definition.dpKeys.put(Dp.TempControlLevel, "28");
        definition.dpKeys.put(Dp.ValveState, "36");
        definition.dps.put("1", Dp.ONOFF);
        definition.dps.put("3", Dp.TempControlState);
        definition.dps.put("28", Dp.TempControlLevel);
        definition.dps.put("36", Dp.ValveState);
        definition.observableDps.add(Dp.ONOFF);
        definition.observableDps.add(Dp.TempControlState);
        definition.observableDps.add(Dp.TempControlLevel);
        definition.observableDps.add(Dp.ValveState);
        definitions.put("pwn91dgc", definition);

        // Both curtain Dps are observed. getValueString labels CurtainControl from "open", "stop"
        // and "close", with open as the fallback.
        definition = new DeviceDefinition();
        definition.type = Type.Curtain;
        definition.dpKeys.put(Dp.CurtainControl, "1");
        definition.dpKeys.put(Dp.CurtainOpenPercent, "2");
        definition.dps.put("1", Dp.CurtainControl);
        definition.dps.put("2", Dp.CurtainOpenPercent);
        definition.observableDps.add(Dp.CurtainControl);
        definition.observableDps.add(Dp.CurtainOpenPercent);
        definitions.put("h536ubqx1tui1jsj", definition);

        definition = new DeviceDefinition();
        definition.type = Type.Curtain;
        definition.dpKeys.put(Dp.CurtainControl, "1");
        definition.dpKeys.put(Dp.CurtainOpenPercent, "2");
        definition.dps.put("1", Dp.CurtainControl);
        definition.dps.put("2", Dp.CurtainOpenPercent);
        definition.observableDps.add(Dp.CurtainControl);
        definition.observableDps.add(Dp.CurtainOpenPercent);
        definitions.put("zpzndjez", definition);

        // DoorSensor is a Boolean Dp for isBool. Battery is keyed at id 2 but left out of the
        // observable list.
        definition = new DeviceDefinition();
        definition.type = Type.DoorSensor;
        definition.dpKeys.put(Dp.DoorSensor, "1");
        definition.dpKeys.put(Dp.Battery, "2");
        definition.dps.put("1", Dp.DoorSensor);
        definition.dps.put("2", Dp.Battery);
        definition.observableDps.add(Dp.DoorSensor);
        definitions.put("ncdapbwy", definition);

        definition = new DeviceDefinition();
        definition.type = Type.DoorSensor;
        definition.dpKeys.put(Dp.DoorSensor, "1");
        definition.dpKeys.put(Dp.Battery, "2");
        definition.dps.put("1", Dp.DoorSensor);
        definition.dps.put("2", Dp.Battery);
        definition.observableDps.add(Dp.DoorSensor);
        definitions.put("xjpivf3b", definition);

        // A ZigBee switch with three gangs on ids 1 to 3. The type's number equals the count of
        // switch Dps observed, which is also what parseSwitchDefinition would derive.
        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.type = Type.Switch3;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("6ce53444d94ff0cd57p5av", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.type = Type.Switch2;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("5zkpavp5cxonvvxl", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.type = Type.Switch2;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("ajqap2d8", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dps.put("1", Dp.Switch1);
        definition.observableDps.add(Dp.Switch1);
        definition.type = Type.Switch1;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("qr3d4hqa1cvmryqh", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.type = Type.Switch3;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("kbp6a3sa72p3tgpg", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dpKeys.put(Dp.Switch4, "4");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.dps.put("4", Dp.Switch4);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.observableDps.add(Dp.Switch4);
        definition.type = Type.Switch4;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("2rshz4h2", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.type = Type.Switch3;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("9lxjadq6", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dpKeys.put(Dp.Switch4, "4");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.dps.put("4", Dp.Switch4);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.observableDps.add(Dp.Switch4);
        // The same four ids as a four-gang switch but typed SceneSwitch4, which supportObserve
        // rejects and supportSceneOperate accepts.
        definition.type = Type.SceneSwitch4;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("jr5pqlno", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "42");
        definition.dpKeys.put(Dp.Switch2, "43");
        definition.dps.put("42", Dp.Switch1);
        definition.dps.put("43", Dp.Switch2);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.type = Type.Switch2;
        // This mesh switch uses ids 42 and 43, so a raw id need not equal the gang number.
        definition.connectType = TYPE_BLUEMESH;
        definitions.put("yW4upfnU", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dpKeys.put(Dp.Switch2, "2");
        definition.dpKeys.put(Dp.Switch3, "3");
        definition.dpKeys.put(Dp.Switch4, "4");
        definition.dps.put("1", Dp.Switch1);
        definition.dps.put("2", Dp.Switch2);
        definition.dps.put("3", Dp.Switch3);
        definition.dps.put("4", Dp.Switch4);
        definition.observableDps.add(Dp.Switch1);
        definition.observableDps.add(Dp.Switch2);
        definition.observableDps.add(Dp.Switch3);
        definition.observableDps.add(Dp.Switch4);
        definition.type = Type.Switch4;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("lroj54nnitbqwfct", definition);

        definition = new DeviceDefinition();
        definition.dpKeys.put(Dp.Switch1, "1");
        definition.dps.put("1", Dp.Switch1);
        definition.observableDps.add(Dp.Switch1);
        definition.type = Type.Switch1;
        definition.connectType = TYPE_ZIGBEE;
        definitions.put("9cgdqn2y", definition);


        // Another smoke sensor using the same ids and Dps as the earlier one.
        definition = new DeviceDefinition();
        definition.type = Type.SmogSensor;
        definition.dpKeys.put(Dp.SmogAlarm, "1");
        definition.dpKeys.put(Dp.TemperAlarm, "4");
        definition.dpKeys.put(Dp.Battery, "15");
        definition.dps.put("1", Dp.SmogAlarm);
        definition.dps.put("4", Dp.TemperAlarm);
        definition.dps.put("15", Dp.Battery);
        definition.observableDps.add(Dp.SmogAlarm);
        definition.observableDps.add(Dp.TemperAlarm);
        definition.observableDps.add(Dp.Battery);
        definitions.put("h6wqqthw", definition);

        definition = new DeviceDefinition();
        definition.type = Type.SmogSensor;
        definition.dpKeys.put(Dp.SmogAlarm, "1");
        definition.dpKeys.put(Dp.TemperAlarm, "4");
        definition.dpKeys.put(Dp.Battery, "15");
        definition.dps.put("1", Dp.SmogAlarm);
        definition.dps.put("15", Dp.Battery);
        definition.observableDps.add(Dp.SmogAlarm);
        definition.observableDps.add(Dp.Battery);
        definitions.put("tob46aoq", definition);

        // Gas alarm only, at id 1; rule descriptions treat the string "1" as triggered.
        definition = new DeviceDefinition();
        definition.type = Type.GasSensor;
        definition.dpKeys.put(Dp.GasAlarm, "1");
        definition.dps.put("1", Dp.GasAlarm);
        definition.observableDps.add(Dp.GasAlarm);
        definitions.put("zkajqybq", definition);

        definition = new DeviceDefinition();
        definition.type = Type.GasSensor;
        definition.dpKeys.put(Dp.GasAlarm, "1");
        definition.dps.put("1", Dp.GasAlarm);
        definition.observableDps.add(Dp.GasAlarm);
        definitions.put("4z5hspgj", definition);

        // Another water sensor with the alarm at id 1 and battery at id 4, matching the earlier
        // water-sensor entry.
        definition = new DeviceDefinition();
        definition.type = Type.WaterSensor;
        definition.dpKeys.put(Dp.WaterSense, "1");
        definition.dpKeys.put(Dp.Battery, "4");
        definition.dps.put("1", Dp.WaterSense);
        definition.dps.put("4", Dp.Battery);
        definition.observableDps.add(Dp.WaterSense);
        definition.observableDps.add(Dp.Battery);
        definitions.put("sqmd19i1", definition);
    }
}
