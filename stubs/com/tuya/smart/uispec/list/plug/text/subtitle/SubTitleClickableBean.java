// Stand-in for the vendor UI specs list's SubTitleClickableBean (not served by any registry): a row with a value (subtitle) that opens something.
package com.tuya.smart.uispec.list.plug.text.subtitle;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SubTitleClickableBean extends TextBean {
    private String subTitle;

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
}
