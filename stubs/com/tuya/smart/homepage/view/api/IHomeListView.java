// Stand-in for the vendor's IHomeListView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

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
    void onRequestFailure(String requestCode, String errorMsg);
    void setIpcPreviewVisible(boolean isIpcPreview);
    void showLoading();
    void showLoading(int resID);
    void showNetWorkTipView(int ipcNum);
    void showToast(int resID);
    void showToast(int resID);
    void showUpdateBt(boolean haveNewVersion);
    void startDeviceDiscovery();
    void updateDashboard(boolean offlineMode);
    void updateData(HomeProperty homeProperty, List<RoomUIBean> roomList, List<HomeItemUIBean> itemBeanList);
    void updateFamilyName(String name);
    void updateHeadPic();
    void updateNoneDataByError();
    void updateToolbar(boolean isQuickOPVisible);
}
