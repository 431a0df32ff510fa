// Stand-in for the vendor UI specs list's Clickable (not served by any registry): a click on a text row reaches the listener.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;

public class Clickable implements IClickAble {
    private OnTextItemClickListener listener;

    @Override
    public IOperator generateOperator() {
        return (view, bean) -> view.setOnClickListener(v -> {
            if (listener != null && bean instanceof TextBean) listener.onItemClick((TextBean) bean);
        });
    }

    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        this.listener = listener;
    }
}
