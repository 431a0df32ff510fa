// Stand-in for the vendor SDK's SigMeshSearchDeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

import com.tuya.sdk.sigmesh.bean.ScanRecord;

/** A sig mesh device found by a scan, filled from its advertisement. */
public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    private int type;
    private String macAdress;
    private byte[] scanRecord;
    private int rssi;
    private MeshBeacon meshBeacon;
    private String meshName;
    private byte[] productId;
    private String category;
    private ScanRecord scanRecordBean;

    public SigMeshSearchDeviceBean() {
        super(null, null, null);
    }

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setMacAdress(String macAdress) { this.macAdress = macAdress; }

    public String getMacAdress() { return macAdress; }

    public void setScanRecord(byte[] scanRecord) { this.scanRecord = scanRecord; }

    public byte[] getScanRecord() { return scanRecord; }

    public void setRssi(int rssi) { this.rssi = rssi; }

    public void setMeshBeacon(MeshBeacon meshBeacon) { this.meshBeacon = meshBeacon; }

    public MeshBeacon getMeshBeacon() { return meshBeacon; }

    public void setMeshName(String meshName) { this.meshName = meshName; }

    @Override
    public String getMeshName() { return meshName; }

    public void setProductId(byte[] productId) { this.productId = productId; }

    public void setCategory(String category) { this.category = category; }

    public String getCategory() { return category; }

    public void setScanRecordBean(ScanRecord scanRecordBean) { this.scanRecordBean = scanRecordBean; }
}
