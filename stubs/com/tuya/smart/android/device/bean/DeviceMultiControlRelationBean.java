// Stand-in for the vendor SDK's DeviceMultiControlRelationBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

import java.util.List;

public class DeviceMultiControlRelationBean {
    private final List<MultiControlLinkBean.MultiGroupBean> mcGroups;

    public DeviceMultiControlRelationBean(List<MultiControlLinkBean.MultiGroupBean> mcGroups) {
        this.mcGroups = mcGroups;
    }

    public List<MultiControlLinkBean.MultiGroupBean> getMcGroups() { return mcGroups; }
}
