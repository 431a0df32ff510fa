// Stand-in for the vendor's IHomeListView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import java.util.List;

public interface IHomeListView {
    boolean isForeground();

    void loadStart();

    void loadFinish();

    void showNetWorkTipView(int ipcNum);

    void hideNetWorkTipView();

    void updateFamilyName(String name);

    void showUpdateBt(boolean haveNewVersion);

    void updateToolbar(boolean isQuickOPVisible);

    void updateDashboard(boolean offlineMode);

    void updateHeadPic();

    void onFamilyUpdated();

    void updateData(HomeProperty homeProperty, List<RoomUIBean> roomList, List<HomeItemUIBean> itemBeanList);

    void updateNoneDataByError();

    void clearUICache();

    void setIpcPreviewVisible(boolean isIpcPreview);

    void startDeviceDiscovery();

    void onRequestFailure(String requestCode, String errorMsg);

    void finishActivity();

    void showToast(String msg);

    void showToast(int resID);

    void showLoading();

    void showLoading(int resID);

    void hideLoading();
}
