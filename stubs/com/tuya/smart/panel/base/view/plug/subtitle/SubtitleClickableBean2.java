// Stand-in for the vendor panel's SubtitleClickableBean2 (not served by any registry): a value row that may flag something new (the firmware row).
package com.tuya.smart.panel.base.view.plug.subtitle;

import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;

public class SubtitleClickableBean2 extends SubTitleClickableBean {
    private boolean hasNew;

    public boolean isHasNew() { return hasNew; }
    public void setHasNew(boolean hasNew) { this.hasNew = hasNew; }
}
