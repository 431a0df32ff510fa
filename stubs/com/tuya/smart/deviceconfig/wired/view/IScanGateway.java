// Stand-in for the vendor pairing bundle's IScanGateway (not served by any registry): the screen scanning for gateways.
package com.tuya.smart.deviceconfig.wired.view;

public interface IScanGateway {
    void finishActivity();

    boolean getRunningState();

    void showToast(String msg);
}
