/*
 * Model behind area selection that turns SDK user calls into handler messages with int codes.
 * getRegionList posts the Region as 15, or the failure as 14, straight through mHandler.
 * getService and getPrivacy both fetch the common config and report 16 (service URL) or 17
 * (privacy URL) through resultSuccess, sharing 18 for errors. changeRegion reports 19 or 20.
 * getPrivacy also saves the privacy and FAQ URLs to preferences before reporting.
 */
package com.tuya.smart.login_country.model;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login_country.global.Constants;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesUtil;

public class DataAreaSelectModel extends BaseModel {

    public DataAreaSelectModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }


    public void getRegionList(String countryCode) {
        TuyaHomeSdk.getUserInstance().getRegionListWithCountryCode(countryCode, new IGetRegionCallback() {
            @Override
            public void onSuccess(Region region) {
                // Builds the message through MessageUtil and sends it directly, instead of using
                // resultSuccess as the other methods do.
                Message message = MessageUtil.getResultMessage(15, region);
                mHandler.sendMessage(message);

            }

            @Override
            public void onError(String errorCode, String error) {
                Message message = MessageUtil.getCallFailMessage(14, errorCode, error);
                mHandler.sendMessage(message);
            }
        });
    }

    public void getService(String countryCode) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                String url = bean.getService_url();
                resultSuccess(16, url);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(18, errorCode, error);
            }
        });
    }

    public void getPrivacy(String countryCode) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                String url = bean.getPrivacy();
                // The privacy URL is stored on every success, before the result is reported.
                PreferencesUtil.set(Constants.SP_COMMON_CONFIG_PRIVACY, url);

                String oldFaq = PreferencesUtil.getString(Constants.SP_COMMON_CONFIG_FAQ);
                String newFaq = bean.getFaq();
                // The FAQ is written only when it changes. If the stored and fetched values are
                // the same, including both null, nothing is written.
                if (!TextUtils.equals(oldFaq, newFaq)) {
                    PreferencesUtil.set(Constants.SP_COMMON_CONFIG_FAQ, newFaq);
                }
                resultSuccess(17, url);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(18, errorCode, error);
            }
        });
    }

    public void changeRegion(String countryCode) {
        TuyaHomeSdk.getUserInstance().switchUserRegion(countryCode, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // The returned User is not passed on; the result carries a new empty Object.
                resultSuccess(19, new Object());

            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(20, errorCode, error);
            }
        });
    }



    @Override
    public void onDestroy() {

    }
}
