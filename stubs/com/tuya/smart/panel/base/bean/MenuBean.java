// Stand-in for the vendor panel's MenuBean (not served by any registry): a menu entry as a list row, with its border.
package com.tuya.smart.panel.base.bean;

import com.tuyasmart.stencil.bean.BorderBean;

public class MenuBean {
    private IMenuBean data;
    private int switchMode;
    private BorderBean borderBean;

    public IMenuBean getData() { return data; }
    public void setData(IMenuBean data) { this.data = data; }
    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public BorderBean getBorderBean() { return borderBean; }
    public void setBorderBean(BorderBean borderBean) { this.borderBean = borderBean; }
}
