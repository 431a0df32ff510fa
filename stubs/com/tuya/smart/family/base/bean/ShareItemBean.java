// Stand-in for the vendor's ShareItemBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.base.bean;

import com.tuya.smart.family.base.constant.ShareType;

public class ShareItemBean {
    public ShareItemBean(int a0, int a1, ShareType a2) {
    }
    private boolean followByTheme;
    public boolean getFollowByTheme() { return followByTheme; }
    public void setFollowByTheme(boolean followByTheme) { this.followByTheme = followByTheme; }
}
