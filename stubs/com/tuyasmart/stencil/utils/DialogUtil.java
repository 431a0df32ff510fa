// Stand-in for the vendor's DialogUtil (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

public class DialogUtil {
    public static void customBottomDialog(Dialog a0, LinearLayout a1, Context a2) {}
}
