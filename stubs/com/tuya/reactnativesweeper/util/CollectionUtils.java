// Stand-in for the vendor sweeper plug-in's CollectionUtils (not served by any registry).
package com.tuya.reactnativesweeper.util;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
