// Stand-in for the vendor ui specs' TYToast (not served by any registry): a toast with an icon; here a plain short toast of the text.
package com.tuya.smart.uispecs.component.toast;

import android.content.Context;
import android.widget.Toast;

import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

public class TYToast {

    public static void showIcon(Context context, String text, ToastIcon icon) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
