// Stand-in for the vendor UI specs list's TextBean (not served by any registry): a text row: its text and extras.
package com.tuya.smart.uispec.list.plug.text;

import android.os.Bundle;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class TextBean extends IUIItemBean {
    private String text;
    private Bundle bundle = new Bundle();

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Bundle getBundle() { return bundle; }
    public void setBundle(Bundle bundle) { this.bundle = bundle; }
}
