/*
 * Callback that hands back one menu item built asynchronously.
 */
package com.tuya.smart.panel.base.service;

import com.tuya.smart.panel.base.bean.IMenuBean;

public interface IMenuItemCallback {
    void setMenuItem(IMenuBean menuBean);
}
