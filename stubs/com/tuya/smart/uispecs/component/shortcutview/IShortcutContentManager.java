// Stand-in for the vendor UI specs' IShortcutContentManager (not served by any registry): a shortcut dialog page
// inflated from its layout.
package com.tuya.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.uispecs.component.dialog.IContentManager;

public abstract class IShortcutContentManager implements IContentManager, IShortcutUpdator {
    protected final Context mContext;
    protected final View mContentView;

    public IShortcutContentManager(Context context, int layoutId, ViewGroup parent) {
        mContext = context;
        mContentView = layoutId == 0 ? null : LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public View getContentView() {
        return mContentView;
    }
}
