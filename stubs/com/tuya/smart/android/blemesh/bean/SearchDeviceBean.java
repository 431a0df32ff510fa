// Stand-in for the vendor SDK's SearchDeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds what a scan found for one device and carries it across a Parcel; writeToParcel and
 * createFromParcel must keep one field order, since values are read back in the sequence they were
 * written.
 */
public class SearchDeviceBean implements Parcelable {
    private BluetoothDevice device;
    private String meshName;
    final String virtualId;
    private String macAdress;
    private byte[] scanRecord;
    private byte[] productId;
    private int rssi;
    private int vendorId;
    private int meshAddress;
    private int status;
    private String version;

    /** A device a scan found, described by its advertisement. */
    public SearchDeviceBean() {
        this(null, null, null);
    }

    public SearchDeviceBean(BluetoothDevice device, String meshName, String virtualId) {
        this.device = device;
        this.meshName = meshName;
        this.virtualId = virtualId;
    }

    public BluetoothDevice getDevice() { return device; }

    public String getMeshName() { return meshName; }

    /** Which virtual device of the stand-in's data file was found. */
    public String getVirtualId() { return virtualId; }

    public void setDevice(BluetoothDevice device) { this.device = device; }

    public void setMeshName(String meshName) { this.meshName = meshName; }

    public String getMacAdress() { return macAdress; }

    public void setMacAdress(String macAdress) { this.macAdress = macAdress; }

    public byte[] getScanRecord() { return scanRecord; }

    public void setScanRecord(byte[] scanRecord) { this.scanRecord = scanRecord; }

    public void setProductId(byte[] productId) { this.productId = productId; }

    public void setRssi(int rssi) { this.rssi = rssi; }

    public void setVendorId(int vendorId) { this.vendorId = vendorId; }

    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }

    public void setStatus(int status) { this.status = status; }

    public void setVersion(String version) { this.version = version; }

    /** Travels between screens with what the scan found. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(device, flags);
        out.writeString(meshName);
        out.writeString(virtualId);
        out.writeString(macAdress);
        out.writeByteArray(scanRecord);
        out.writeByteArray(productId);
        out.writeInt(rssi);
        out.writeInt(vendorId);
        out.writeInt(meshAddress);
        out.writeInt(status);
        out.writeString(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchDeviceBean> CREATOR = new Creator<SearchDeviceBean>() {
        @Override
        public SearchDeviceBean createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so device, meshName and virtualId are
            // read in the order writeToParcel wrote them.
            SearchDeviceBean b = new SearchDeviceBean(in.readParcelable(BluetoothDevice.class.getClassLoader()), in.readString(), in.readString());
            b.macAdress = in.readString();
            b.scanRecord = in.createByteArray();
            b.productId = in.createByteArray();
            b.rssi = in.readInt();
            b.vendorId = in.readInt();
            b.meshAddress = in.readInt();
            b.status = in.readInt();
            b.version = in.readString();
            return b;
        }

        @Override
        public SearchDeviceBean[] newArray(int size) {
            return new SearchDeviceBean[size];
        }
    };
}
