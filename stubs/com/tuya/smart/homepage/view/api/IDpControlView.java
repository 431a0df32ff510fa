// Stand-in for the vendor's IDpControlView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.api;

import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialog;
import java.util.List;

public interface IDpControlView {
    ShortcutDialog showBottomSheetDpDialog(List a0, String a1);
    void showToast(int a0);
}
