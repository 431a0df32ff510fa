package com.telvivio.android.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.telvivio.android.global.callback.DataCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: fetches the update info (JSON: versionCode, updateInfo[], apkUrl) and downloads the APK.
 * The info URL is the setting "telvivio.update.url" (a system property); with none set, there is no update.
 */
public class UpdateUtil {
    public static final OkHttpClient client = new OkHttpClient();

    public static class UpdateInfo {
        public int versionCode;
        public List<String> updateInfo;
        public String apkUrl;
    }

    /** The callback runs on OkHttp's thread with the info, or null when none could be had. */
    public static void getUpdateInfo(DataCallback<UpdateInfo> callback) {
        String url = System.getProperty("telvivio.update.url");
        if (url == null || url.isEmpty()) {
            callback.callback(null);
            return;
        }
        client.newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                UpdateInfo info = null;
                try {
                    info = JSON.parseObject(response.body().string(), UpdateInfo.class);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                callback.callback(info);
            }
        });
    }

    /**
     * Downloads the APK into the app's cache and offers it to the package installer through the
     * app's file provider, since the installer can't read the cache by path.
     */
    public static void downloadApk(Activity activity, String apkUrl) {
        UiUtils.toast("正在下载更新...");
        client.newCall(new Request.Builder().get().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> UiUtils.toast("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File apk = new File(activity.getCacheDir(), "update.apk");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(() -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    } catch (Exception e) {
                        UiUtils.toast(apk.getAbsolutePath());
                    }
                });
            }
        });
    }
}
