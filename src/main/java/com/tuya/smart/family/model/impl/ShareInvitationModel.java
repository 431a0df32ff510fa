/*
 * Looks up the family behind an invitation code through the home SDK's member instance. It posts
 * the returned InviteFamilyInfoBean, or the error code and message, as a message code.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.model.IShareInvitationModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public class ShareInvitationModel extends BaseModel implements IShareInvitationModel {

    /**
     * Message code posted together with the InviteFamilyInfoBean on success.
     */
    public static final int GET_SHARE_FAMILY_INFO_SUC = 0x111;

    /**
     * Message code posted with the error when the lookup fails.
     */
    public static final int GET_SHARE_FAMILY_INFO_FAIL = 0x112;

    public ShareInvitationModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void getInvitationFamilyInfo(String invitationCode) {
        TuyaHomeSdk.getMemberInstance().getInvitationFamilyInfo(invitationCode, new ITuyaDataCallback<InviteFamilyInfoBean>() {
            @Override
            public void onSuccess(InviteFamilyInfoBean invitationFamilyBean) {
                resultSuccess(GET_SHARE_FAMILY_INFO_SUC, invitationFamilyBean);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(GET_SHARE_FAMILY_INFO_FAIL, errorCode, error);
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
