// Stand-in for the vendor SDK's IRequestUpgradeInfoCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import java.util.ArrayList;

public interface IRequestUpgradeInfoCallback {
    void onSuccess(ArrayList<BLEUpgradeBean> list);

    void onError(String code, String error);
}
