// Stand-in for the vendor's LoadingButton (not served by any registry): a button that shows it is busy and takes no clicks meanwhile.
package com.tuya.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {
    private CharSequence text;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            text = getText();
            setText("…");
        } else if (text != null) {
            setText(text);
        }
        setEnabled(!loading);
    }
}
