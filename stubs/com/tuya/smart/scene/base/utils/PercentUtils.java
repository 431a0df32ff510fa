// Stand-in for the vendor scene bundle's PercentUtils (not served by any registry): shows dp values as percentages of their range; only the members its files call.
package com.tuya.smart.scene.base.utils;

import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.Map;

public class PercentUtils {

    /** The dp's schema asks for a 0-100 percentage. */
    public static boolean isPercent(Map<String, SchemaExt> schemaMap, String dpId) {
        return styleOf(schemaMap, dpId, "percent");
    }

    /** The dp's schema asks for a 1-100 percentage. */
    public static boolean isPercent1(Map<String, SchemaExt> schemaMap, String dpId) {
        return styleOf(schemaMap, dpId, "percent1");
    }

    private static boolean styleOf(Map<String, SchemaExt> schemaMap, String dpId, String style) {
        SchemaExt schema = schemaMap == null ? null : schemaMap.get(dpId);
        return schema != null && style.equals(schema.getInputStyle());
    }

    public static String getPercent(int value, int min, int max) {
        return (max <= min ? 0 : Math.round((value - min) * 100f / (max - min))) + "%";
    }

    public static String getPercentFromOne(int value, int min, int max) {
        return (max <= min ? 1 : 1 + Math.round((value - min) * 99f / (max - min))) + "%";
    }

    public static int percentToValue(int percent, int min, int max) {
        return min + Math.round(percent * (max - min) / 100f);
    }

    public static int percentToValueFromOne(int percent, int min, int max) {
        return min + Math.round((percent - 1) * (max - min) / 99f);
    }
}
