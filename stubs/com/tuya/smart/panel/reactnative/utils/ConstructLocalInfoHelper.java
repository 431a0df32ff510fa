// Stand-in for the vendor panel's ConstructLocalInfoHelper (not served by any registry): whether the process still
// holds the signed-in user's data a restored panel needs.
package com.tuya.smart.panel.reactnative.utils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class ConstructLocalInfoHelper {
    private static final ConstructLocalInfoHelper INSTANCE = new ConstructLocalInfoHelper();

    public static ConstructLocalInfoHelper getInstance() {
        return INSTANCE;
    }

    public boolean isMemoryValidated() {
        return TuyaHomeSdk.getUserInstance().isLogin();
    }
}
