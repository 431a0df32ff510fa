// Stand-in for the vendor SDK's TuyaSmartNetWork (not served by any registry): only the members this app calls.
package com.tuya.smart.android.network;

import android.content.Context;
import com.tuya.smart.sdk.TuyaSdk;
import okhttp3.OkHttpClient;

public class TuyaSmartNetWork {
    private static OkHttpClient client;

    public static Context getAppContext() {
        return TuyaSdk.getApplication();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
