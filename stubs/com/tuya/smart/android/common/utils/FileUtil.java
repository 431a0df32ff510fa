// Stand-in for the vendor SDK's FileUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import java.io.File;

public class FileUtil {
    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }
}
