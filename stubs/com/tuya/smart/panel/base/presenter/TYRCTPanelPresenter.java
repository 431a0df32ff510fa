// Stand-in for the vendor panel's TYRCTPanelPresenter (not served by any registry): a React Native panel's presenter:
// its launch options.
package com.tuya.smart.panel.base.presenter;

import android.os.Bundle;

public abstract class TYRCTPanelPresenter {
    public abstract Bundle getLaunchOptions();

    public void onDestroy() {
    }
}
