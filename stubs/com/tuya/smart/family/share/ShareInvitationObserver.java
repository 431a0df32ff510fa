// Stand-in for the vendor's ShareInvitationObserver (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.share;

public class ShareInvitationObserver {
    private static final ShareInvitationObserver INSTANCE = new ShareInvitationObserver();
    public static ShareInvitationObserver getInstance() { return INSTANCE; }
}
