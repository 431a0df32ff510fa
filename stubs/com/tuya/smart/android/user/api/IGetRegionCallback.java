// Stand-in for the vendor SDK's IGetRegionCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.Region;

public interface IGetRegionCallback {
    void onSuccess(Region region);

    void onError(String code, String error);
}
