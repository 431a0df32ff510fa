// Stand-in for the vendor share bundle's Downloader (not served by any registry): downloads a file to the cache
// folder on a worker thread and answers on the main thread.
package com.tuya.share.core;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Downloader {

    public interface ResultCallback {
        void onSuccess(String absPath);

        void onFailed();
    }

    public static void downloadFile(final Activity activity, final String url, final ResultCallback callback) {
        new Thread(() -> {
            File file = new File(activity.getCacheDir(), "share_" + Integer.toHexString(url.hashCode()));
            boolean ok;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final boolean done = ok;
            activity.runOnUiThread(() -> {
                if (done) {
                    callback.onSuccess(file.getAbsolutePath());
                } else {
                    callback.onFailed();
                }
            });
        }).start();
    }
}
