// Stand-in for the vendor pairing core's ITyLocalNetworkSearchManager (not served by any registry): the search for gateways on the local network.
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;

public interface ITyLocalNetworkSearchManager {
    void startSearch(IDataResponse<SearchDeviceInfoBean> response);
}
