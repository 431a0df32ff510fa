// Stand-in for the vendor panel's IOTAView (not served by any registry): what an upgrade presenter is told of the upgrade.
package com.tuya.smart.panel.newota.view;

public interface IOTAView {

    interface IOTAControlModel {
        void onStatusChanged(int status, int progress, String message, Object data);
    }
}
