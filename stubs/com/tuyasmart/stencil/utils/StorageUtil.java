// Stand-in for the vendor stencil's StorageUtil (not served by any registry): the app's cache folders and the size of a set of folders.
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class StorageUtil {

    /** The SDK's cache folder, in the app's (external if there is one) cache. */
    public static String getTuyaCacheDirectory() {
        Context context = MicroContext.getApplication();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "tuya").getAbsolutePath();
    }

    /** The part of the cache that clearing the cache may delete. */
    public static String getTuyaDeletableCacheDirectory() {
        return getTuyaCacheDirectory() + File.separator + "deletable";
    }

    public static File getInternalCacheDirectory(Context context, String type) {
        File dir = type == null || type.isEmpty() ? context.getCacheDir() : new File(context.getCacheDir(), type);
        dir.mkdirs();
        return dir;
    }

    public static String getExternalCacheDirectory(Context context, String type) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = type == null || type.isEmpty() ? base : new File(base, type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The total size of the files under the paths, in megabytes, e.g. "1.25M". */
    public static String getStorageSizeForM(List<String> paths) {
        long bytes = 0;
        for (String path : paths) {
            bytes += size(new File(path));
        }
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
