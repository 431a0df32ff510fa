// Stand-in for the vendor's ShortcutDialog (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.shortcutview.api;

public class ShortcutDialog {
    public boolean isShowing() { return false; }
    public void setCountDownTimer(int a0, int a1) {}
    public void setData(int a0, Object a1, Object a2) {}
}
