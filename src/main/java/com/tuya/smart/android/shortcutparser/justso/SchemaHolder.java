/*
 * Pairs a schema with the display map for a boolean control and offers a lenient Boolean
 * conversion.
 */
package com.tuya.smart.android.shortcutparser.justso;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.HashMap;

public class SchemaHolder {

    public SchemaBean schema;
    public HashMap<String, String> displayMsgs;

    public SchemaHolder(SchemaBean originVal, HashMap<String, String> displayMsg) {
        this.displayMsgs = displayMsg;
        this.schema = originVal;
    }

    public HashMap<String, String> getDisplayMsgs() {
        return displayMsgs;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    /**
     * Null or any non-Boolean, such as the String "true", gives false; the failed cast prints a
     * stack trace.
     */
    public static boolean toBoolean(Object val) {
        if (val != null) {
            try {
                return (boolean) val;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
