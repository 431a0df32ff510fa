// Stand-in for the vendor SDK's MultiControlLinkBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

import java.util.ArrayList;
import java.util.List;

public class MultiControlLinkBean {
    private MultiGroupBean multiGroup;
    private List<ParentRuleBean> parentRules = new ArrayList<>();

    public MultiGroupBean getMultiGroup() { return multiGroup; }

    public void setMultiGroup(MultiGroupBean multiGroup) { this.multiGroup = multiGroup; }

    public List<ParentRuleBean> getParentRules() { return parentRules; }

    public static class ParentRuleBean {
        private final String name;

        public ParentRuleBean(String name) { this.name = name; }

        public String getName() { return name; }
    }

    public static class MultiGroupBean {
        private long id;
        private String groupName;
        private int groupType;
        private boolean enabled = true;
        private List<GroupDetailBean> groupDetail = new ArrayList<>();

        public long getId() { return id; }

        public void setId(long id) { this.id = id; }

        public String getGroupName() { return groupName; }

        public void setGroupName(String groupName) { this.groupName = groupName; }

        public int getGroupType() { return groupType; }

        public void setGroupType(int groupType) { this.groupType = groupType; }

        public boolean isEnabled() { return enabled; }

        public void setEnabled(boolean enabled) { this.enabled = enabled; }

        public List<GroupDetailBean> getGroupDetail() { return groupDetail; }

        public void setGroupDetail(List<GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }
    }

    /** One linked dp, with the names the link screens show. */
    public static class GroupDetailBean {
        private final String devId;
        private final int dpId;
        private final String id;
        private final boolean enabled;
        private final String devName;
        private final String dpName;
        private final List<MultiControlDevInfoBean.DataPointBean> datapoints;

        public GroupDetailBean(String devId, int dpId, String id, boolean enabled, String devName, String dpName,
                               List<MultiControlDevInfoBean.DataPointBean> datapoints) {
            this.devId = devId;
            this.dpId = dpId;
            this.id = id;
            this.enabled = enabled;
            this.devName = devName;
            this.dpName = dpName;
            this.datapoints = datapoints;
        }

        public String getDevId() { return devId; }

        public int getDpId() { return dpId; }

        public String getId() { return id; }

        public boolean isEnabled() { return enabled; }

        public String getDevName() { return devName; }

        public String getDpName() { return dpName; }

        public List<MultiControlDevInfoBean.DataPointBean> getDatapoints() { return datapoints; }
    }
}
