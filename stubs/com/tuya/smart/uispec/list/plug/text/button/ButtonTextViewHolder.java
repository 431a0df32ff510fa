// Stand-in for the vendor UI specs list's ButtonTextViewHolder (not served by any registry): the holder of a row of ButtonTextBean.
package com.tuya.smart.uispec.list.plug.text.button;

import android.view.View;

import com.tuya.smart.uispec.list.plug.text.TextViewHolder;

public class ButtonTextViewHolder extends TextViewHolder<ButtonTextBean> {
    public ButtonTextViewHolder(View itemView) {
        super(itemView);
    }
}
