// Stand-in for the vendor's FamilyHomeDataManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import java.util.List;

public class FamilyHomeDataManager {
    private static final FamilyHomeDataManager INSTANCE = new FamilyHomeDataManager();
    public static FamilyHomeDataManager getInstance() { return INSTANCE; }
    public interface OnDataGetListener {
        ITuyaHome getCurrentTuyaHome();
        List<HomeItemUIBean> getUIBeanList();
        boolean isAdmin();
        boolean isBLEOpen();
        boolean isBLEPermissionAllowed();
        boolean isSubItemShown(String gwId);
        void notifyDataChanged(boolean needRemoveData, boolean needRemeasureShown);
        void requestBLEPermission();
    }
}
