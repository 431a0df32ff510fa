// Stand-in for the vendor's MessageContainerBean (not served by any registry): a tab of the message centre.
package com.tuya.smart.message.base.bean;

public class MessageContainerBean {
    private final String title;
    private final int type;
    private final boolean hasNew;
    private final String tag;
    private final String statKey;
    private final int icon;

    public MessageContainerBean(String title, int type, boolean hasNew, String tag, String statKey, int icon) {
        this.title = title;
        this.type = type;
        this.hasNew = hasNew;
        this.tag = tag;
        this.statKey = statKey;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public String getTag() {
        return tag;
    }

    public String getStatKey() {
        return statKey;
    }

    public int getIcon() {
        return icon;
    }
}
