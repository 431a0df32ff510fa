// Stand-in for the vendor panel's HorizontalListBean (not served by any registry): the row of a device's third-party controls.
package com.tuya.smart.panel.base.view.plug.horizontalList;

import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.List;

public class HorizontalListBean extends IUIItemBean {
    private List<ThirdControlBean> list;

    public List<ThirdControlBean> getList() { return list; }
    public void setList(List<ThirdControlBean> list) { this.list = list; }
}
