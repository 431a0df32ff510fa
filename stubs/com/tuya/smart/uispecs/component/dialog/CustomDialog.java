// Stand-in for the vendor's CustomDialog (not served by any registry): the dialog a family dialog builder shows.
package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
