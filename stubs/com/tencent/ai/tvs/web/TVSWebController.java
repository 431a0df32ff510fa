// Stand-in for Tencent AI TVS's TVSWebController (no registry serves TVS): only the listener of its web pages' events.
package com.tencent.ai.tvs.web;

import android.content.Intent;

import com.tencent.ai.tvs.env.ELoginPlatform;

import org.json.JSONObject;

public class TVSWebController {

    public interface BusinessEventListener {
        void onLoginResult(ELoginPlatform platform, int errorCode);

        void onTokenRefreshResult(ELoginPlatform platform, int errorCode);

        void onReceiveProxyData(JSONObject data);

        void onPickFile(Intent intent);

        void requireCloseWebView();
    }
}
