// Stand-in for the vendor SDK's DeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String iconUrl;
    public String uiName;
    private String category;
    private String categoryCode;
    private String kind = "wifi";
    private String meshId;
    private String nodeId;
    private String parentId;
    private String verSw;
    private Boolean isOnline = true;
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();
    private ProductBean productBean;
    private String localKey;
    private String uuid;
    private String pv;
    private long time = System.currentTimeMillis() / 1000;
    private long attribute;
    private int displayOrder;
    private int homeDisplayOrder;
    private boolean isShare;
    private Map<String, Object> dpCodes;
    private Map<String, Object> panelConfig;
    private long dpMaxTime;
    private String timezoneId = java.util.TimeZone.getDefault().getID();
    private List<DevUpgradeStatus> devUpgradeStatus = new ArrayList<>();

    public DeviceBean() {
    }

    public DeviceBean(String devId, String name, String kind, ProductBean productBean, String categoryCode, String verSw) {
        this.devId = devId;
        this.name = name;
        this.uiName = name;
        this.kind = kind;
        this.productBean = productBean;
        this.productId = productBean.getId();
        this.category = productBean.getCategory();
        this.categoryCode = categoryCode;
        this.verSw = verSw;
        this.uuid = devId;
        // The local key and uuid are derived from the device id in this stub, while the SDK's
        // DeviceBean carries the values the cloud reports for the device.
        this.localKey = Integer.toHexString(devId.hashCode());
    }

    public String getDevId() { return devId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getProductId() { return productId; }

    public String getIconUrl() { return iconUrl; }

    public String getUiName() { return uiName; }

    public String getCategory() { return category; }

    public String getDeviceCategory() { return category; }

    public String getCategoryCode() { return categoryCode; }

    public String getMeshId() { return meshId; }

    public void setMeshId(String meshId) { this.meshId = meshId; }

    public String getNodeId() { return nodeId; }

    public void setNodeId(String nodeId) { this.nodeId = nodeId; }

    public String getParentId() { return parentId; }

    public String getParentDevId() { return parentId; }

    public void setParentId(String parentId) { this.parentId = parentId; }

    public String getVerSw() { return verSw; }

    public void setVerSw(String verSw) { this.verSw = verSw; }

    public Boolean getIsOnline() { return isOnline; }

    public void setIsOnline(boolean online) { this.isOnline = online; }

    public boolean isCloudOnline() { return isOnline; }

    public Map<String, Object> getDps() { return dps; }

    public void setDps(Map<String, Object> dps) { this.dps = dps; }

    public Map<String, String> getDpName() { return dpName; }

    public void setDpName(Map<String, String> dpName) { this.dpName = dpName; }

    public ProductBean getProductBean() { return productBean; }

    public Map<String, SchemaBean> getSchemaMap() {
        return productBean == null ? null : productBean.getSchemaInfo().getSchemaMap();
    }

    public int getSwitchDp() {
        return productBean == null || productBean.getShortcut() == null ? 0 : productBean.getShortcut().getSwitchDp();
    }

    /** The kind says how the device reaches the cloud: wifi, zigbeeGw, zigbeeSub, irGw, irSub, meshGw, mesh, sigMeshGw, sigMesh, ble. */
    public String getKind() { return kind; }

    public boolean isWifiDevice() { return kind.equals("wifi") || kind.endsWith("Gw"); }

    public boolean isZigBeeWifi() { return kind.equals("zigbeeGw"); }

    public boolean isZigBeeSubDev() { return kind.equals("zigbeeSub"); }

    public boolean hasZigBee() { return kind.startsWith("zigbee"); }

    public boolean isInfraredWifi() { return kind.equals("irGw"); }

    public boolean isInfraredSubDev() { return kind.equals("irSub"); }

    public boolean isBlueMesh() { return kind.equals("mesh"); }

    public boolean isBlueMeshWifi() { return kind.equals("meshGw"); }

    public boolean isBleMesh() { return kind.equals("mesh"); }

    public boolean isBleMeshWifi() { return kind.equals("meshGw"); }

    public boolean isSigMesh() { return kind.equals("sigMesh"); }

    public boolean isSigMeshWifi() { return kind.equals("sigMeshGw"); }

    public boolean isBluetooth() { return kind.equals("ble") || kind.equals("mesh") || kind.equals("sigMesh"); }

    public boolean is433Wifi() { return kind.equals("433Gw"); }

    public void setDevId(String devId) { this.devId = devId; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }

    public String getLocalKey() { return localKey; }

    public void setLocalKey(String localKey) { this.localKey = localKey; }

    public String getUuid() { return uuid; }

    public String getPv() { return pv; }

    public void setPv(String pv) { this.pv = pv; }

    /** When the device was bound, in seconds. */
    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    /** Capability bits of the device (set from the data file). */
    public long getAttribute() { return attribute; }

    public void setAttribute(long attribute) { this.attribute = attribute; }

    public int getDisplayOrder() { return displayOrder; }

    public int getHomeDisplayOrder() { return homeDisplayOrder; }

    public Boolean getIsShare() { return isShare; }

    public void setIsShare(boolean isShare) { this.isShare = isShare; }

    /**
     * Local and cloud online state share one flag in this stub, whereas the SDK's DeviceBean
     * tracks LAN and cloud reachability separately.
     */
    public Boolean getIsLocalOnline() { return isOnline; }

    /** Reachable over the LAN or the cloud: the stand-in devices are reachable both ways while online. */
    public boolean getCommunicationOnline(CommunicationEnum type) { return isOnline; }

    public Map<String, Object> getDpCodes() { return dpCodes; }

    public void setDpCodes(Map<String, Object> dpCodes) { this.dpCodes = dpCodes; }

    public Map<String, Object> getPanelConfig() { return panelConfig; }

    public void setPanelConfig(Map<String, Object> panelConfig) { this.panelConfig = panelConfig; }

    /** When a dp last changed, in ms. */
    public long getDpMaxTime() { return dpMaxTime; }

    public void setDpMaxTime(long dpMaxTime) { this.dpMaxTime = dpMaxTime; }

    /** 0: no fault. */
    public long getErrorCode() { return 0; }

    public String getTimezoneId() { return timezoneId; }

    public List<DevUpgradeStatus> getDevUpgradeStatus() { return devUpgradeStatus; }

    /** "v" for a virtual device's gateway type; the stand-in's devices act like real ones. */
    public String getGwType() { return isVirtual() ? "v" : "s"; }

    /**
     * The runtime environment, panel version and UI phase here are fixed in this stub (prod, null,
     * release), while the SDK's bean returns what the cloud sent for the device's panel.
     */
    public String getRuntimeEnv() { return "prod"; }

    /**
     * Always false in this stub, so getGwType always gives "s"; the SDK's bean reads the virtual
     * flag from the device data.
     */
    public boolean isVirtual() { return false; }

    public String getSchemaExt() { return productBean == null ? null : productBean.getSchemaInfo().getSchemaExt(); }

    public String getCadv() { return verSw; }

    public String getAppRnVersion() { return null; }

    public String getUiPhase() { return "release"; }

    public boolean hasConfigZigbee() { return isZigBeeWifi(); }

    public boolean hasConfigSubpieces() { return isZigBeeWifi() || isInfraredWifi(); }

    public boolean is433SubDev() { return kind.equals("433Sub"); }

    public boolean isSingleBle() { return kind.equals("ble"); }

    public boolean isSupportGroup() { return isZigBeeSubDev() || isBlueMesh() || isSigMesh() || kind.equals("wifi"); }

    public static class DevUpgradeStatus {
        private int upgradeStatus;

        /** 2: upgrading. */
        public int getUpgradeStatus() { return upgradeStatus; }

        public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    }
}
