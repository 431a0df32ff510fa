/*
 * Adds up the fixed horizontal gaps around the dashboard grid, using a wider right inset when the
 * app config has no speech support.
 */
package com.tuya.smart.dashboard.view;

import android.content.Context;

import com.tuyasmart.stencil.config.TuyaAppConfig;

public class DashBoardLayoutDistance {
    public static final int GRID_ITEMS = 3;
    private static volatile int RCY_RIGHT = 10;
    private static final int HORIZONTAL_SEPARATION = 20;
    private static final int RCY_LEFT = 20;
    private static final int ITEM_SPACE = 30;
    private static final int DASHBOARD_MARGIN = 20;
    private static final int SEPARATION_COUNT = 2;

    /**
     * RCY_RIGHT is static, so one instance built without speech support changes it to 20 for every
     * later call, and this class never sets it back to 10.
     */
    public DashBoardLayoutDistance(Context context) {
        if (!TuyaAppConfig.getAppConfigBean(context).isSupportSpeech()) {
            synchronized (this) {
                RCY_RIGHT = 20;
            }
        }
    }

    public int getAllSpace() {
        // The default total is 10 + 30*2 + 20 + 20*2 = 130, or 140 once RCY_RIGHT is 20.
        int allSpace = RCY_RIGHT + ITEM_SPACE * SEPARATION_COUNT + RCY_LEFT + DASHBOARD_MARGIN * 2;
        return allSpace;
    }
}
