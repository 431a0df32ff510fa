/*
 * List delegate for header rows. It claims only HeaderViewBean items, inflates the device header
 * layout, creates a HeaderViewHolder for each view and binds each bean through it. Click handling
 * is left to one Clickable instance: it builds the operator, and it takes the text-item listener
 * passed in through setOnTextItemClickListener.
 */
package com.tuya.smart.panel.base.view.plug.header;

import android.content.Context;
import android.view.View;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.clickable.Clickable;
import com.tuya.smart.uispec.list.plug.text.clickable.IClickAble;

public class HeaderUIDelegate extends BaseUIDelegate<HeaderViewBean, HeaderViewHolder> {

    private Context mContext;
    /**
     * Used both by generateOperator and by setOnTextItemClickListener, so the listener and the
     * operator go through the same object.
     */
    private IClickAble mClickable;

    public HeaderUIDelegate(Context context) {
        super(context);
        this.mContext = context;
        mClickable = new Clickable();
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof HeaderViewBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_recycler_item_dev_base;
    }

    @Override
    protected void updateViewHolder(HeaderViewHolder viewHolder, HeaderViewBean t) {
        // Passes the stored context so the holder can load the localized room label.
        viewHolder.update(mContext, t);
    }

    @Override
    protected HeaderViewHolder generateViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    /**
     * Hands the listener to the shared Clickable.
     */
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        mClickable.setOnTextItemClickListener(listener);
    }

}
