// Stand-in for the vendor's ShortcutDialog (not served by any registry): the dialog of an item's dps, one page per dp; it keeps each
// page's value (a dp value or a count-down in seconds) as the device reports it.
package com.tuya.smart.uispecs.component.shortcutview.api;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShortcutDialog extends Dialog {
    private final Map<Integer, Object> values = new HashMap<>();

    public ShortcutDialog(Context context) {
        super(context);
    }

    public void setData(int page, Object value, Object dp) {
        values.put(page, value);
    }

    public void setCountDownTimer(int page, int seconds) {
        values.put(page, seconds);
    }

    public Object getValue(int page) {
        return values.get(page);
    }
}
