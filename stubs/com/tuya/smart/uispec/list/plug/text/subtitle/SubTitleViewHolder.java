// Stand-in for the vendor UI specs list's SubTitleViewHolder (not served by any registry): the holder of a row of SubTitleClickableBean.
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.view.View;

import com.tuya.smart.uispec.list.plug.text.TextViewHolder;

public class SubTitleViewHolder extends TextViewHolder<SubTitleClickableBean> {
    public SubTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected String subTitle(SubTitleClickableBean bean) {
        return bean.getSubTitle();
    }
}
