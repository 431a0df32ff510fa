// Stand-in for the vendor's IDataAreaSelectView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.view;

import com.tuya.smart.android.user.bean.Region;

public interface IDataAreaSelectView {
    void onServiceResult(String a0, int a1);
    void showRegionData(Region a0);
    void switchRegionError(String a0, String a1);
    void switchRegionSuc();
}
