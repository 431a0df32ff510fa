// Stand-in for the vendor UI specs list's AbsTextViewHolder (not served by any registry): a row's holder; update gives
// the row its bean's id and tag.
package com.tuya.smart.uispec.list.plug.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public class AbsTextViewHolder<T extends IUIItemBean> extends RecyclerView.ViewHolder {
    public AbsTextViewHolder(View itemView) {
        super(itemView);
    }

    public void update(T bean) {
        if (bean.getId() != 0) itemView.setId(bean.getId());
        itemView.setTag(bean.getTag());
    }
}
