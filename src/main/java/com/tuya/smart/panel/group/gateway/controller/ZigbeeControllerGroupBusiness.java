/*
 * Builds session-bound requests for two group endpoints, one listing devices that can be added to
 * a group and one saving the group's device relations. Each request goes to the inherited async
 * helpers, which answer through the caller's listener.
 */
package com.tuya.smart.panel.group.gateway.controller;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeControllerGroupBusiness extends Business {

    public void queryDevicesToAddGroup(long groupId, String pid, String cid, String categoryCode, ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.dev.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", pid);
        apiParams.putPostData("meshId", cid);
        apiParams.putPostData("categoryCode", categoryCode);
        // The group id travels as the gid request parameter rather than as post data, while pid is
        // posted as devId and cid as meshId.
        apiParams.setGid(groupId);
        asyncArrayList(apiParams, GroupDeviceRespBean.class, listener);
    }

    public void saveDevicesToGroup(long id, String pid, List<String> devIds, String categoryCode,ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.relations.save", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", pid);
        // The whole id list goes in as a single post value under devIds.
        apiParams.putPostData("devIds", devIds);
        apiParams.putPostData("categoryCode", categoryCode);
        apiParams.setGid(id);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
