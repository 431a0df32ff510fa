// Stand-in for the vendor SDK's IGwSearchListener (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.hardware.bean.HgwBean;

public interface IGwSearchListener {
    void onDevFind(HgwBean bean);
}
