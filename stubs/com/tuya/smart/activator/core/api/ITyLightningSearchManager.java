// Stand-in for the vendor pairing core's ITyLightningSearchManager (not served by any registry): the search for devices paired in one step.
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;

import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import java.util.List;

public interface ITyLightningSearchManager {
    void startSearch(List<String> devIds, Long homeId, Long timeOut, IDataResponse<SearchDeviceInfoBean> response);

    void stopSearch();

    void cancelActive(List<? extends DeviceScanConfigBean> devices);
}
