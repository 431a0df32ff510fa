// Stand-in for the vendor UI specs' IDialogListener (not served by any registry): the listener a content dialog reports to.
package com.tuya.smart.uispecs.component.dialog;

public interface IDialogListener {
}
