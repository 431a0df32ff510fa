/*
 * Shows a confirm dialog that invites the user into a family and sends their choice to the
 * invitation model, either by home id (accept or reject) or, when a share code is set, by code.
 * Callers build it through Builder: with must come first, then the other setters, and show opens
 * the dialog only when checkParams passes. The model reports back through a SafeHandler to
 * handleMessage, which hides the loading indicator, notifies the listener and, on acceptance,
 * moves the app to the new family. The Activity is held weakly, and dismissSelf clears that
 * reference.
 */
package com.tuya.smart.family.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.R;
import com.tuya.smart.family.api.listener.InvitationResultListener;
import com.tuya.smart.family.model.IFamilyInvitationModel;
import com.tuya.smart.family.model.impl.FamilyInvitationModel;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Dialog for accepting or rejecting a family invitation, either by home id or by share code.
 */
public final class InvitationDialog implements Handler.Callback {

    private static final String IS_EXIST_ALREADY = "USER_IS_IN_FAMILY_GROUP";
    private long homeId;
    private String invitationCode;
    /**
     * Held weakly so the dialog does not keep the Activity alive; show and action read it without
     * a null check, relying on the builder's checks.
     */
    private WeakReference<Activity> context;
    private IFamilyInvitationModel model;
    private String homeName;
    private Dialog dialog;
    private InvitationResultListener listener;
    /**
     * Set only when an id-based accept or reject is sent; while it is still false, the dismiss
     * listener reports onDoNothing.
     */
    private boolean haveAction;
    private static final String TAG = InvitationDialog.class.getSimpleName();

    /**
     * Creates the dialog and the invitation model whose results are handled by this instance.
     *
     * @param context Activity wherein the InvitationDialog is being used
     */
    private InvitationDialog(Activity context) {
        this.context = new WeakReference<>(context);
        // The SafeHandler routes the model's result messages back to handleMessage on this
        // instance.
        model = new FamilyInvitationModel(context, new SafeHandler(context, this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, so the spinner shown in action is removed whichever way the
        // request ends.
        ProgressUtil.hideLoading();
        // msg.obj is cast to Result before the switch; the cases that read it check for null
        // first.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // The listener gets onAcceptSuccess first, then goToNewFamily moves the UI to the
            // joined home.
            case 100:
                if (listener != null) {
                    listener.onAcceptSuccess(homeId);
                }
                goToNewFamily();
                break;
            // The failure toast shows result.obj cast to a String, and only while the Activity is
            // still reachable.
            case -100:
                if (listener != null) {
                    listener.onAcceptFailed(homeId);
                }
                if (result == null || context.get() == null) {
                    break;
                }
                ToastUtil.showToast(context.get(), (String) result.obj);
                break;
            case 102:
                if (listener != null) {
                    listener.onRejectFailed(homeId);
                }
                if (result == null || context.get() == null) {
                    break;
                }
                ToastUtil.showToast(context.get(), (String) result.obj);
                break;
            case -102:
                if (listener != null) {
                    listener.onRejectSuccess(homeId);
                }
                break;
            // Shows a network error tip built from the result's error code and message, without
            // calling the listener.
            case -111:
                if (result == null || context.get() == null) {
                    break;
                }
                NetworkErrorHandler.showErrorTip(context.get(), result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        // Returns false, so the message is reported as not consumed here.
        return false;
    }

    private void goToNewFamily() {
        // Routes from the current foreground Activity, which need not be the stored one; nothing
        // happens when there is none.
        Activity foreActivity = ActivityStackUtil.getForeActivity();
        if (foreActivity == null) return;
        UrlRouter.execute(foreActivity, "tuyasmart://home?tab=ty_device");
        // After routing to the device tab, asks the family service, when one is registered, to
        // make homeId with homeName the current family.
        AbsFamilyService service = (AbsFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsFamilyService.class.getName());
        if (service != null) {
            service.shiftCurrentFamily(homeId, homeName);
        }
    }


    private void show() {
        L.i(TAG, "InvitationDialog show is called hom");
        // Returns early when the dialog is already showing, so repeated calls don't stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // This assumes context still holds a live activity; the builder checks it before calling
        // here, and dismissSelf clears it afterwards.
        String detail = String.format(context.get().getString(R.string.invitation_confirm_detail),
                homeName);
        String confirmTxt = context.get().getString(R.string.invitation_confirm);
        String refuseTxt = context.get().getString(R.string.invitation_refuse);
        String acceptTxt = context.get().getString(R.string.invitation_accept);
        // Accept maps to action(true) and refuse maps to action(false).
        dialog = FamilyDialogUtils.showConfirmAndCancelDialog(context.get(), confirmTxt, detail,
                acceptTxt, refuseTxt, new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        action(true);
                    }

                    @Override
                    public void onCancelClick() {
                        action(false);
                    }
                });
        if (dialog != null) {
            // A dismissal without a recorded action, such as a back press or any dismissal in the
            // share code path (which does not set haveAction), is reported as onDoNothing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!haveAction && listener != null) {
                        listener.onDoNothing();
                    }
                }
            });
        }
        // Done only for share code invitations.
        if (!TextUtils.isEmpty(invitationCode)) {
            clearClipboard();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissSelf() {
        L.i(TAG, "dismissSelf is called --");
        // Acts only when a dialog exists; it also clears the weak Activity reference, which show
        // and action read later.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            context.clear();
        }
    }

    private void action(boolean option) {
        // With a share code the choice goes through joinFamilyByCode; otherwise the id-based
        // request is sent behind a loading indicator, which handleMessage hides.
        if (!TextUtils.isEmpty(invitationCode)) {
            joinFamilyByCode(option);
        } else {
            haveAction = true;
            ProgressUtil.showLoading(context.get(), "");
            model.processInvitation(homeId, option);
        }

    }

    private void joinFamilyByCode(boolean option) {
        // Refusing a code invitation sends nothing and just dismisses; accepting submits the code
        // to the model without showing a loading indicator.
        if (!option) {
            dismissSelf();
        } else {
            model.processInvitationByShareCode(invitationCode);
        }
    }

    /**
     * Clears the clipboard once the dialog for a share code is shown.
     * The clipboard cannot simply be emptied, so a single space is set instead.
     * It is wrapped in a try catch block so that it does not crash the app.
     */
    private void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) MicroContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboardManager) {
            try {
                ClipData clipData = ClipData.newPlainText(null, " ");
                clipboardManager.setPrimaryClip(clipData);
            } catch (Exception e) {
            }
        }

    }


    /**
     * Builder for InvitationDialog
     */
    public final static class Builder {
        /**
         * Created by with, so with must be called before any other setter, or those setters throw
         * NullPointerException.
         */
        private InvitationDialog invitationDialog;

        private Builder() {
        }

        public Builder with(Activity activity) {
            invitationDialog = new InvitationDialog(activity);
            return this;
        }

        public Builder homeId(long homeId) {
            invitationDialog.homeId = homeId;
            return this;
        }

        public Builder homeName(String name) {
            invitationDialog.homeName = name;
            return this;
        }

        public Builder shareCode(String invitationCode) {
            invitationDialog.invitationCode = invitationCode;
            return this;
        }

        public InvitationDialog show() {
            // Returns null and opens nothing when the checks fail.
            if (checkParams()) {
                invitationDialog.show();
                return invitationDialog;
            }
            return null;
        }

        public Builder listener(InvitationResultListener listener) {
            invitationDialog.listener = listener;
            return this;
        }

        private boolean checkParams() {
            // homeId defaults to 0, so share code dialogs without a home id pass, while a negative
            // id fails; the Activity must also still exist and not be finishing.
            return invitationDialog.homeId >= 0
                    && invitationDialog.context != null
                    && invitationDialog.context.get() != null
                    && !invitationDialog.context.get().isFinishing()
                    ;
        }
    }

    /**
     * Builder to build the InvitationDialog
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }
}
