// Stand-in for the vendor UI specs list's SubHeadingDelegate (not served by any registry): the rows of SubHeadingTextBean.
package com.tuya.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextUIDelegate;

public class SubHeadingDelegate extends TextUIDelegate<SubHeadingTextBean, SubHeadingViewHolder> {
    public SubHeadingDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof SubHeadingTextBean;
    }

    @Override
    protected SubHeadingViewHolder generateViewHolder(View view) {
        return new SubHeadingViewHolder(view);
    }
}
