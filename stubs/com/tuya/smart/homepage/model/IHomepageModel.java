// Stand-in for the vendor's IHomepageModel (not served by any registry): the home page's model: the device list repository plus the
// page configuration and the device limit.
package com.tuya.smart.homepage.model;

public interface IHomepageModel extends IDeviceListRepo {
    void requestConfig();

    void queryDeviceAllowMaxNum();

    long getReachedTheLimitNum();
}
