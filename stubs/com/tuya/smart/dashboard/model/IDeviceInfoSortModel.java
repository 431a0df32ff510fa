// Stand-in for the vendor's IDeviceInfoSortModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.model;

public interface IDeviceInfoSortModel {

}
