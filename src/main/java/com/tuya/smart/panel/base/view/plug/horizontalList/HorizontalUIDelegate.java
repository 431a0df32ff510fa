/*
 * List delegate for the horizontal control strip. It claims HorizontalListBean items, inflates the
 * third-control layout and creates HorizontalUIViewHolder with its context and the device id. It
 * returns no operator, because taps are handled inside the holder.
 */
package com.tuya.smart.panel.base.view.plug.horizontalList;

import android.content.Context;
import android.view.View;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;

public class HorizontalUIDelegate extends BaseUIDelegate<HorizontalListBean, HorizontalUIViewHolder> {
    /**
     * Passed to every holder, which adds it to integration requests and URLs.
     */
    private String devId;

    public HorizontalUIDelegate(Context context, String devId) {
        super(context);
        this.devId = devId;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iUIItemBean) {
        return iUIItemBean instanceof HorizontalListBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panel_component_third_control;
    }

    @Override
    protected void updateViewHolder(HorizontalUIViewHolder viewHolder, HorizontalListBean t) {
        viewHolder.update(t);
    }

    @Override
    protected HorizontalUIViewHolder generateViewHolder(View view) {
        // Uses the context field from BaseUIDelegate.
        return new HorizontalUIViewHolder(view, mContext, devId);
    }

    @Override
    protected IOperator generateOperator() {
        // Returns null, so the base class gets no operator for this row type.
        return null;
    }
}
