// Part of the stand-in for the vendor UI specs list (not served by any registry): a text row's holder: title and subtitle.
package com.tuya.smart.uispec.list.plug.text;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.panel.R;

public class TextViewHolder<T extends TextBean> extends AbsTextViewHolder<T> {
    protected final TextView title;
    protected final TextView subTitle;

    public TextViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_uispec_title);
        subTitle = itemView.findViewById(R.id.tv_uispec_subtitle);
    }

    @Override
    public void update(T bean) {
        super.update(bean);
        title.setText(bean.getText());
        String sub = subTitle(bean);
        subTitle.setText(sub);
        subTitle.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
    }

    protected String subTitle(T bean) {
        return null;
    }

    public TextView getSubTitle() {
        return subTitle;
    }
}
