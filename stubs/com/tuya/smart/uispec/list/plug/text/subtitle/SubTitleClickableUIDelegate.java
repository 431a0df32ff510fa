// Stand-in for the vendor UI specs list's SubTitleClickableUIDelegate (not served by any registry): the rows of SubTitleClickableBean.
package com.tuya.smart.uispec.list.plug.text.subtitle;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextUIDelegate;

public class SubTitleClickableUIDelegate extends TextUIDelegate<SubTitleClickableBean, SubTitleViewHolder> {
    public SubTitleClickableUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof SubTitleClickableBean;
    }

    @Override
    protected SubTitleViewHolder generateViewHolder(View view) {
        return new SubTitleViewHolder(view);
    }
}
