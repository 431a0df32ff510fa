// Stand-in for the vendor's MyDeviceListUpdateModel (not served by any registry): news that the device list changed.
package com.tuyasmart.stencil.event.type;

public class MyDeviceListUpdateModel {
}
