/*
 * Carries the id of the home that a member was added to, as an event payload.
 */
package com.tuya.smart.family.base.event;

public class AddMemberEventModel {

    public AddMemberEventModel(long mHomeId) {
        this.mHomeId = mHomeId;
    }

    private long mHomeId;

    public long getHomeId() {
        return mHomeId;
    }

    public void setHomeId(long mHomeId) {
        this.mHomeId = mHomeId;
    }
}
