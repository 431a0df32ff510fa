// Stand-in for the vendor panel's IDevInfoModel (not served by any registry): a device's information rows.
package com.tuya.smart.panel.base.model;

public interface IDevInfoModel {
    void getData(String devId);

    void onDestroy();
}
