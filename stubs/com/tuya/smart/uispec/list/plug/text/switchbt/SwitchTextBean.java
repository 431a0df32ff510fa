// Stand-in for the vendor UI specs list's SwitchTextBean (not served by any registry): a row with a switch.
package com.tuya.smart.uispec.list.plug.text.switchbt;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SwitchTextBean extends TextBean {
    private boolean open;

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
