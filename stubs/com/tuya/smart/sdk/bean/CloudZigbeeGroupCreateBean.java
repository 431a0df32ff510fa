// Stand-in for the vendor SDK's CloudZigbeeGroupCreateBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class CloudZigbeeGroupCreateBean {
    private long groupId;
    private String localId;

    public CloudZigbeeGroupCreateBean(long groupId, String localId) {
        this.groupId = groupId;
        this.localId = localId;
    }

    public long getGroupId() { return groupId; }

    public String getLocalId() { return localId; }
}
