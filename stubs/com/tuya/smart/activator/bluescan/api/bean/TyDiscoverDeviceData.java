// Stand-in for the vendor pairing bundle's TyDiscoverDeviceData (not served by any registry): a Bluetooth device found in pairing mode.
package com.tuya.smart.activator.bluescan.api.bean;

public class TyDiscoverDeviceData {
    private final String id;
    private final String uuid;
    private final String deviceName;
    private final String deviceIcon;
    private final String providerName;
    private final String configType;
    private final String productId;
    private final String data;

    public TyDiscoverDeviceData(String id, String uuid, String deviceName, String deviceIcon, String providerName,
                                String configType, String productId, String data) {
        this.id = id;
        this.uuid = uuid;
        this.deviceName = deviceName;
        this.deviceIcon = deviceIcon;
        this.providerName = providerName;
        this.configType = configType;
        this.productId = productId;
        this.data = data;
    }

    public String getId() { return id; }
    public String getUuid() { return uuid; }
    public String getDeviceName() { return deviceName; }
    public String getDeviceIcon() { return deviceIcon; }
    public String getProviderName() { return providerName; }
    public String getConfigType() { return configType; }
    public String getProductId() { return productId; }
    public String getData() { return data; }
}
