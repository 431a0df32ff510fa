// Stand-in for the vendor panel's IconChooseBusiness (not served by any registry): the icons a device's product
// offers, asked of the SDK's cloud.
package com.tuya.smart.panel.base.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.ProductImageBean;

import java.util.ArrayList;

public class IconChooseBusiness extends Business {
    private boolean destroyed;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getIconListData(String devId, ResultListener<ArrayList<ProductImageBean>> listener) {
        if (!destroyed) asyncRequest(PanelMoreBusiness.params("panel.device.icon.list", "devId", devId), (Class) ArrayList.class, (ResultListener) listener);
    }

    public void onDestroy() {
        destroyed = true;
    }
}
