// Stand-in for the vendor's DialogUtil (not served by any registry): shows a view as a full-width dialog at the bottom of the screen.
package com.tuyasmart.stencil.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public class DialogUtil {
    public static void customBottomDialog(Dialog dialog, LinearLayout view, Context context) {
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
