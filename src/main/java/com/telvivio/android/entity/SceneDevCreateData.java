/*
 * Holds the pieces gathered while building a device scene, and turns an infrared air-conditioner
 * action into the task properties the scene needs. IrAcOperation keeps power, mode, temperature
 * and wind in its task's executor property map under the keys "101" to "104". setupProperties
 * reads them back, derives an IR code key and looks up the device's cached remote record and key
 * codes. It then writes send-IR parameters into that same executor map and the remote details into
 * the extra property map. getDesc turns the same stored values into a display string.
 */
package com.telvivio.android.entity;

import com.alibaba.fastjson.JSONObject;
import com.telvivio.android.R;
import com.telvivio.android.util.UiUtils;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneDevCreateData {

    public ArrayList<Object> conditions;
    /**
     * Keyed by any object; each value maps a DeviceDefinition.Dp to the value chosen for it.
     */
    public HashMap<Object, HashMap<DeviceDefinition.Dp, Object>> tasks;
    public HashMap<String, IrAcOperation> irOperations;

    public SceneDevCreateData() {
        conditions = new ArrayList<>();
        tasks = new HashMap<>();
        irOperations = new HashMap<>();
    }


    /**
     * 场景中的红外空调动作：通过 mode、temp、wind 和开关状态生成对应的红外指令 key。
     */

    public static class IrAcOperation{

        /**
         * Its executor and extra property maps back every getter and setter below, so the setters
         * change this task directly.
         */
        public SceneTask task;

        public IrAcOperation() {
            task = new SceneTask();
            task.setActionExecutor("irIssueVii");

            initProperties();
        }

        public IrAcOperation(SceneTask task) {
            this.task = new SceneTask();
            this.task = task;

            // Makes sure both property maps exist, so the setters and getters can call put and get
            // without null checks.
            initProperties();
        }

        /**
         * Only fills maps that are null, so a task passed in keeps the properties it already has.
         */
        private void initProperties() {
            if(task.getExtraProperty() == null) {
                HashMap<String, Object> extraProps = new HashMap<>();
                task.setExtraProperty(extraProps);
            }
            if(task.getExecutorProperty() == null) {
                HashMap<String, Object> execProps = new HashMap<>();
                task.setExecutorProperty(execProps);
            }
        }


        public Integer getMode() {
            return getIntExecProp("102");
        }
        public void setMode(int m) {
            // Mode, wind and temperature are stored as strings; the getters also accept Integer,
            // so values read back the same in either form.
            task.getExecutorProperty().put("102", String.valueOf(m));
        }

        public Integer getWind() {
            return getIntExecProp("104");
        }
        public void setWind(int w) {
            task.getExecutorProperty().put("104", String.valueOf(w));
        }
        public Integer getTemp() {
            return getIntExecProp("103");
        }
        public void setTemp(int t) {
            task.getExecutorProperty().put("103", String.valueOf(t));
        }

        public Boolean isPowerOn() {
            return getBoolExecProp("101");
        }
        public void setPowerOn(boolean on) {
            // Power is stored as a Boolean rather than a string.
            task.getExecutorProperty().put("101", on);
        }

        /**
         * A string is parsed, and an unparsable one such as "abc" gives 0; an Integer is returned
         * as is; a missing key or any other type gives null, which callers treat as not set.
         */
        private Integer getIntExecProp(String key) {
            Object obj = task.getExecutorProperty().get(key);
            if(obj instanceof String) {
                try {
                    int v = Integer.parseInt((String)obj);
                    return v;
                } catch(Exception ex) {
                    return 0;
                }
            }
            if(obj instanceof Integer) {
                return (int)obj;
            }
            return null;
        }

        /**
         * Boolean.parseBoolean gives true only for "true" in any case, so every other string reads
         * as false; null means the key is absent or has another type.
         */
        private Boolean getBoolExecProp(String key) {
            Object obj = task.getExecutorProperty().get(key);
            if(obj instanceof String) {
                try {
                    boolean v = Boolean.parseBoolean((String)obj);
                    return v;
                } catch(Exception ex) {
                    return false;
                }
            }
            if(obj instanceof Boolean) {
                return (boolean)obj;
            }
            return null;
        }

        public String getActionName() {
            // Uses the first entry in the map's iteration order and the first string in its list;
            // returns an empty string when either is null or empty.
            Map<String, List<String>> descMap = task.getActionDisplayNew();
            if(descMap != null && !descMap.isEmpty()) {
                List<String> list = descMap.values().iterator().next();
                if(list != null && !list.isEmpty()) {
                    return list.get(0);
                }
            }
            return "";
        }

        /**
         * For example, mode 1, temperature 26 and wind 2 give "M1_T26_S2".
         */
        public static String getIrCodeKey(int mode, int temp, int wind) {
            return "M"+mode+"_T"+temp+"_S"+wind;
        }

        /**
         * Call after the setters. If the record or key code cache for devId is empty, only the
         * entity id is set and the method returns.
         */
        public void setupProperties(String devId) {
            task.setEntityId(devId);

            IrRecord record = TuyaSdkUtils.getRecordCache(devId);
            IrKeyCode keyCodeResp = TuyaSdkUtils.getKeyCodeCache(devId);
            if(record == null || keyCodeResp == null) return;

            Boolean isPowerOn = isPowerOn();
            if(isPowerOn == null) isPowerOn = false;

            Integer wind = getWind();
            Integer temp = getTemp();
            Integer mode = getMode();
            Map<String, Object> extraProps = task.getExtraProperty();

            //------------- 设置key extra props --------------------
            String key;
            // Off gives "power_off". On with none of mode, temp or wind set gives "power_on".
            // Otherwise any missing part defaults to mode 0, temp 19 or wind 0; for example, only
            // temp 24 set gives "M0_T24_S0".
            if(!isPowerOn) key = "power_off";
            else {
                if(mode == null && temp == null && wind == null) {
                    key = "power_on";
                }
                else {
                    if(mode == null) mode = 0;
                    if(temp == null) temp = 19;
                    if(wind == null) wind = 0;
                    key = getIrCodeKey(mode, temp, wind);
                }
            }
            extraProps.put("key", key);

            //------------- 设置devTypeId, gwId, remoteId, vender extra props --------------------
            extraProps.put("devTypeId", record.getDevTypeId());
            extraProps.put("gwId", record.getGwId());
            extraProps.put("remoteId", record.getRemoteId());
            extraProps.put("vender", record.getVender());

            //------------- 设置executorProperty props --------------------
            String irSendId = null;       // 红外控制的 dp Id
            // Set to true when the device's parent has the category "qt" (case ignored).
            boolean gateway_device = false;
            ITuyaHomeDataManager manager = TuyaHomeSdk.getDataInstance();
            DeviceBean deviceBean = manager.getDeviceBean(devId);
            if(deviceBean != null) {
                ProductBean productBean = deviceBean.getProductBean();
                ProductBean.SchemaInfo schemaInfo = null;
                if(productBean != null) schemaInfo = productBean.getSchemaInfo();
                Map<String, SchemaBean> schema = null;
                if(schemaInfo != null) schema = schemaInfo.getDpCodeSchemaMap();
                SchemaBean irSendSchemaBean = null;
                // The dp id of the "ir_send" code, if the schema has one, picks the JSON form of
                // the action below.
                if(schema != null) irSendSchemaBean = schema.get("ir_send");
                if(irSendSchemaBean != null) {
                    irSendId = irSendSchemaBean.getId();
                }

                String parentId = deviceBean.getParentId();
                if(parentId != null) {
                    DeviceBean parentDeviceBean = manager.getDeviceBean(parentId);
                    if(parentDeviceBean != null && "qt".equalsIgnoreCase(parentDeviceBean.getDeviceCategory())) {
                        gateway_device = true;
                    }
                }
            }

            Map<String, Object> actions = task.getExecutorProperty();
            List<IrKeyCode.CompressPulseListBean> keyCodeList = keyCodeResp.getCompressPulseList();

            // Takes the first key code whose key matches. If none matches, no pulse field is
            // written.
            String compressPulse = null;
            for(int i=0; i<keyCodeList.size(); ++i) {
                IrKeyCode.CompressPulseListBean bean = keyCodeList.get(i);
                if(key.equals(bean.getKey())) {
                    compressPulse = bean.getCompressPulse();
                    break;
                }
            }
            // With an ir_send dp, the whole command goes in as one JSON string under that dp id.
            // Otherwise it is split into the numbered entries "1", "13", "10", "3" and "4".
            if(irSendId != null) {
                JSONObject obj = new JSONObject();
                obj.put("control", "send_ir");
                obj.put("type", 0);
                obj.put("delay", 300);
                obj.put("head", keyCodeResp.getRemoteCode());
                if(compressPulse != null) obj.put("key1", compressPulse);

                actions.put(irSendId, obj.toString());
            }
            else {
                actions.put("1", "send_ir");
                // Gateway children get the string "3"; other devices get the record type as an
                // Integer.
                actions.put("13", gateway_device ? "3" : Integer.valueOf(record.getType()));
                actions.put("10", 300);
                actions.put("3", keyCodeResp.getRemoteCode());
                if(compressPulse != null) {
                    actions.put("4", compressPulse);
                }
            }
        }


        /**
         * Returns "" when power was never set, and only the power state when on with no other
         * values. Otherwise each set value adds a "label:value;" segment.
         */
        public String getDesc() {
            Boolean isPowerOn = isPowerOn();
            if(isPowerOn == null) return "";
            if(!isPowerOn) {
                return "开关:关闭";
            }
            Integer mWind = getWind();
            Integer mTemp = getTemp();
            Integer mMode = getMode();
            if(mMode == null && mTemp == null && mWind == null) {
                return "开关:开启";
            }
            StringBuilder sb = new StringBuilder();
            if(mMode != null) {
                String[] mode = UiUtils.getContext().getResources().getStringArray(R.array.ac_work_mode);
                String modeName;
                // Only indices 1 up to length-1 are looked up; 0, negative or out-of-range modes
                // show the cold mode string.
                if (mMode > 0 && mMode < mode.length) {
                    modeName = mode[mMode];
                } else {
                    modeName = UiUtils.getString(R.string.cold_mode);
                }
                sb.append("模式:").append(modeName).append(";");
            }
            if(mTemp != null) {
                sb.append("温度:").append(mTemp).append(";");
            }
            if(mWind != null) {
                String[] wind = UiUtils.getContext().getResources().getStringArray(R.array.ac_wind);
                String windName;
                // Same index rule as mode: 0 or out-of-range values show the auto gear string.
                if (mWind > 0 && mWind < wind.length) {
                    windName = wind[mWind];
                } else {
                    windName = UiUtils.getString(R.string.auto_gear);
                }
                sb.append("风量:").append(windName).append(";");
            }
            // Removes the trailing ";". The builder is never empty here, because at least one
            // value was non-null.
            return sb.substring(0, sb.length()-1);
        }

    }
}
