/*
 * Accepts or rejects a family invitation by home id through AbsFamilyService, or joins a home by
 * invitation code through the home SDK. The outcome goes to the handler as one of the codes below.
 * A successful join by either path also posts FamilyJoinEventModel on the SDK event bus.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.event.FamilyJoinEventModel;
import com.tuya.smart.family.model.IFamilyInvitationModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class FamilyInvitationModel extends BaseModel implements IFamilyInvitationModel {
    /**
     * Accepting by home id and joining by code both report success as 100; reject success is -102,
     * accept failure -100, reject failure 102 and code failure -111.
     */
    public static final int ACCPECT_SUCCESS = 100 ;
    public static final int REJECT_SUCCESS = -102 ;
    public static final int ACCPECT_FAILED = -100 ;
    public static final int ACCEPT_FAILED_BY_SHARE_CODE = -111;
    public static final int REJECT_FAILED = 102 ;
    public static final String TAG = FamilyInvitationModel.class.getSimpleName();

    private AbsFamilyService absFamilyService;

    public FamilyInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Looked up once here; if it is null, processInvitation returns without sending any
        // message.
        absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void processInvitation(final long homeId, final boolean isAccept) {
        if (absFamilyService == null) {
            return;
        }

        absFamilyService.processInvitation(homeId, isAccept, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failure is sent through resultSuccess with the failure code and errorMsg as
                // payload, so the receiver tells the outcomes apart by code alone.
                L.e(TAG, "processInvitation failed errorCode=" + errorCode + " errorMsg=" + errorMsg);
                int what = isAccept ? ACCPECT_FAILED : REJECT_FAILED;
                resultSuccess(what, errorMsg);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "processInvitation onSuccess homeId=" + homeId + " action=" + isAccept);
                int what = isAccept ? ACCPECT_SUCCESS : REJECT_SUCCESS;
                resultSuccess(what, null);
                // The join event is posted only on acceptance, after the result message.
                if (isAccept) {
                    TuyaSmartSdk.getEventBus().post(new FamilyJoinEventModel());
                }
            }
        });
    }

    @Override
    public void processInvitationByShareCode(String invitationCode) {

        // Unlike processInvitation, this path does not depend on AbsFamilyService.
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(invitationCode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

                // This failure goes through resultError with both code and message.
                resultError(ACCEPT_FAILED_BY_SHARE_CODE, code, error);
            }

            @Override
            public void onSuccess() {
                // Reuses ACCPECT_SUCCESS, so both accept paths reach the receiver as the same
                // message.
                resultSuccess(ACCPECT_SUCCESS, null);
                TuyaSmartSdk.getEventBus().post(new FamilyJoinEventModel());
            }
        });

    }

}
