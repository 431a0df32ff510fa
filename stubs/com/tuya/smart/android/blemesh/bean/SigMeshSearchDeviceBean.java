// Stand-in for the vendor SDK's SigMeshSearchDeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

import com.tuya.sdk.sigmesh.bean.ScanRecord;

/** A sig mesh device found by a scan, filled from its advertisement. */
public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    private int type;
    private MeshBeacon meshBeacon;
    private String category;
    private ScanRecord scanRecordBean;

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setMeshBeacon(MeshBeacon meshBeacon) { this.meshBeacon = meshBeacon; }

    public void setCategory(String category) { this.category = category; }

    public String getCategory() { return category; }

    public void setScanRecordBean(ScanRecord scanRecordBean) { this.scanRecordBean = scanRecordBean; }
}
