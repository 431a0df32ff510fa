// Stand-in for the vendor's OnFamilyDetailObserver (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface OnFamilyDetailObserver {
    void onGetCurrentFamilyDetail(HomeBean homeBean);
}
