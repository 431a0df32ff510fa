/*
 * Drives a light through standard codes in two directions. Reading turns the device's cached dps
 * into a LightDataPoint holding percentages and enum values. Writing turns percentages and enums
 * back into raw values and publishes them as commands. Both directions rely on the standard
 * product config cached by the base class, and on selectDpCode to map a standard code to the
 * device's real dp code and id. Numbers are scaled with the product schema's min and max, through
 * the paired toPercent and toValue. Most setters report an error through the callback when the
 * config is missing or the function can't be mapped.
 */
package com.tuya.smart.centralcontrol;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.centralcontrol.api.ILightListener;
import com.tuya.smart.sdk.centralcontrol.api.ITuyaLightDevice;
import com.tuya.smart.sdk.centralcontrol.api.bean.DpIdCodeBean;
import com.tuya.smart.sdk.centralcontrol.api.bean.LightDataPoint;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightScene;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightType;
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaLightDevice extends TuyaBaseDevice implements ITuyaLightDevice {

    public TuyaLightDevice(String devId) {
        super(devId);
    }

    /**
     * Turns a 0-100 percent into the raw value for a dp, looking the schema up by dp code. Returns
     * null when the product, schema, min or max can't be found. With min 10 and max 1000, percent
     * 50 gives 500.
     */
    private Integer calculateNumericalValue(String schemaId, int value) {
        final Integer rangeValue;

        ProductBean productBean = getProductBean();
        ProductBean.SchemaInfo schemaInfo = productBean == null ? null : productBean.getSchemaInfo();
        SchemaBean schemaBean = schemaInfo == null ? null : (SchemaBean) schemaInfo.getDpCodeSchemaMap().get(schemaId);
        if (schemaBean != null) {
            final HashMap<String, Object> map;
            final Integer min, max;

            // The schema property is JSON text, and only its min and max entries are read here.
            map = JSON.parseObject(schemaBean.property, new TypeReference<HashMap<String, Object>>() {});
            min = getIntProperty(map, "min");
            max = getIntProperty(map, "max");

            if (min != null && max != null) {
                rangeValue = toValue(value, min, max);
            } else {
                rangeValue = null;
            }
        } else {
            rangeValue = null;
        }

        return rangeValue;
    }

    /**
     * Reverse of calculateNumericalValue, except the schema is looked up by dp id in the schema
     * map, so callers must pass the id, not the code. With min 10 and max 1000, raw 500 gives 50.
     */
    private Integer calculatePercentageValue(String schemaId, int value) {
        final Integer percentage;

        ProductBean productBean = getProductBean();
        ProductBean.SchemaInfo schemaInfo = productBean == null ? null : productBean.getSchemaInfo();
        SchemaBean schemaBean = schemaInfo == null ? null : (SchemaBean) schemaInfo.getSchemaMap().get(schemaId);
        if (schemaBean != null) {
            final HashMap<String, Object> map;
            final Integer min, max;

            map = JSON.parseObject(schemaBean.property, new TypeReference<HashMap<String, Object>>() {});
            min = getIntProperty(map, "min");
            max = getIntProperty(map, "max");

            if (min != null && max != null) {
                percentage = toPercent(value, min, max);
            } else {
                percentage = null;
            }
        } else {
            percentage = null;
        }

        return percentage;
    }

    /**
     * Builds the read model from the cached dps. Returns null when there are no dps or none
     * convert. Fields stay unset for codes the config lacks or values that can't be interpreted.
     */
    private LightDataPoint convertDps2LightDataPoint(DeviceBean deviceBean) {
        final Map<String, Object> dps = deviceBean.getDps();
        if (dps == null || dps.isEmpty()) {
            return null;
        }

        // Re-keys raw dp ids to standard codes so the switch below can match on code names.
        Map<String, Object> map = TuyaHomeSdk.getDataInstance().getStandardConverter().convertIdToCodeMap(dps, devId);
        if (map.isEmpty()) {
            return null;
        }

        LightDataPoint lightDataPoint = new LightDataPoint();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String standardCode = entry.getKey();
            Object standardValue = entry.getValue();
            // Entries whose code has no function schema in the config are skipped, even though the
            // device reports them.
            DpIdCodeBean dpIdCodeBean = selectDpCode(standardProductConfig, standardCode);
            if (dpIdCodeBean == null) {
                continue;
            }

            switch (standardCode) {
                case "switch_led":
                    if (standardValue instanceof Boolean) {
                        lightDataPoint.powerSwitch = (Boolean) standardValue;
                    }
                    break;

                case "bright_value":
                case "bright_value_v2":
                    if (standardValue instanceof Integer) {
                        // The raw value is scaled to a percent with the schema's own min and max,
                        // which is why the v1 and v2 codes share this branch.
                        Integer percent = calculatePercentageValue(dpIdCodeBean.dpId, (Integer) standardValue);
                        if (percent != null) {
                            lightDataPoint.brightness = percent.intValue();
                        }
                    }
                    break;

                case "temp_value":
                case "temp_value_v2":
                    if (standardValue instanceof Integer) {
                        Integer percent = calculatePercentageValue(dpIdCodeBean.dpId, (Integer) standardValue);
                        if (percent != null) {
                            lightDataPoint.colorTemperature = percent.intValue();
                        }
                    }
                    break;

                case "work_mode":
                    if (standardValue instanceof String) {
                        LightMode lightMode;
                        switch ((String) standardValue) {
                            case "white":
                                lightMode = LightMode.MODE_WHITE;
                                break;
                            case "colour":
                                lightMode = LightMode.MODE_COLOUR;
                                break;
                            case "scene":
                                lightMode = LightMode.MODE_SCENE;
                                break;
                            default:
                                // Inside a switch nested in the for loop, continue moves on to the
                                // next dp, leaving workMode unset for an unknown mode.
                                continue;
                        }

                        lightDataPoint.workMode = lightMode;
                    }
                    break;

                case "scene_data":
                    if (standardValue instanceof String) {
                        String scene = (String) standardValue;
                        LightScene lightScene;

                        // Only the four fixed strings that scene() writes for this code are
                        // recognised; anything else leaves scene unset.
                        if (scene.equals("bd76000168ffff")) {
                            lightScene = LightScene.SCENE_GOODNIGHT;
                        } else if (scene.equals("fffcf70168ffff")) {
                            lightScene = LightScene.SCENE_READ;
                        } else if (scene.equals("cf38000168ffff")) {
                            lightScene = LightScene.SCENE_WORK;
                        } else if (scene.equals("3855b40168ffff")) {
                            lightScene = LightScene.SCENE_CASUAL;
                        } else {
                            continue;
                        }

                        lightDataPoint.scene = lightScene;
                    }
                    break;

                case "scene_data_v2":
                    if (standardValue instanceof String) {
                        String scene = (String) standardValue;
                        LightScene lightScene;

                        // v2 scene values are matched by their first two characters, the same
                        // prefixes that begin every string scene() sends.
                        if (scene.startsWith("00")) {
                            lightScene = LightScene.SCENE_GOODNIGHT;
                        } else if (scene.startsWith("01")) {
                            lightScene = LightScene.SCENE_READ;
                        } else if (scene.startsWith("02")) {
                            lightScene = LightScene.SCENE_WORK;
                        } else if (scene.startsWith("03")) {
                            lightScene = LightScene.SCENE_CASUAL;
                        } else {
                            continue;
                        }

                        lightDataPoint.scene = lightScene;
                    }
                    break;

                case "colour_data":
                    if (standardValue instanceof String) {
                        // The raw status value goes through the status schema parser first. An
                        // empty result means no status schema matched, and the dp is skipped.
                        String colorData = getColorData((String) standardValue, dpIdCodeBean);

                        if (TextUtils.isEmpty(colorData)) {
                            continue;
                        }

                        LightColourData lightColorData = JSON.parseObject(colorData, LightColourData.class);
                        if (lightColorData != null) {
                            // H is kept as sent, while S on 0-255 and V on 25-255 become percents.
                            // For example, V 128 gives 103*99/230 + 1 + 0.5, which truncates to
                            // 45.
                            lightColorData.setS(toPercent(lightColorData.getS(), 0, 255));
                            lightColorData.setV(toPercent(lightColorData.getV(), 25, 255));

                            lightDataPoint.colorHSV = lightColorData;
                        }
                    }
                    break;

                case "colour_data_v2":
                    if (standardValue instanceof String) {
                        String colorData = getColorData((String) standardValue, dpIdCodeBean);

                        if (TextUtils.isEmpty(colorData)) {
                            continue;
                        }

                        LightColourData lightColorData = JSON.parseObject(colorData, LightColourData.class);
                        if (lightColorData != null) {
                            // v2 uses 0-1000 for S and 10-1000 for V, so V 500 gives 50.
                            lightColorData.setS(toPercent(lightColorData.getS(), 0, 1000));
                            lightColorData.setV(toPercent(lightColorData.getV(), 10, 1000));

                            lightDataPoint.colorHSV = lightColorData;
                        }
                    }
                    break;
            }
        }

        return lightDataPoint;
    }

    /**
     * Finds the status schema with the same dp code and lets StandardParser decode the raw string,
     * then reads the decoded map at the standard code. Returns an empty string when no status
     * schema has that dp code. The dp id must be numeric text, because Integer.parseInt throws
     * otherwise.
     */
    private String getColorData(String colorString, DpIdCodeBean dpIdCodeBean) {

        for (ProductStandardConfig.StatusSchemaBean schemaBean : standardProductConfig.statusSchemaList) {
            if (TextUtils.equals(schemaBean.dpCode, dpIdCodeBean.dpCode)) {
                StandardParser standardParser = new StandardParser();
                Map<String, Object> map = standardParser.parseStatus(schemaBean, Integer.parseInt(dpIdCodeBean.dpId), colorString);
                return (String) map.get(dpIdCodeBean.standardCode);
            }
        }

        return "";
    }

    /**
     * String.valueOf turns a missing key into the text null, which is treated as absent. Any other
     * non-integer text makes parseInt throw NumberFormatException.
     */
    private Integer getIntProperty(HashMap<String, Object> map, String key) {
        final String s = String.valueOf(map.get(key));
        final Integer value;

        if (!TextUtils.equals(s, "null") && !TextUtils.isEmpty(s)) {
            value = Integer.parseInt(s);
        } else {
            value = null;
        }

        return value;
    }

    /**
     * Uses the product id from the device bean, unlike isSigLight, which uses the product id
     * stored in the standard config.
     */
    private ProductBean getProductBean() {
        ITuyaHomeDataManager dataManager = TuyaHomeSdk.getDataInstance();
        if (dataManager == null) {
            return null;
        }

        DeviceBean device = dataManager.getDeviceBean(devId);
        if (device == null) {
            return null;
        }

        return dataManager.getProductBean(device.getProductId());
    }

    /**
     * False whenever the config, data manager or product can't be found; otherwise returns the
     * product's hasSigMesh result.
     */
    private boolean isSigLight() {
        final boolean result;

        if (standardProductConfig == null) {
            return false;
        }

        ITuyaHomeDataManager dataManager = TuyaHomeSdk.getDataInstance();
        if (dataManager == null) {
            return false;
        }

        ProductBean productBean = dataManager.getProductBean(standardProductConfig.productId);
        if (productBean == null) {
            return false;
        }

        result = productBean.hasSigMesh();

        return result;
    }

    /**
     * Single-code form, used when reading, where the code is already known from the converted dps.
     */
    private DpIdCodeBean selectDpCode(ProductStandardConfig standardProductConfig, String standardCode) {
        return selectDpCode(standardProductConfig, standardCode, standardCode);
    }

    /**
     * Returns the first function schema whose standard code equals either argument, with the dp
     * code and id taken from its relation map. The bean's standardCode is the code that matched,
     * and it later decides v1 versus v2 handling. A schema with an empty relation map is passed
     * over and the search goes on. Null means no schema matched.
     */
    private DpIdCodeBean selectDpCode(ProductStandardConfig standardProductConfig, String standardCode1, String standardCode2) {
        DpIdCodeBean dpIdCodeBean = new DpIdCodeBean();

        for (ProductStandardConfig.FunctionSchemaBean functionSchemaBean : standardProductConfig.functionSchemaList) {
            if (TextUtils.equals(functionSchemaBean.standardCode, standardCode1) || TextUtils.equals(functionSchemaBean.standardCode, standardCode2)) {
                dpIdCodeBean.standardCode = functionSchemaBean.standardCode;

                HashMap<String, Object> relationDpIdMaps = functionSchemaBean.relationDpIdMaps;
                // When a function is paired with work_mode, use the other relation
                if (relationDpIdMaps.size() == 2 && relationDpIdMaps.get("work_mode") != null) {
                    for (Map.Entry<String, Object> entry : relationDpIdMaps.entrySet()) {
                        if (!TextUtils.equals(entry.getKey(), "work_mode")) {
                            dpIdCodeBean.dpCode = entry.getKey();
                            dpIdCodeBean.dpId = String.valueOf(entry.getValue());
                            return dpIdCodeBean;
                        }
                    }
                } else {
                    // Otherwise the first entry in HashMap iteration order is taken, so with
                    // several relations the pick depends on that order rather than on insertion.
                    for (Map.Entry<String, Object> entry : relationDpIdMaps.entrySet()) {
                        dpIdCodeBean.dpCode = entry.getKey();
                        dpIdCodeBean.dpId = String.valueOf(entry.getValue());
                        return dpIdCodeBean;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Maps a raw value in bottomValue..maxValue to 0-100. A positive bottom reserves 1 as the
     * lowest percent, so the raw minimum never reads as 0. Adding 0.5 rounds, and the result is
     * then clamped. For 500 on 10-1000: 490*99/990 + 1 + 0.5 = 50.5, giving 50.
     */
    private int toPercent(int value, int bottomValue, int maxValue) {
        int bottomPercent = (bottomValue > 0 ? 1 : 0);

        value = ((int) ((value - bottomValue) * (100.0 - bottomPercent) / (double) (maxValue - bottomValue) + bottomPercent + 0.5));
        value = value < bottomPercent ? bottomPercent : value;
        value = value > 100 ? 100 : value;

        return value;
    }

    /**
     * Inverse of toPercent, with the same reserved bottom percent, rounding and clamping to
     * bottomValue..maxValue. For 50 on 10-1000: 49*990/99 + 10 + 0.5 = 500.5, giving 500, so the
     * pair round-trips. Percent 0 computes to 0 and is clamped up to 10.
     */
    private int toValue(int percent, int bottomValue, int maxValue) {
        int bottomPercent = (bottomValue > 0 ? 1 : 0);

        int value = (int) ((percent - bottomPercent) * (maxValue - bottomValue) / (double) (100 - bottomPercent) + bottomValue + 0.5);
        value = value < bottomValue ? bottomValue : value;
        value = value > maxValue ? maxValue : value;

        return value;
    }

    /**
     * Uses whichever bright code, v1 or v2, the config lists first, scales the percent to its raw
     * range and publishes it under the standard code. Failure to map the code or the range ends in
     * the unsupported error. The percent isn't checked here, but toValue clamps the result.
     */
    @Override
    public void brightness(int percent, final IResultCallback callback) {
        if (standardProductConfig == null) {
            callback.onError("-1", "can not get standard product config.");
            return;
        }

        DpIdCodeBean idCodeBean = selectDpCode(standardProductConfig, "bright_value", "bright_value_v2");
        if (idCodeBean != null) {
            // Passes the dp code because calculateNumericalValue searches the dp code schema map.
            Integer value = calculateNumericalValue(idCodeBean.dpCode, percent);

            if (value != null) {
                Map<String, Object> dpCodes = new HashMap<>();
                dpCodes.put(idCodeBean.standardCode, value);
                L.d("TuyaLightDevice", "dpCodes: " + dpCodes);

                publishCommands(dpCodes, callback);
                return;
            }
        }

        callback.onError("-1", "This device not support such function.");
    }

    /**
     * Scales S and V from percents into the raw range of the colour code version the config has,
     * serialises H, S and V as JSON, and lets StandardParser build the dp command to publish.
     */
    @Override
    public void colorHSV(int h, int s, int v, IResultCallback callback) {
        if (standardProductConfig == null) {
            callback.onError("-1", "can not get standard product config.");
            return;
        }

        DpIdCodeBean idCodeBean = selectDpCode(standardProductConfig, "colour_data", "colour_data_v2");
        if (idCodeBean != null) {
            LightColourData lightColourData = new LightColourData();
            lightColourData.setH(h);

            if (TextUtils.equals(idCodeBean.standardCode, "colour_data_v2")) {
                // For example, v 50 becomes 500 on the v2 range here and 139 on the v1 range
                // below.
                lightColourData.setS(toValue(s, 0, 1000));
                lightColourData.setV(toValue(v, 10, 1000));
            } else {
                lightColourData.setS(toValue(s, 0, 255));
                lightColourData.setV(toValue(v, 25, 255));
            }

            String color = JSON.toJSONString(lightColourData);

            for (ProductStandardConfig.FunctionSchemaBean schemaBean : standardProductConfig.functionSchemaList) {
                // Each function schema carrying either colour code gets its own parse and
                // publishDps call with the same callback.
                if (schemaBean.standardCode.equals("colour_data_v2") || schemaBean.standardCode.equals("colour_data")) {
                    StandardParser standardParser = new StandardParser();
                    Map<String, Object> dpCodes = standardParser.parseCommand(schemaBean, color);

                    L.d("TuyaLightDevice", "dpCodes: " + dpCodes);
                    publishDps(JSONObject.toJSONString(dpCodes), callback);
                }
            }
            return;
        }

        callback.onError("-1", "This device not support such function.");
    }

    /**
     * Unlike brightness, this rejects a percent outside 0-100 before anything else. It then
     * follows the same lookup, scaling and publish path using the temp codes.
     */
    @Override
    public void colorTemperature(int percent, IResultCallback callback) {
        if (percent < 0 || percent > 100) {
            callback.onError("-1", "Illegal status value.");
            return;
        }

        if (standardProductConfig == null) {
            callback.onError("-1", "can not get standard product config.");
            return;
        }

        DpIdCodeBean idCodeBean = selectDpCode(standardProductConfig, "temp_value", "temp_value_v2");
        if (idCodeBean != null) {
            Integer value = calculateNumericalValue(idCodeBean.dpCode, percent);

            if (value != null) {
                Map<String, Object> dpCodes = new HashMap<>();
                dpCodes.put(idCodeBean.standardCode, value);
                L.d("TuyaLightDevice", "dpCodes: " + dpCodes);

                publishCommands(dpCodes, callback);
                return;
            }
        }

        callback.onError("-1", "This device not support such function.");
    }

    /**
     * Returns null when the data manager or device isn't available, or when
     * convertDps2LightDataPoint finds no dps to read.
     */
    @Override
    public LightDataPoint getLightDataPoint() {
        final LightDataPoint lightDataPoint;

        ITuyaHomeDataManager dataManager = TuyaHomeSdk.getDataInstance();
        if (dataManager == null) {
            return null;
        }

        DeviceBean deviceBean = dataManager.getDeviceBean(devId);
        if (deviceBean == null) {
            return null;
        }

        lightDataPoint = convertDps2LightDataPoint(deviceBean);

        return lightDataPoint;
    }

    /**
     * Adds 1 for each bright code, 2 for temp and 4 for colour, then maps the sum to a type. Codes
     * are tested with contains, so v2 codes count too. Bright plus colour sums to 5 and gives
     * TYPE_4. Sums of 2 and 6, where temp appears without bright, and any sum not listed fall back
     * to DEFAULT.
     */
    @Override
    public LightType lightType() {
        if (standardProductConfig == null) {
            return LightType.DEFAULT;
        }

        int type = 0;
        List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList = standardProductConfig.functionSchemaList;

        if (functionSchemaList != null && !functionSchemaList.isEmpty()) {
            for (ProductStandardConfig.FunctionSchemaBean functionSchemaBean : functionSchemaList) {
                String standardCode = functionSchemaBean.standardCode;

                if (standardCode.contains("bright_value")) {
                    type += 1;
                } else if (standardCode.contains("temp_value")) {
                    type += 2;
                } else if (standardCode.contains("colour_data")) {
                    type += 4;
                }
            }
        }

        switch (type) {
            case 1:
                return LightType.TYPE_1;
            case 3:
                return LightType.TYPE_2;
            case 4:
                return LightType.TYPE_3;
            case 5:
                return LightType.TYPE_4;
            case 7:
                return LightType.TYPE_5;
        }

        return LightType.DEFAULT;
    }

    /**
     * Sends switch_led directly without consulting the standard config, so it is published even
     * when the config is missing.
     */
    @Override
    public void powerSwitch(boolean open, IResultCallback callback) {
        Map<String, Object> dpCodes = new HashMap<>();
        dpCodes.put("switch_led", open);

        publishCommands(dpCodes, callback);
    }

    /**
     * Adapts ILightListener to a device listener that ignores events for other device ids.
     */
    @Override
    public void registerLightListener(ILightListener listener) {
        registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String s) {
                if (s.equals(devId)) {
                    listener.onDevInfoUpdate();
                }
            }

            @Override
            public void onDpUpdate(String s, String s1) {
                if (s.equals(devId)) {
                    // The second argument is ignored; the listener gets a LightDataPoint rebuilt
                    // from the cached dps, which holds every current value and may be null.
                    listener.onDpUpdate(getLightDataPoint());
                }
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
                if (s.equals(devId)) {
                    listener.onNetworkStatusChanged(b);
                }
            }

            @Override
            public void onRemoved(String s) {
                if (s.equals(devId)) {
                    listener.onRemoved();
                }
            }

            @Override
            public void onStatusChanged(String s, boolean b) {
                if (s.equals(devId)) {
                    listener.onStatusChanged(b);
                }
            }
        });
    }

    /**
     * Chooses the scene string in a fixed order. Products for which isSigLight is true get
     * two-character codes, whatever the scene code version. Otherwise scene_data gets the four
     * fixed v1 strings, and v2 gets a string chosen by lightType. An empty string, from an
     * unlisted scene or a DEFAULT light type, ends in the unsupported error instead of a publish.
     */
    @Override
    public void scene(LightScene lightScene, IResultCallback callback) {
        if (standardProductConfig == null) {
            callback.onError("-1", "can not get standard product config.");
            return;
        }

        DpIdCodeBean idCodeBean = selectDpCode(standardProductConfig, "scene_data", "scene_data_v2");
        if (idCodeBean != null) {
            String scene;
            String standardCode = idCodeBean.standardCode;

            if (isSigLight()) {
                switch (lightScene) {
                    case SCENE_GOODNIGHT:
                        scene = "00";
                        break;
                    case SCENE_READ:
                        scene = "01";
                        break;
                    case SCENE_WORK:
                        scene = "02";
                        break;
                    case SCENE_CASUAL:
                        scene = "03";
                        break;
                    default:
                        scene = "";
                }
            } else if (standardCode.equals("scene_data")) {
                switch (lightScene) {
                    case SCENE_GOODNIGHT:
                        scene = "bd76000168ffff";
                        break;
                    case SCENE_READ:
                        scene = "fffcf70168ffff";
                        break;
                    case SCENE_WORK:
                        scene = "cf38000168ffff";
                        break;
                    case SCENE_CASUAL:
                        scene = "3855b40168ffff";
                        break;
                    default:
                        scene = "";
                }
            } else {
                LightType type = lightType();

                // By lightType's sums, TYPE_1 and TYPE_4 (bright, with or without colour) share
                // one set, and TYPE_2 and TYPE_5 (bright and temp) share another. TYPE_3 (colour
                // only) has a third set, and DEFAULT sends nothing.
                switch (type) {
                    case TYPE_1:
                    case TYPE_4:
                        switch (lightScene) {
                            case SCENE_GOODNIGHT:
                                scene = "000e0d0000000000000000c803e8";
                                break;
                            case SCENE_READ:
                                scene = "010e0d0000000000000003e803e8";
                                break;
                            case SCENE_WORK:
                                scene = "020e0d0000000000000003e803e8";
                                break;
                            case SCENE_CASUAL:
                                scene = "030e0d0000000000000001f403e8";
                                break;
                            default:
                                scene = "";
                        }
                        break;
                    case TYPE_2:
                    case TYPE_5:
                        switch (lightScene) {
                            case SCENE_GOODNIGHT:
                                scene = "000e0d0000000000000000c80000";
                                break;
                            case SCENE_READ:
                                scene = "010e0d0000000000000003e801f4";
                                break;
                            case SCENE_WORK:
                                scene = "020e0d0000000000000003e803e8";
                                break;
                            case SCENE_CASUAL:
                                scene = "030e0d0000000000000001f401f4";
                                break;
                            default:
                                scene = "";
                        }
                        break;
                    case TYPE_3:
                        switch (lightScene) {
                            case SCENE_GOODNIGHT:
                                scene = "000e0d00002e03e802cc00000000";
                                break;
                            case SCENE_READ:
                                scene = "010e0d000084000003e800000000";
                                break;
                            case SCENE_WORK:
                                scene = "020e0d00001403e803e800000000";
                                break;
                            case SCENE_CASUAL:
                                scene = "030e0d0000e80383031c00000000";
                                break;
                            default:
                                scene = "";
                        }
                        break;
                    default:
                        scene = "";
                }
            }

            if (!TextUtils.isEmpty(scene)) {
                Map<String, Object> dpCodes = new HashMap<>();
                dpCodes.put(idCodeBean.standardCode, scene);
                L.d("TuyaLightDevice", "dpCodes: " + dpCodes);

                publishCommands(dpCodes, callback);
                return;
            }
        }

        callback.onError("-1", "This device not support such function.");
    }

    /**
     * Maps the enum to the text work_mode value and publishes it without checking the config. Any
     * mode not listed falls back to white.
     */
    @Override
    public void workMode(LightMode lightMode, IResultCallback callback) {
        Map<String, Object> dpCodes = new HashMap<>();

        String workMode;
        switch (lightMode) {
            case MODE_WHITE:
                workMode = "white";
                break;
            case MODE_COLOUR:
                workMode = "colour";
                break;
            case MODE_SCENE:
                workMode = "scene";
                break;
            default:
                workMode = "white";
        }
        dpCodes.put("work_mode", workMode);

        publishCommands(dpCodes, callback);
    }
}
