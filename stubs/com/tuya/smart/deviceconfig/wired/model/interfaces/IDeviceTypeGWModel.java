// Stand-in for the vendor pairing bundle's IDeviceTypeGWModel (not served by any registry): finds gateways and their product info.
package com.tuya.smart.deviceconfig.wired.model.interfaces;

import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

public interface IDeviceTypeGWModel {
    void requestGatewayDevList();

    void requestGwInfo(HgwBean hgwBean);

    List getGwInfoList();

    void onDestroySearcher();
}
