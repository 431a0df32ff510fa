// Stand-in for the vendor's ShareInvitationObserver (not served by any registry): looks at the clipboard for a shared
// invitation when the app comes to the front, and keeps the text it found.
package com.tuya.smart.family.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tuya.smart.api.MicroContext;

public class ShareInvitationObserver {
    private static final ShareInvitationObserver INSTANCE = new ShareInvitationObserver();
    private String lastText;

    public static ShareInvitationObserver getInstance() {
        return INSTANCE;
    }

    public String checkClipboard() {
        ClipboardManager manager = (ClipboardManager) MicroContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            lastText = clip.getItemAt(0).getText().toString();
        }
        return lastText;
    }
}
