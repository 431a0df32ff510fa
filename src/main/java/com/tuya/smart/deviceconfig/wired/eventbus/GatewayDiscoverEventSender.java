/*
 * Wraps a discovered gateway list in a GatewayListModel and posts it through the inherited send to
 * event subscribers.
 */
package com.tuya.smart.deviceconfig.wired.eventbus;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.List;

public class GatewayDiscoverEventSender extends EventSender {

    public static void onDiscoverZigbeeGW(List<GwInfoBean> gwBean) {
        send(new GatewayListModel(gwBean));
    }
}
