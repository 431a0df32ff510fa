/*
 * Runs the guide screen: it shows the current country, opens the privacy and service pages, and
 * starts tourist registration. The privacy and service paths take SDK config callbacks straight to
 * the view. Tourist registration goes through ExperienceInformMode, which posts messages 1001 and
 * 1002 to mHandler for handleMessage. The country is picked through the router with request code 1
 * and comes back through onActivityResult, which the host must forward.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.model.ExperienceInformMode;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IGuideView;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuyasmart.stencil.utils.PreferencesUtil;

public class GuidePresenter extends BasePresenter {
    private IGuideView mView;

    private Context mContext;

    private ExperienceInformMode mMode;

    private String mCountryName;
    private String mCountryCode;

    private LoginBusiness mBusiness;

    public GuidePresenter(Context context, IGuideView view) {
        mContext = context;
        mView = view;

        // mMode is given mHandler so that its tourist-registration results arrive in
        // handleMessage.
        mMode = new ExperienceInformMode(mContext, mHandler);
        initBusiness();
        initCountryInfo();
    }

    private void initBusiness() {
        mBusiness = new LoginBusiness();
    }

    /**
     * Runs only if a LoginCountryService is registered. Otherwise mCountryCode stays null and
     * selectCountry sends a null code.
     */
    private void initCountryInfo() {
        LoginCountryService loginCountryService = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());
        if (loginCountryService != null) {
            CountryData countryData = loginCountryService.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode);
        }
    }

    public void getPrivacy() {
        mView.showLoading();

        if (mBusiness != null) {
            TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean commonConfigBean) {

                    mView.hideLoading();

                    String privacy = commonConfigBean.getPrivacy();
                    // The privacy URL is cached in preferences on every success, even when empty.
                    // The FAQ URL is written only when it differs from the cached value.
                    PreferencesUtil.set("common_config_privacy", privacy);

                    String faq = PreferencesUtil.getString("common_config_faq");
                    String common_faq = commonConfigBean.getFaq();
                    if (!TextUtils.equals(faq, common_faq)) {
                        PreferencesUtil.set("common_config_faq", common_faq);
                    }
                    // With an empty privacy URL, loading is hidden and no page opens.
                    if (!TextUtils.isEmpty(privacy)) {
                        String title = mContext.getString(R.string.privacy);
                        mView.gotoWeb(privacy, title);
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    mView.hideLoading();
                    mView.showNetError();
                }
            });
        }
    }

    public void getService() {
        mView.showLoading();
        // Same config request as getPrivacy, but nothing is cached and there is no mBusiness
        // check.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                mView.hideLoading();
                String service = commonConfigBean.getService_url();
                if (!TextUtils.isEmpty(service)) {
                    String title = mContext.getString(R.string.service_agreement);
                    mView.gotoWeb(service, title);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                mView.hideLoading();
                mView.showNetError();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: // tourist register success
                mView.hideExperienceLoading();
                Result result = (Result) msg.obj;
                User user = (User) result.getObj();
                // The User from the mode's Result is registered with the SDK as logged in before
                // LoginHomeHelper.login continues from this context.
                TuyaHomeSdk.getUserInstance().loginSuccess(user);
                LoginHomeHelper.login(mContext);
                break;
            case 1002: // tourist register error
                Result result1 = (Result) msg.obj;
                mView.hideExperienceLoading();
                NetworkErrorHandler.showErrorTip(mContext, result1.errorCode, result1.error);
                break;
        }
        return super.handleMessage(msg);
    }

    public void registerAndLogin(String countryCode) {
        // Without a network connection nothing is sent, and the network error view is shown
        // instead.
        if (NetworkUtil.networkAvailable(mContext)) {
            mView.showExperienceLoading();
            mMode.touristRegisterAndLogin(countryCode, Build.MODEL, "{\"group\": 1}");
        } else {
            mView.showNetError();
        }
    }

    public void selectCountry() {
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", mCountryCode);
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(1);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Updates only the name and code, since this screen takes no flag. On RESULT_OK, data is read
     * without a null check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mView.setCountry(mCountryName, mCountryCode);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBusiness != null) {
            mBusiness.onDestroy();
        }
    }


}
