// Stand-in for the vendor UI specs list's SubHeadingViewHolder (not served by any registry): the holder of a row of SubHeadingTextBean.
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.view.View;

import com.tuya.smart.uispec.list.plug.text.TextViewHolder;

public class SubHeadingViewHolder extends TextViewHolder<SubHeadingTextBean> {
    public SubHeadingViewHolder(View itemView) {
        super(itemView);
    }
}
