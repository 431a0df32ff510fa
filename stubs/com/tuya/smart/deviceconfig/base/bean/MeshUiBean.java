// Stand-in for the vendor pairing bundle's MeshUiBean (not served by any registry): a mesh device as the pairing pages show it, passed between them in bundles.
package com.tuya.smart.deviceconfig.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeshUiBean implements Parcelable {
    private String deviceName;
    private final String deviceId;
    private final String icon;
    private final String nodeId;

    public MeshUiBean(String deviceName, String deviceId, String icon, String nodeId) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.icon = icon;
        this.nodeId = nodeId;
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceName);
        out.writeString(deviceId);
        out.writeString(icon);
        out.writeString(nodeId);
    }

    public static final Creator<MeshUiBean> CREATOR = new Creator<MeshUiBean>() {
        @Override
        public MeshUiBean createFromParcel(Parcel in) {
            return new MeshUiBean(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public MeshUiBean[] newArray(int size) {
            return new MeshUiBean[size];
        }
    };
}
