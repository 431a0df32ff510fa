// Stand-in for the vendor SDK's NodisturbDevicesBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean.message;

import java.util.List;

public class NodisturbDevicesBean {
    private String locationName;
    private List<DeviceInfo> devices;

    public String getLocationName() { return locationName; }

    public void setLocationName(String locationName) { this.locationName = locationName; }

    public List<DeviceInfo> getDevices() { return devices; }

    public void setDevices(List<DeviceInfo> devices) { this.devices = devices; }

    public static class DeviceInfo {
        private String devId;
        private String deviceName;

        public String getDevId() { return devId; }

        public void setDevId(String devId) { this.devId = devId; }

        public String getDeviceName() { return deviceName; }

        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    }
}
