// Stand-in for the vendor panel's IFirmwareUpgrade (not served by any registry): a device's firmware check.
package com.tuya.smart.panel.ota.api;

public interface IFirmwareUpgrade {
    void autoCheck();

    void onDestroy();
}
