// Stand-in for the vendor SDK's IWarningMsgListener (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.WarnMessageBean;

public interface IWarningMsgListener {
    void onWarnMessageArrived(WarnMessageBean bean);
}
