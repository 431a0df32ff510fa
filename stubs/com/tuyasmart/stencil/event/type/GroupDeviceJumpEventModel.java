// Stand-in for the vendor's GroupDeviceJumpEventModel (not served by any registry): asks the home page to open a group.
package com.tuyasmart.stencil.event.type;

public class GroupDeviceJumpEventModel {
    private final long groupId;

    public GroupDeviceJumpEventModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
