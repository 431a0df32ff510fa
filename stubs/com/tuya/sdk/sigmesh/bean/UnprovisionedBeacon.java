// Stand-in for the vendor SDK's UnprovisionedBeacon (not served by any registry): only the members this app calls.
package com.tuya.sdk.sigmesh.bean;

import com.tuya.smart.android.blemesh.bean.MeshBeacon;

public class UnprovisionedBeacon extends MeshBeacon {
    public UnprovisionedBeacon(byte[] beaconData) {
        super(beaconData);
    }
}
