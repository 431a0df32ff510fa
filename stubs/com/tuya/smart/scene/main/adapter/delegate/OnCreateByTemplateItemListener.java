// Stand-in for the vendor scene bundle's OnCreateByTemplateItemListener (not served by any registry): a listener of the scene list.
package com.tuya.smart.scene.main.adapter.delegate;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

public interface OnCreateByTemplateItemListener {
    void onItemClick(int position, SmartSceneBean bean);
    void onEditClick(SmartSceneBean bean);
}
