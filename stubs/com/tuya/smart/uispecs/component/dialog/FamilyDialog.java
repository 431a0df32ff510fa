// Stand-in for the vendor's FamilyDialog (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

import com.tuya.smart.uispecs.component.dialog.IFooterManager;

public class FamilyDialog {
    public static class Builder {
        public void FooterBuild(IFooterManager a0) {}
        public Object isFromBottom(boolean a0) { return null; }
        public static FamilyDialog.Builder create() { return null; }
    }
}
