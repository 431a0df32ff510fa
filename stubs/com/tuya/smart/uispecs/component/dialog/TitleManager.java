// Stand-in for the vendor's TitleManager (not served by any registry): a plain text title of a family dialog.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class TitleManager extends ITitleManager {
    public TitleManager(Context context, String title, boolean bold) {
        super(context, new TextView(context));
        TextView view = (TextView) mContentView;
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
