// Stand-in for the vendor's ITyDiscover (not served by any registry): the nearby-device discovery of the pairing bundle.
package com.tuya.smart.deviceconfig.api;

import android.app.Activity;

public interface ITyDiscover {
    void startScan(IResponse response);

    void stopScan();

    void popResponseView(Activity activity);
}
