// Stand-in for the vendor UI specs list's IOperator (not served by any registry): what a row does when the user acts on it.
package com.tuya.smart.uispec.list.operate;

import android.view.View;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

public interface IOperator {
    void operate(View view, IUIItemBean bean);
}
