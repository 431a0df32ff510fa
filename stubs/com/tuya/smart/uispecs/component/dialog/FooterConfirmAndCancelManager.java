// Stand-in for the vendor's FooterConfirmAndCancelManager (not served by any registry): cancel and confirm buttons; a listener answering
// true closes the dialog.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class FooterConfirmAndCancelManager extends IFooterManager {
    public FooterConfirmAndCancelManager(Context context, String cancel, String confirm, BooleanConfirmAndCancelListener listener) {
        super(context, new LinearLayout(context), listener);
        LinearLayout row = (LinearLayout) mContentView;
        Button cancelButton = new Button(context);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> {
            if (mListener == null || mListener.onCancel(data())) close();
        });
        Button confirmButton = new Button(context);
        confirmButton.setText(confirm);
        confirmButton.setOnClickListener(v -> {
            if (mListener == null || mListener.onConfirm(data())) close();
        });
        row.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private Object data() {
        return mContentManager == null ? null : mContentManager.getData();
    }

    private void close() {
        if (mDialog != null) mDialog.dismiss();
    }
}
