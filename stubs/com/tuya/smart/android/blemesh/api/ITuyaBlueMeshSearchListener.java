// Stand-in for the vendor SDK's ITuyaBlueMeshSearchListener (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

public interface ITuyaBlueMeshSearchListener {
    void onSearched(SearchDeviceBean deviceBean);

    void onSearchFinish();
}
