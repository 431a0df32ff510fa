// Stand-in for the vendor panel's IPanelMoreView (not served by any registry): the "more" page as its presenters use it.
package com.tuya.smart.panel.base.view;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public interface IPanelMoreView {
    void updateMenuList(List<IUIItemBean> items);

    void showLoading();

    void hideLoading();

    void finishActivity();
}
