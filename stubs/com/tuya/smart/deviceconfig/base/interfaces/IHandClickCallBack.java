// Stand-in for the vendor pairing bundle's IHandClickCallBack (not served by any registry): clicks in the two lists of device categories.
package com.tuya.smart.deviceconfig.base.interfaces;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;

public interface IHandClickCallBack {
    void leftClick(int position);

    void rightClick(CategoryLevelThirdBean bean, int level3Id, String id);
}
