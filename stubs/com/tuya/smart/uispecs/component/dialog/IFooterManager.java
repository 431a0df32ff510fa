// Stand-in for the vendor's IFooterManager (not served by any registry): the button part of a family dialog; it reports to the listener
// with the content part's data and may dismiss the dialog.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class IFooterManager {
    protected final Context mContext;
    protected final View mContentView;
    protected BooleanConfirmAndCancelListener mListener;
    protected ContentCustomManager mContentManager;
    protected CustomDialog mDialog;

    public IFooterManager(Context context, int layoutRes, BooleanConfirmAndCancelListener listener) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, null), listener);
    }

    public IFooterManager(Context context, View view, BooleanConfirmAndCancelListener listener) {
        mContext = context;
        mContentView = view;
        mListener = listener;
    }

    public View getView() {
        return mContentView;
    }

    void attach(CustomDialog dialog, ContentCustomManager content) {
        mDialog = dialog;
        mContentManager = content;
    }
}
