// Stand-in for the vendor's ShareItemBean (not served by any registry): one way to share an invitation (title, icon, kind).
package com.tuya.smart.family.base.bean;

import com.tuya.smart.family.base.constant.ShareType;

public class ShareItemBean {
    private final int titleRes;
    private final int iconRes;
    private final ShareType type;
    private boolean followByTheme;

    public ShareItemBean(int titleRes, int iconRes, ShareType type) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ShareType getType() {
        return type;
    }

    public boolean isFollowByTheme() {
        return followByTheme;
    }

    public void setFollowByTheme(boolean followByTheme) {
        this.followByTheme = followByTheme;
    }
}
