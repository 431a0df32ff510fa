// Stand-in for the vendor panel's BasePanelReactActivity (not served by any registry): the bundle's own React Native
// panel screen, not rebuilt; only what the code asks of it.
package com.tuya.smart.panel.base.activity;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;

public class BasePanelReactActivity extends ReactActivity {
    public ReactContext getReactContext() {
        return getReactInstanceManager().getCurrentReactContext();
    }
}
