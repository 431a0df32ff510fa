// Stand-in for the vendor's OnFamilyChangeExObserver2 (not served by any registry): told of family shifts, removals, renames and list changes.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface OnFamilyChangeExObserver2 extends OnFamilyChangeExObserver {
    void onFamilyShift(long homeId, String homeName);

    void onNotifyNoneFamily();

    void onNotifyNoneFamily(boolean isFromPushService);

    void onNotifyAvailableFamiliesChanged(List<HomeBean> familyBeanList, HomeBean currentHomeBean);

    void onCurrentFamilyRemoved(long homeId, String currentFamilyName, boolean isSignalHome);

    void onCurrentFamilyNameChanged(String newFamilyName);
}
