// Stand-in for the vendor's FamilyDialogUtils (not served by any registry): confirm, choose and input dialogs as plain AlertDialogs; an empty button text means no such button.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class FamilyDialogUtils {

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface ConfirmAndCancelListener extends ConfirmListener {
        void onCancelClick();
    }

    public interface ConfirmReturnListener {
        void onChange(int position, Object data);

        void onStop(int position, Object data);
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    public interface SingleChooseConfirmAndCancelListener {
        void onChoose(Object index);

        boolean onConfirm(Object index);

        boolean onCancel(Object index);
    }

    /** Returning true from onConfirm closes the dialog. */
    public interface InputDialogListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    /** Returning true from onConfirm closes the dialog. */
    public interface SaveListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message) {
        show(builder(context, title, message).setPositiveButton(android.R.string.ok, null));
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, ConfirmListener listener) {
        return showConfirmAndCancelDialog(context, title, message, context.getString(android.R.string.ok), "", new ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                    ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, cancel, true, toBoolean(listener));
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                    BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, cancel, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                    boolean cancelable, BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(context, title, message, confirm, cancel, cancelable, null, listener);
    }

    public static Dialog showConfirmAndCancelDialogWithCancleAble(Context context, String title, String message, String confirm, String cancel,
                                                                  boolean dismissOutside, boolean cancelable,
                                                                  BooleanConfirmAndCancelListener listener) {
        Dialog dialog = showCustomDialog(context, title, message, confirm, cancel, cancelable, null, listener);
        dialog.setCanceledOnTouchOutside(dismissOutside);
        return dialog;
    }

    public static Dialog showCustomDialog(Context context, String title, String message, String confirm, String cancel,
                                          boolean cancelable, View view, BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message).setView(view).setCancelable(cancelable);
        if (!TextUtils.isEmpty(confirm)) {
            builder.setPositiveButton(confirm, null);
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        AlertDialog dialog = show(builder);
        closeOn(dialog, DialogInterface.BUTTON_POSITIVE, () -> listener == null || listener.onConfirm(null));
        closeOn(dialog, DialogInterface.BUTTON_NEGATIVE, () -> listener == null || listener.onCancel(null));
        return dialog;
    }

    public static Dialog showDefaultConfirmAndCancelDialog(Context context, int titleId, int messageId, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, context.getString(titleId), context.getString(messageId), listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, "", listener);
    }

    public static Dialog showDefaultConfirmDialog(Context context, String title, String message, ConfirmListener listener) {
        return showConfirmAndCancelDialog(context, title, message, listener);
    }

    public static Dialog simpleTipDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return show(builder(context, null, message).setPositiveButton(android.R.string.ok, listener));
    }

    public static Dialog simpleInputDialog(Context context, String title, String message, String text, String cancel, String confirm,
                                           InputDialogListener listener) {
        return inputDialog(context, title, message, text, confirm, cancel, false,
                listener::onConfirm, listener::onCancel).dialog;
    }

    public static Dialog showInputNotEmptyDialog(Context context, String title, String message, String hint, String text, String confirm,
                                                 String cancel, SaveListener listener) {
        EditTextHolder dialog = inputDialog(context, title, message, text, confirm, cancel, true, listener::onConfirm, listener::onCancel);
        dialog.edit.setHint(hint);
        return dialog.dialog;
    }

    public static Dialog showBottomChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, null, null, items, listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String message, String[] items, SingleChooseListener listener) {
        return showChooseDialog(context, title, message, items, true, listener);
    }

    public static Dialog centerChooseDialog(Context context, String title, String message, String[] items, String cancel,
                                            SingleChooseListener listener) {
        return show(builder(context, title, message)
                .setItems(items, (d, which) -> listener.onChoose(which))
                .setNegativeButton(cancel, (d, which) -> listener.onCancelClick()));
    }

    public static Dialog showChooseDialog(Context context, String title, String message, String[] items, boolean cancelable,
                                          SingleChooseListener listener) {
        return show(builder(context, title, message).setCancelable(cancelable)
                .setItems(items, (d, which) -> listener.onChoose(which))
                .setOnCancelListener(d -> listener.onCancelClick()));
    }

    public static Dialog showSingleChooseDialog(Context context, String title, String message, String[] items, int checked,
                                                String confirm, String cancel, boolean cancelable, boolean dismissOutside,
                                                SingleChooseConfirmAndCancelListener listener) {
        int[] chosen = {checked};
        AlertDialog dialog = show(builder(context, title, null).setCancelable(cancelable)
                .setSingleChoiceItems(items, checked, (d, which) -> {
                    chosen[0] = which;
                    listener.onChoose(which);
                })
                .setPositiveButton(confirm, null).setNegativeButton(cancel, null));
        dialog.setCanceledOnTouchOutside(dismissOutside);
        closeOn(dialog, DialogInterface.BUTTON_POSITIVE, () -> listener.onConfirm(chosen[0]));
        closeOn(dialog, DialogInterface.BUTTON_NEGATIVE, () -> listener.onCancel(chosen[0]));
        return dialog;
    }

    private interface Input {
        boolean onConfirm(String text);
    }

    private static final class EditTextHolder {
        AlertDialog dialog;
        EditText edit;
    }

    private static EditTextHolder inputDialog(Context context, String title, String message, String text, String confirm,
                                              String cancel, boolean notEmpty, Input onConfirm, Runnable onCancel) {
        EditTextHolder holder = new EditTextHolder();
        holder.edit = new EditText(context);
        holder.edit.setText(text);
        holder.dialog = show(builder(context, title, message).setView(holder.edit)
                .setPositiveButton(confirm, null).setNegativeButton(cancel, (d, which) -> onCancel.run()));
        closeOn(holder.dialog, DialogInterface.BUTTON_POSITIVE, () -> {
            String input = holder.edit.getText().toString();
            return !(notEmpty && input.isEmpty()) && onConfirm.onConfirm(input);
        });
        return holder;
    }

    private interface Close {
        boolean onClick();
    }

    /** The button closes the dialog only when the click answers true. */
    private static void closeOn(AlertDialog dialog, int which, Close close) {
        View button = dialog.getButton(which);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (close.onClick()) {
                    dialog.dismiss();
                }
            });
        }
    }

    private static BooleanConfirmAndCancelListener toBoolean(ConfirmAndCancelListener listener) {
        return new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                return true;
            }
        };
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
