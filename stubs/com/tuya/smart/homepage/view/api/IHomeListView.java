// Stand-in for the vendor's IHomeListView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeProperty;
import java.util.List;

public interface IHomeListView {
    boolean isForeground();
    void clearUICache();
    void finishActivity();
    void hideLoading();
    void hideNetWorkTipView();
    void loadFinish();
    void loadStart();
    void onFamilyUpdated();
    void onRequestFailure(String a0, String a1);
    void setIpcPreviewVisible(boolean a0);
    void showLoading();
    void showLoading(int a0);
    void showNetWorkTipView(int a0);
    void showToast(String a0);
    void showToast(int a0);
    void showUpdateBt(boolean a0);
    void startDeviceDiscovery();
    void updateDashboard(boolean a0);
    void updateData(HomeProperty a0, List a1, List a2);
    void updateFamilyName(String a0);
    void updateHeadPic();
    void updateNoneDataByError();
    void updateToolbar(boolean a0);
}
