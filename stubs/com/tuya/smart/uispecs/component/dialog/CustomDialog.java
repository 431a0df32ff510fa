// Stand-in for the vendor's CustomDialog (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

public class CustomDialog {
    public void dismiss() {}
}
