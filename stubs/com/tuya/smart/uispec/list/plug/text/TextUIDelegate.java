// Part of the stand-in for the vendor UI specs list (not served by any registry): the text rows' common delegate: a row
// of the layout uispec_text_item (title, subtitle), clickable when a listener is set.
package com.tuya.smart.uispec.list.plug.text;

import android.content.Context;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;

public abstract class TextUIDelegate<T extends TextBean, VH extends TextViewHolder<T>> extends BaseUIDelegate<T, VH> {
    private final Clickable clickable = new Clickable();

    public TextUIDelegate(Context context) {
        super(context);
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        clickable.setOnTextItemClickListener(listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.uispec_text_item;
    }

    @Override
    protected void updateViewHolder(VH holder, T bean) {
        holder.update(bean);
    }

    @Override
    protected IOperator generateOperator() {
        return clickable.generateOperator();
    }
}
