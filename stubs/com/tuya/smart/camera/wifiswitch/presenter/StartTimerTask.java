// Stand-in for the vendor camera bundle's StartTimerTask (not served by any registry): the link wait timed out.
package com.tuya.smart.camera.wifiswitch.presenter;

import java.util.TimerTask;

public class StartTimerTask extends TimerTask {
    private final WifiLinkingPresenter presenter;

    public StartTimerTask(WifiLinkingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.clearTimer();
    }
}
