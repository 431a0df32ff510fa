// Stand-in for the vendor's TitleManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;

public class TitleManager {
    public TitleManager(Context a0, Object a1, boolean a2) {
    }
}
