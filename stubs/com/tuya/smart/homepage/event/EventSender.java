// Stand-in for the vendor's EventSender (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

public class EventSender {
    public static void notifyWarnDataUpdate() {}
    public static void sendDevControlPanelOpenEvent(String a0) {}
    public static void sendDpControlSwitch(HomeItemUIBean a0, Object a1) {}
    public static void sendDpControlUsefulFun(ClientDpUiBean a0, Object a1) {}
}
