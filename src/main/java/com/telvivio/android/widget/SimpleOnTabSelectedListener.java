/*
 * Implements all three tab callbacks as no-ops, so a subclass overrides only the ones it needs and
 * inherits do-nothing bodies for the rest.
 */
package com.telvivio.android.widget;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener with empty bodies, to override only what is needed.
 */
public class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
