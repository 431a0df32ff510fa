// Stand-in for the vendor top bar plug-in's ITYRCTNewTopBarSpec (not served by any registry): the React Native view
// manager spec TYRCTNewTopBar implements: its props and its change event.
package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

public interface ITYRCTNewTopBarSpec<T extends View> {
    void setIsLeftBack(T view, boolean isLeftBack);

    void setCenterText(T view, String centerText);

    void setRightText(T view, String rightText);

    void setRightImage(T view, String rightImage);

    void onChange(View view, WritableMap writableMap);
}
