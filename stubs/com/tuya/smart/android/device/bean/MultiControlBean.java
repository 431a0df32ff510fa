// Stand-in for the vendor SDK's MultiControlBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlBean {
    private long id;
    private String groupName;
    private Integer groupType = 1;
    private List<GroupDetailBean> groupDetail = new ArrayList<>();

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public Integer getGroupType() { return groupType; }

    public void setGroupType(Integer groupType) { this.groupType = groupType == null ? 1 : groupType; }

    public List<GroupDetailBean> getGroupDetail() { return groupDetail; }

    public void setGroupDetail(List<GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }

    public static class GroupDetailBean {
        private String devId;
        private int dpId;
        private String id;
        private boolean enable = true;

        public String getDevId() { return devId; }

        public void setDevId(String devId) { this.devId = devId; }

        public int getDpId() { return dpId; }

        public void setDpId(int dpId) { this.dpId = dpId; }

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public boolean getEnable() { return enable; }

        public void setEnable(boolean enable) { this.enable = enable; }
    }
}
