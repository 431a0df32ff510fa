// Stand-in for the vendor's InvitationResultListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.api.listener;

public interface InvitationResultListener {
    void onAcceptFailed(long a0);
    void onAcceptSuccess(long a0);
    void onDoNothing();
    void onRejectFailed(long a0);
    void onRejectSuccess(long a0);
}
