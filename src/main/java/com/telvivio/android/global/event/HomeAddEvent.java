/*
 * Immutable event carrying a single HomeBean.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.HomeBean;

public class HomeAddEvent {
    public final HomeBean home;

    public HomeAddEvent(HomeBean home) {
        this.home = home;
    }
}
