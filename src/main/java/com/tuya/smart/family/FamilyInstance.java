/*
 * Process-wide singleton that holds the home-invitation listener. On each invitation the listener
 * logs the home's id and name, then shows an invitation dialog for that home on the current
 * foreground activity.
 */
package com.tuya.smart.family;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.family.listener.HomeInviteListener;
import com.tuya.smart.family.widget.InvitationDialog;
import com.tuyasmart.stencil.app.Constant;

public final class FamilyInstance {
    private static class FamilyInstanceHolder {
        /**
         * The holder class is initialised only on the first getInstance call, so the single
         * instance and its listener are created then.
         */
        private final static FamilyInstance INSTANCE = new FamilyInstance();
    }

    private FamilyInstance() {

    }

    public final static FamilyInstance getInstance() {
        return FamilyInstanceHolder.INSTANCE;
    }

    public HomeInviteListener getInviteListener() {
        // mInviteListener is already set by its field initializer, so this branch builds an
        // equivalent listener only if the field is null.
        if (mInviteListener == null) {
            mInviteListener = new HomeInviteListener() {
                @Override
                public void onHomeInvite(long homeId, String homeName) {
                    L.d(TAG, "mInviteListener onHomeInvite=" + homeId + " homeName=" + homeName);
                    InvitationDialog.newBuilder()
                            .with(Constant.getForeActivity())
                            .homeId(homeId)
                            .homeName(homeName)
                            .show();
                }
            };
        }
        return mInviteListener;
    }

    private HomeInviteListener mInviteListener = new HomeInviteListener() {
        @Override
        public void onHomeInvite(long homeId, String homeName) {
            L.d(TAG, "mInviteListener onHomeInvite=" + homeId + " homeName=" + homeName);
            InvitationDialog.newBuilder()
                    .with(Constant.getForeActivity())
                    .homeId(homeId)
                    .homeName(homeName)
                    .show();
        }
    };
}
