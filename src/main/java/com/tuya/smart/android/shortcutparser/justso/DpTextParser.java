/*
 * Turns an enum dp value into display text: the constructor scans the range from DpValueSource
 * and, for an entry equal to the value, stores the localized string from lookupDpText as the
 * display status.
 */
package com.tuya.smart.android.shortcutparser.justso;

import android.text.TextUtils;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.HashMap;

/**
 * Resolves the localized text of an enum dp value.
 */
public class DpTextParser extends DpStatus {

    public DpValueSource valueSource;

    public DpTextParser(String dpSchemaCode, Object value, SchemaBean schemaBean,
                        HashMap<String, String> lang) {
        super(dpSchemaCode, value);
        valueSource = new DpValueSource(schemaBean, lang);
        for (Object valueItem : valueSource.getRange()) {
            // If no range entry matches, for example when value is null, setDisplayStatus is never
            // called here.
            if (valueItem.equals(value)) {
                String target = String.valueOf(valueItem);
                this.setDisplayStatus(lookupDpText(schemaBean.getCode(), target, valueSource.getDisplayMsgs()));
            }
        }
    }

    public final String lookupDpText(String code, String value, HashMap<String, String> lang) {
        // The key is lowercased, so code Mode and value Auto give dp_mode_auto; missing or empty
        // text yields "".
        String key = ("dp_" + code + "_" + value).toLowerCase();
        String dpText = lang.get(key);
        return TextUtils.isEmpty(dpText) ? "" : dpText;
    }
}
