/*
 * Models a choice data point. From the schema's allowed values it builds one display name per
 * value, in range order. It sets the status to the name of the value that equals the current raw
 * value. When no value matches, the status keeps its null default.
 */
package com.tuya.smart.android.shortcutparser.justso;

import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IEnumDpControl;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EnumDpControl extends DpControl implements IEnumDpControl {

    public DpValueSource enumVariable;
    public EnumDpControl(String dpId, Object originVal, SchemaBean schemaBean, HashMap<String, String> displayMsg) {
        super(dpId, originVal, schemaBean);
        enumVariable = new DpValueSource(schemaBean, displayMsg);
        rebuildOptions();
    }

    public final void buildOptions(){
        for(Object value: enumVariable.getRange()){
            String name = resolveOptionName(enumVariable.getSchema().getCode(), String.valueOf(value), enumVariable.getDisplayMsgs());
            enumVariable.getDisplayNames().add(name);
            // Matching uses equals, so the types must agree: a range entry "low" matches the
            // String "low" only, and a later equal entry overwrites the status.
            if (value.equals(this.value)) {
                // 当前的状态
                setStatus(name);
            }
        }
    }

    /**
     * Clears first so that repeated calls do not append a second set of names.
     */
    public void rebuildOptions() {
        enumVariable.getDisplayNames().clear();
        buildOptions();
    }

    public final String resolveOptionName(String code, String option, HashMap<String, String> displayMsg){
        // Example: code Mode and option Low give quickop_dp_mode_low; with no text in the map, the
        // key itself is the name. displayMsg must not be null here.
        String name = "quickop_dp_" + code + "_" + option;
        name = name.toLowerCase();
        String nameFetched = displayMsg.get(name);
        if (!TextUtils.isEmpty(nameFetched)) {
            name = nameFetched;
        }
        return name;
    }

    /**
     * 范围内所有值的展示名称
     */
    @Override
    public ArrayList<String> getDisplayNameList() {
        return enumVariable.getDisplayNames();
    }

    @Override
    public String getDps(Object dpVal) {
        JSONObject dps = new JSONObject();
        try {
            dps.put(dpId, dpVal);
        }catch (JSONException e){
            return "";
        }
        return dps.toString();
    }

    /**
     * 范围内所有的值
     */
    @Override
    public ArrayList<Object> getRangList() {
        return enumVariable.getRange();
    }
}
