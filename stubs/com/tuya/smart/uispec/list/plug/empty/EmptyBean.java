// Stand-in for the vendor UI specs list's EmptyBean (not served by any registry): a blank gap row (height in dp).
package com.tuya.smart.uispec.list.plug.empty;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class EmptyBean extends IUIItemBean {
    private int heightDp = 10;

    public int getHeightDp() { return heightDp; }
    public void setHeightDp(int heightDp) { this.heightDp = heightDp; }
}
