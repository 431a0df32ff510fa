// Stand-in for the vendor top bar plug-in's ITYRCTNewTopBarSpec (not served by any registry): the React Native view
// manager spec TYRCTNewTopBar implements (no member is called through it).
package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.view.View;

public interface ITYRCTNewTopBarSpec<T extends View> {
}
