// Stand-in for the vendor panel's IOtaUpdateView (not served by any registry): the firmware upgrade screen.
package com.tuya.smart.panel.newota.view;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public interface IOtaUpdateView {
    void showLoadingView();

    void hideLoadingView();

    void showOperationButton();

    void showDialog(String title, String message, String cancel, String confirm, BooleanConfirmAndCancelListener listener);

    void showAutoUpgradeStateAfterChange(boolean open);
}
