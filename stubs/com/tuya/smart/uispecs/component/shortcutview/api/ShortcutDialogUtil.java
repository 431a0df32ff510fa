// Stand-in for the vendor ui specs' ShortcutDialogUtil (not served by any registry): a bottom dialog of tab pages; confirming hands the first page's value to the listener. Only the members the scene bundle calls.
package com.tuya.smart.uispecs.component.shortcutview.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.dialog.bean.DialogValues;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

public class ShortcutDialogUtil {

    private static Dialog show(Activity activity, List<ContentViewPagerBean> pages, final Confirm confirm, final Runnable cancel) {
        final Object value = pages.isEmpty() ? null : DialogValues.valueOf(pages.get(0).getContentTypeViewBean());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, (d, which) -> confirm.on(value))
                .setNegativeButton(android.R.string.cancel, (d, which) -> cancel.run())
                .create();
        dialog.show();
        return dialog;
    }

    private interface Confirm {
        void on(Object value);
    }

    public static Dialog showBottomTabDialog(Activity activity, List<ContentViewPagerBean> pages, final BooleanConfirmAndCancelListener listener) {
        return show(activity, pages, listener::onConfirm, () -> listener.onCancel(null));
    }

    public static Dialog showBottomTabDialog(Activity activity, boolean cancelable, List<ContentViewPagerBean> pages,
                                             BooleanConfirmAndCancelListener listener, NumberPicker.Formatter formatter) {
        Dialog dialog = showBottomTabDialog(activity, pages, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static Dialog showBottomTabDialog(Activity activity, List<ContentViewPagerBean> pages,
                                             final FamilyDialogUtils.SingleChooseConfirmAndCancelListener listener) {
        return show(activity, pages, listener::onConfirm, () -> listener.onCancel(null));
    }
}
