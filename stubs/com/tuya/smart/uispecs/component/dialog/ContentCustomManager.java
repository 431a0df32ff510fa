// Stand-in for the vendor's ContentCustomManager (not served by any registry): the content part of a family dialog: a given view.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

public class ContentCustomManager {
    private final View view;

    public ContentCustomManager(Context context, View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public Object getData() {
        return null;
    }
}
