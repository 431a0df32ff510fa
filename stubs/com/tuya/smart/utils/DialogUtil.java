// Stand-in for the vendor's DialogUtil (not served by any registry): plain alert dialogs whose buttons report to the listener (-1 positive, -2 negative, -3 neutral).
package com.tuya.smart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    public static AlertDialog customDialog(Context context, String title, String message, String positive, String negative,
                                           String neutral, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, listener).setNegativeButton(negative, listener)
                .setNeutralButton(neutral, listener).create();
    }

    public static void simpleConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
