/*
 * Immutable event carrying a single HomeBean.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.HomeBean;

public class HomeRenameEvent {
    public final HomeBean home;
    public HomeRenameEvent(HomeBean home) {
        this.home = home;
    }
}
