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
}
