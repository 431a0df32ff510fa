// Stand-in for the vendor's BooleanConfirmAndCancelListener (not served by any registry): told of confirm/cancel; returning true closes the dialog.
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
