// Stand-in for the vendor scene bundle's SceneIcon (not served by any registry): an icon of a scene card.
package com.tuya.smart.scene.api.bean;

public class SceneIcon {
    private String type;
    private String url;
    private boolean isRemoved;
    private String defaultIconName;
    private String removeIconName;
    private int localResId;

    public SceneIcon() {
    }

    public SceneIcon(String type, String url, boolean isRemoved, String defaultIconName, String removeIconName, int localResId) {
        this.type = type;
        this.url = url;
        this.isRemoved = isRemoved;
        this.defaultIconName = defaultIconName;
        this.removeIconName = removeIconName;
        this.localResId = localResId;
    }

    public void setIsRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsRemoved() {
        return isRemoved;
    }

    public void setDefaultIconName(String defaultIconName) {
        this.defaultIconName = defaultIconName;
    }

    public void setRemoveIconName(String removeIconName) {
        this.removeIconName = removeIconName;
    }

    public int getLocalResId() {
        return localResId;
    }

    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }
}
