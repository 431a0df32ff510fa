// Stand-in for the vendor SDK's SecureNetworkBeacon (not served by any registry): only the members this app calls.
package com.tuya.sdk.sigmesh.bean;

import com.tuya.smart.android.blemesh.bean.MeshBeacon;

public class SecureNetworkBeacon extends MeshBeacon {
    public SecureNetworkBeacon(byte[] beaconData) {
        super(beaconData);
    }
}
