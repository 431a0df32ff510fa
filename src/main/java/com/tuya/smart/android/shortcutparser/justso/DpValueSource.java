/*
 * Holds an enum data point's schema, its display map and the allowed values parsed from the schema
 * property. It also holds a display name list that starts empty and is filled by the owning
 * control.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.impl.parser.control.EnumSchemaExBean;

import java.util.ArrayList;
import java.util.HashMap;

public class DpValueSource {

    public SchemaBean schema;
    public HashMap<String, String> displayMsgs;
    public ArrayList<Object> range;
    public ArrayList<String> displayNames;

    public DpValueSource(SchemaBean originVal, HashMap<String, String> displayMsg) {
        this.schema = originVal;
        // Parses the property JSON with fastjson; the range is added into a new list, so later
        // changes to this list do not reach the parsed bean.
        EnumSchemaExBean exBean = JSONObject.parseObject(originVal.getProperty(), EnumSchemaExBean.class);
        range = new ArrayList<>();
        range.addAll(exBean.getRange());
        this.displayMsgs = displayMsg;
        displayNames = new ArrayList<>();
    }

    public ArrayList<String> getDisplayNames() {
        return this.displayNames;
    }

    public ArrayList<Object> getRange() {
        return range;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    public HashMap<String, String> getDisplayMsgs() {
        return displayMsgs;
    }
}
