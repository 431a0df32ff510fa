// Stand-in for the vendor network-pool bundle's TimeOutDialog (not served by any registry): says the network switch timed out; pair again or close.
package com.tuya.smart.netpool.view;

import android.app.AlertDialog;
import android.content.Context;

import com.tuya.smart.netpool.R;

public class TimeOutDialog {
    public interface TimeOutDialogListener {
        void onClickConfigAgain();

        void onClickClose();
    }

    private final Context context;
    private TimeOutDialogListener listener;

    public TimeOutDialog(Context context) {
        this.context = context;
    }

    public void setListener(TimeOutDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.ty_net_pool_switch_failed)
                .setPositiveButton(R.string.ty_add_device_again, (d, w) -> {
                    if (listener != null) listener.onClickConfigAgain();
                })
                .setNegativeButton(R.string.ty_cancel, (d, w) -> {
                    if (listener != null) listener.onClickClose();
                })
                .show();
    }
}
