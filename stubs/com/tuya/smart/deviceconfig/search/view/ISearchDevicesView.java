// Stand-in for the vendor pairing bundle's ISearchDevicesView (not served by any registry): the device-kind search page.
package com.tuya.smart.deviceconfig.search.view;

public interface ISearchDevicesView {
    void isSupportSearch(boolean support);

    void onGetDevicesFailure();
}
