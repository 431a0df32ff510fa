// Stand-in for the vendor's MyDeviceListUpdateModel (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event.type;

public class MyDeviceListUpdateModel {

}
