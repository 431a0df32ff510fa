// Stand-in for the vendor SDK's StorageSign (not served by any registry): only the members this app calls.
package com.tuya.sdk.user.bean;

import java.util.Map;

public class StorageSign {
    private String url;
    private Map<String, String> headers;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public Map<String, String> getHeaders() { return headers; }

    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
}
