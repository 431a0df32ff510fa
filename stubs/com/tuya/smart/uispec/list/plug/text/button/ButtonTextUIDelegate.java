// Stand-in for the vendor UI specs list's ButtonTextUIDelegate (not served by any registry): the rows of ButtonTextBean.
package com.tuya.smart.uispec.list.plug.text.button;

import android.content.Context;
import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextUIDelegate;

public class ButtonTextUIDelegate extends TextUIDelegate<ButtonTextBean, ButtonTextViewHolder> {
    public ButtonTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof ButtonTextBean;
    }

    @Override
    protected ButtonTextViewHolder generateViewHolder(View view) {
        return new ButtonTextViewHolder(view);
    }
}
