/*
 * Backs a screen that asks for the current password before a phone or email change. It shows the
 * signed-in user's phone code with the matching country names, then verifies a password through
 * ChangePhoneEmailInputModel. The model is given mHandler at construction. The shared callback
 * posts CHECK_PASSWORD_SUCCESS_MSG or CHECK_PASSWORD_ERROR_MSG there, and handleMessage forwards
 * them to the view.
 */
package com.tuya.smart.login.base.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.login.base.model.ChangePhoneEmailInputModel;
import com.tuya.smart.login.base.view.IChangeOhoneEmailInputView;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.utils.CountryUtils;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.List;

public class ChangePhoneEmailInputPresenter extends BasePresenter {
    private IChangeOhoneEmailInputView mView;

    private Context context;

    private ChangePhoneEmailInputModel mModel;

    private static final int CHECK_PASSWORD_SUCCESS_MSG = 100;

    private static final int CHECK_PASSWORD_ERROR_MSG = 101;

    /**
     * Shared by every checkPassword call. Results reach the view only through handleMessage.
     */
    IResultCallback callback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            Message errorMsg = MessageUtil.getCallFailMessage(CHECK_PASSWORD_ERROR_MSG, code, error);
            mHandler.sendMessage(errorMsg);
        }

        @Override
        public void onSuccess() {
            mHandler.sendEmptyMessage(CHECK_PASSWORD_SUCCESS_MSG);
        }
    };

    public ChangePhoneEmailInputPresenter(Context context, IChangeOhoneEmailInputView view) {
        this.context = context;
        mView = view;
        // 初始化model
        mModel = new ChangePhoneEmailInputModel(context, mHandler);
        // Must follow model creation, since the country lookup reads the user from mModel.
        initCountryInfo();
    }

    public User getUserInfo(){
        return mModel.getUserInfo();
    }

    /**
     * Does nothing when no user is available, leaving the view's country fields untouched.
     */
    private void initCountryInfo() {
        User user = getUserInfo();
        if (user != null) {
            String area_code = user.getPhoneCode();
            String countryName =  getCountryCode();
            mView.setCountry(countryName, area_code);
        }
    }

    /**
     * Returns display names, not a code. Every country whose code equals the user's phone code is
     * appended, joined by "/", in Chinese or English depending on the app locale. For example, a
     * code matching two entries gives "NameA/NameB". Returns "" when there is no user, and null
     * when the phone code is null or empty.
     */
    private String getCountryCode() {
        User user = getUserInfo();
        if (user == null) {
            return "";
        }
        String countryName = null;
        String code = user.getPhoneCode();

        if (code != null && !code.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            List<CountryBean> countryBeans;
            // Falls back to the bundled country list from CountryUtils when no LoginCountryService
            // is registered.
            LoginCountryService loginCountryService = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());

            if (loginCountryService != null){
                countryBeans = loginCountryService.getCountryBeans();
            } else {
                countryBeans = CountryUtils.getCountriesData(MicroContext.getApplication());
            }

            boolean chinese = TyCommonUtil.isZh(TuyaSdk.getApplication());

            for (CountryBean cb : countryBeans) {
                if (code.equals(cb.getCode())) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }
                    if (chinese) {
                        builder.append(cb.getChinese());
                    } else {
                        builder.append(cb.getEnglish());
                    }
                }
            }
            countryName = builder.toString();
        }
        return countryName;
    }

    public void checkPassword(String password) {
        // Ignored if the model is null; otherwise the outcome arrives later through callback.
        if(mModel != null) {
            mModel.checkPassword(password, callback);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK_PASSWORD_SUCCESS_MSG:
                mView.checkPasswordSuccess();
                break;
            case CHECK_PASSWORD_ERROR_MSG:
                // The error Result is the one MessageUtil.getCallFailMessage built in
                // callback.onError.
                Result errorResult = (Result) msg.obj;
                mView.checkPasswordError(errorResult.getErrorCode(), errorResult.getError());
                break;

        }
        return super.handleMessage(msg);
    }
}
