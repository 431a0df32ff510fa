// Stand-in for the vendor UI specs list's ClickableTextUIDelegate (not served by any registry): the rows of ClickableTextBean.
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.TextViewHolder;

public class ClickableTextUIDelegate extends TextUIDelegate<ClickableTextBean, TextViewHolder<ClickableTextBean>> {
    public ClickableTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof ClickableTextBean;
    }

    @Override
    protected TextViewHolder<ClickableTextBean> generateViewHolder(View view) {
        return new TextViewHolder<>(view);
    }
}
