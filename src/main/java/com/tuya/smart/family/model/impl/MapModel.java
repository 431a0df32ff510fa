/*
 * Saves a new address and coordinates for a family: saveAddress calls the home SDK's updateHome
 * and answers through resultSuccess or resultError with WHAT_SAVE_ADDRESS_SUC or
 * WHAT_SAVE_ADDRESS_FAIL.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.model.IMapModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class MapModel extends BaseModel implements IMapModel {
    public MapModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public static final int WHAT_SAVE_ADDRESS_SUC = 1;
    public static final int WHAT_SAVE_ADDRESS_FAIL = 2;
    @Override
    public void onDestroy() {
    }

    @Override
    public void saveAddress(FamilyBean familyBean, String address, final double lat, final double lon) {
        // The family name is resent unchanged. Coordinates go in longitude-then-latitude order,
        // the same order updateFamilyName uses. Success posts a fresh Object under code 1, and
        // failure posts the error strings under 2.
        TuyaHomeSdk.newHomeInstance(familyBean.getHomeId()).updateHome(familyBean.getFamilyName(), lon, lat, address
                , new IResultCallback() {
                    @Override
                    public void onError(final String errorCode, final String error) {
                        resultError(WHAT_SAVE_ADDRESS_FAIL, errorCode, error);
                    }

                    @Override
                    public void onSuccess() {
                        resultSuccess(WHAT_SAVE_ADDRESS_SUC, new Object());
                    }
                });
    }
}
