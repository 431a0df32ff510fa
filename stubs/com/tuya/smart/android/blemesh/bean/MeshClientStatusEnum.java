// Stand-in for the vendor SDK's MeshClientStatusEnum (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

public enum MeshClientStatusEnum {
    CONNECTED, CONNECTING, DISCONNECTED
}
