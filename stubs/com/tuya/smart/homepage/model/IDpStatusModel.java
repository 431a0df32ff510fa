// Stand-in for the vendor's IDpStatusModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.bean.GroupBean;

public interface IDpStatusModel {
    GroupBean getOriginalData(String id);

    IClientParseBean getDeviceParseBean(String deviceId);

    int requestDpGroupOperate(String id, String dpCmd);

    int requestDpOperate(String id, String dpCmd);

    void onDestroy();
}
