// Stand-in for the vendor SDK's ApiParams (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base;

import com.alibaba.fastjson.JSONObject;

public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private JSONObject postData = new JSONObject();

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }

    public String getApiVersion() { return apiVersion; }

    public JSONObject getPostData() { return postData; }

    public void setPostData(JSONObject postData) { this.postData = postData; }
}
