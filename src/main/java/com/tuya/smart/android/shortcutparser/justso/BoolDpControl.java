/*
 * Models an on/off data point control. At construction it turns the raw value into a boolean and
 * looks up the status text under a key built from the schema code. It also fills the two on/off
 * options for the UI. The options are refilled only when a display map is present, so with a null
 * map getBoolDps stays empty.
 */
package com.tuya.smart.android.shortcutparser.justso;

import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IBoolDpControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类似开关，输出的是boolean。
 */
public class BoolDpControl extends DpControl implements IBoolDpControl {

    public SchemaHolder boolVariable;
    public List<Pair<Boolean, String>> boolDps = new ArrayList<>();

    public BoolDpControl(String dpId, Object originVal, SchemaBean schemaBean, HashMap<String, String> displayMsg) {
        super(dpId, originVal, schemaBean);
        boolVariable = new SchemaHolder(schemaBean, displayMsg);
        initStatus();
    }

    public void initStatus() {
        // A null or non-Boolean value counts as off, so the status becomes the off text.
        boolean val = SchemaHolder.toBoolean(value);
        String name = resolveDisplayName(boolVariable.getSchema().getCode(), val, boolVariable.getDisplayMsgs());
        setStatus(name);
    }

    @Override
    public List<Pair<Boolean, String>> getBoolDps() {
        return boolDps;
    }

    public final void fillBoolPairs(String code, HashMap<String, String> displayMsgs){
        boolDps.clear();
        String on = buildDpKey(code, true);
        String off = buildDpKey(code, false);
        String onDisplayName = displayMsgs.get(on);
        String offDisplayName = displayMsgs.get(off);
        // An option with no text in the map falls back to its raw key, e.g. quickop_dp_switch_on.
        on = TextUtils.isEmpty(onDisplayName)? on : onDisplayName;
        off = TextUtils.isEmpty(offDisplayName)? off : offDisplayName;
        boolDps.add(new Pair<Boolean, String>(true, on));
        boolDps.add(new Pair<Boolean, String>(false, off));
    }

    /**
     * Returns the text for the current value, or "" when the map is null or has no entry; unlike
     * the options, the status gets no key fallback.
     */
    public final String resolveDisplayName(String code, boolean val, HashMap<String, String> displayMsgs){
        String s = buildDpKey(code, val);
        if(displayMsgs != null){
            s = displayMsgs.get(s);
            fillBoolPairs(code, displayMsgs);
        } else {
            s = null;
        }
        if(TextUtils.isEmpty(s)){
            return "";
        }
        return s;
    }

    public final String buildDpKey(String code, boolean val){
        if(code == null){
            code = "";
        }
        // Lowercased after joining, so code Switch with true gives quickop_dp_switch_on, and a
        // null code gives quickop_dp__on.
        return ("quickop_dp_" + code + (val? "_on" : "_off")).toLowerCase();
    }

    @Override
    public String getDps(Object dpVal) {
        JSONObject dps = new JSONObject();
        try {
            // dpVal must be a Boolean; any other type throws ClassCastException, which is not
            // caught here.
            dps.put(dpId, ((Boolean)dpVal).booleanValue());
        }catch (JSONException e){
            return "";
        }
        return dps.toString();
    }
}
