// Stand-in for the vendor SDK's GroupBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBean {
    private long id;
    private String name;
    private String productId;
    private String category;
    private String meshId;
    private String localId;
    private int type;
    private List<DeviceBean> deviceBeans = new ArrayList<>();
    private Map<String, String> dpName = new HashMap<>();
    private final long time = System.currentTimeMillis() / 1000;

    public GroupBean(long id, String name, String productId, String category, String meshId, String localId, int type) {
        this.id = id;
        this.name = name;
        this.productId = productId;
        this.category = category;
        this.meshId = meshId;
        this.localId = localId;
        this.type = type;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getProductId() { return productId; }

    public String getCategory() { return category; }

    public String getMeshId() { return meshId; }

    public String getLocalId() { return localId; }

    public int getType() { return type; }

    public List<DeviceBean> getDeviceBeans() { return deviceBeans; }

    public List<String> getDevIds() {
        List<String> ids = new ArrayList<>();
        for (DeviceBean d : deviceBeans) ids.add(d.devId);
        return ids;
    }

    public int getDeviceNum() { return deviceBeans.size(); }

    /** A group's dps are those of its first member (all members get each publish). */
    public Map<String, Object> getDps() {
        return deviceBeans.isEmpty() ? new HashMap<>() : deviceBeans.get(0).getDps();
    }

    public Map<String, String> getDpName() { return dpName; }

    /** The icon of its first member. */
    public String getIconUrl() { return deviceBeans.isEmpty() ? null : deviceBeans.get(0).getIconUrl(); }

    public int getDisplayOrder() { return 0; }

    public int getHomeDisplayOrder() { return 0; }

    /** Groups are never shared from another account here. */
    public boolean isShare() { return false; }

    public long getTime() { return time; }

    /** Whether the group's product speaks the standard dp codes: those of its members' schema. */
    public boolean isStandard() { return !deviceBeans.isEmpty() && deviceBeans.get(0).getProductBean() != null; }

    public String getLocalKey() { return Long.toHexString(id); }

    public String getPv() { return deviceBeans.isEmpty() ? null : deviceBeans.get(0).getPv(); }

    public Map<String, Object> getDpCodes() {
        return deviceBeans.isEmpty() ? new HashMap<>() : com.tuya.smart.home.sdk.Cloud.codeMap(deviceBeans.get(0), getDps());
    }
}
