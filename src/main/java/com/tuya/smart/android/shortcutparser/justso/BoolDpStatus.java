/*
 * Read-only status text for a boolean data point, resolved once at construction from the display
 * map.
 */
package com.tuya.smart.android.shortcutparser.justso;

import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.HashMap;

public class BoolDpStatus extends DpStatus {

    public BoolDpStatus(String dpId, Object originVal, SchemaBean schemaBean, HashMap<String, String> displayMsg) {
        super(dpId, originVal);
        String status = resolveDisplayStatus(schemaBean.getCode(), SchemaHolder.toBoolean(originVal), displayMsg);
        setDisplayStatus(status);
    }

    public final String resolveDisplayStatus(String code, boolean val, HashMap<String, String> displayMsgs){
        String s = buildDpKey(code, val);
        if(displayMsgs != null){
            s = displayMsgs.get(s);
        } else {
            s = null;
        }
        if(TextUtils.isEmpty(s)){
            return "";
        }
        return s;
    }

    public final String buildDpKey(String code, boolean val){
        // Uses the dp_ prefix, not quickop_dp_, so display-only entries need their own keys, e.g.
        // dp_switch_off; the whole key is lowercased.
        return ("dp_" + code + (val? "_on" : "_off")).toLowerCase();
    }
}
