// Stand-in for the vendor UI specs' IContentManager (not served by any registry): one page of a content dialog.
package com.tuya.smart.uispecs.component.dialog;

import android.view.View;

public interface IContentManager {
    View getContentView();

    Object getData();
}
