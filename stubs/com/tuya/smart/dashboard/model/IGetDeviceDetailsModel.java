// Stand-in for the vendor's IGetDeviceDetailsModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.model;

import com.alibaba.fastjson.JSONObject;

public interface IGetDeviceDetailsModel {
    void getDeviceDetails(long gid, int limit, JSONObject options);

    void getUnit(String uniType);
}
