/*
 * Event payload for gateway discovery; it keeps the given list reference and returns that same
 * reference.
 */
package com.tuya.smart.deviceconfig.wired.eventbus;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GatewayListModel {
    private List<GwInfoBean> list;

    public GatewayListModel(List<GwInfoBean> list) {
        this.list = list;
    }

    public List<GwInfoBean> getList() {
        return list;
    }
}
