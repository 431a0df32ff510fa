// Stand-in for the vendor's ITitleManager (not served by any registry): the title part of a family dialog, inflated from a layout.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ITitleManager {
    protected final Context mContext;
    protected final View mContentView;

    public ITitleManager(Context context, int layoutRes) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public ITitleManager(Context context, View view) {
        mContext = context;
        mContentView = view;
    }

    public View getView() {
        return mContentView;
    }
}
