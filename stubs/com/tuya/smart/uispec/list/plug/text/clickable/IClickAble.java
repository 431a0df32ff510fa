// Stand-in for the vendor UI specs list's IClickAble (not served by any registry): gives rows a click operator.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public interface IClickAble {
    IOperator generateOperator();

    void setOnTextItemClickListener(OnTextItemClickListener listener);
}
