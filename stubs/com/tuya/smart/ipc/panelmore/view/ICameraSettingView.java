// Stand-in for the vendor camera bundle's ICameraSettingView (not served by any registry): the camera settings page as its presenter uses it.
package com.tuya.smart.ipc.panelmore.view;

import android.content.Intent;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSettingView {
    void updateSettingList(List<IDisplayableItem> items);

    void gotoActivity(Intent intent);

    void gotoActivity(Intent intent, int requestCode);

    void exit(int resultCode);

    void showLoading();

    void hideLoading();

    void showToast(int resId);
}
