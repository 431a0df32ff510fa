// Stand-in for the vendor upload plug-in's UploadHelper (not served by any registry).
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils;

import java.io.File;

public class UploadHelper {

    /** Deletes the files in the cache folder (which may be null). */
    public static void deleteImageCacheFile(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
