// Stand-in for the vendor's IHomepageModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import java.util.List;

public interface IHomepageModel {
    long costAUpdateRequest(long a0);
    Object getClickData(HomeItemUIBean a0);
    boolean getCurrentCacheFamilyId();
    int getCurrentFamilyRole();
    void getCurrentStyle();
    void getHomeUIBeanList();
    void getLocalDeviceList();
    long getReachedTheLimitNum();
    Object getRoomUIBeanList();
    boolean isBLEEnable();
    boolean isInCurrentFamilyAdmin();
    void queryDeviceAllowMaxNum();
    void requestAvailableFamilies();
    void requestConfig();
    void requestData();
    void requestDataFirstLoad();
    void requestWarnData();
    void shiftFamily(long a0);
    void shiftStyle();
    void updateBLEStatus(Object a0, boolean a1);
    void updateCacheData();
    void updateShownData(List a0, HomeItemUIBean a1, Object a2);
}
