// Stand-in for the vendor's ContentCustomManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class ContentCustomManager {
    public ContentCustomManager(Context a0, RecyclerView a1) {
    }
}
