// Stand-in for the vendor upload plug-in's StorageSign (not served by any registry): where the cloud stores a file.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

public class StorageSign {
    private String key;
    private String url;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
