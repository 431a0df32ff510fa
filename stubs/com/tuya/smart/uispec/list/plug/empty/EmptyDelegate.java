// Stand-in for the vendor UI specs list's EmptyDelegate (not served by any registry): the spacing rows (EmptyBean).
package com.tuya.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;

import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;

public class EmptyDelegate extends BaseUIDelegate<EmptyBean, EmptyViewHolder> {
    public EmptyDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean bean) {
        return bean instanceof EmptyBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.uispec_empty_item;
    }

    @Override
    protected void updateViewHolder(EmptyViewHolder holder, EmptyBean bean) {
        holder.itemView.getLayoutParams().height = (int) (bean.getHeightDp() * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    protected EmptyViewHolder generateViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    protected IOperator generateOperator() {
        return null;
    }
}
