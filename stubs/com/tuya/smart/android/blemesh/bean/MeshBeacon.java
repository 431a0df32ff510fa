// Stand-in for the vendor SDK's MeshBeacon (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

/** A mesh beacon as advertised: its raw bytes. */
public class MeshBeacon {
    protected final byte[] beaconData;

    public MeshBeacon(byte[] beaconData) {
        this.beaconData = beaconData;
    }}
