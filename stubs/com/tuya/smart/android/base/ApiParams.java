// Stand-in for the vendor SDK's ApiParams (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base;

import com.alibaba.fastjson.JSONObject;

public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private JSONObject postData = new JSONObject();
    private long gid;
    private boolean sessionRequire = true;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    /** The country code picks a region; the stand-in cloud is a single region. */
    public ApiParams(String apiName, String apiVersion, String countryCode) {
        this(apiName, apiVersion);
    }

    public String getApiName() { return apiName; }

    public String getApiVersion() { return apiVersion; }

    public JSONObject getPostData() { return postData; }

    public void setPostData(JSONObject postData) { this.postData = postData; }

    public void putPostData(String key, Object value) { postData.put(key, value); }

    /** The home the request is about. */
    public void setGid(long gid) { this.gid = gid; }

    public long getGid() { return gid; }

    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }

    public boolean isSessionRequire() { return sessionRequire; }

    /** Answers are not cached in process here, so this changes nothing. */
    public void setShouldCache(boolean shouldCache) {
    }
}
