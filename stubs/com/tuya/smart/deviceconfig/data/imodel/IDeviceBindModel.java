// Stand-in for the vendor pairing bundle's IDeviceBindModel (not served by any registry): binds GPRS and NB-IoT devices to a home.
package com.tuya.smart.deviceconfig.data.imodel;

import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;

public interface IDeviceBindModel {
    void bindGprsDevice(long gid, String devId, String timeZone, IDataCallBack callBack);

    void bindNbiotDevice(long gid, String hid, String timeZone, IDataCallBack callBack);

    void onDestroy();
}
