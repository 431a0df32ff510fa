// Stand-in for the vendor's FooterConfirmAndCancelManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class FooterConfirmAndCancelManager {
    public FooterConfirmAndCancelManager(Context a0, String a1, String a2, BooleanConfirmAndCancelListener a3) {
    }
}
