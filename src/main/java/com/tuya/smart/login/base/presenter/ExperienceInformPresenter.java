/*
 * Runs the guest-experience information screen. It shows the current country, builds a feature
 * list from string resources, lets the user change country or register and log in as a tourist,
 * and opens the privacy or service pages. Network work goes through ExperienceInformMode, which
 * holds mHandler and posts messages 1001 to 1006 back. handleMessage turns these into view
 * updates, the login hand-off or a web page. The country is picked through the router with request
 * code 1 and returns through onActivityResult, which the activity must forward.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;
import com.tuya.smart.login.base.model.ExperienceInformMode;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IExperienceInformView;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;

import java.util.ArrayList;

public class ExperienceInformPresenter extends BasePresenter {
    private IExperienceInformView mView;
    private Activity mContext;
    private ExperienceInformMode mMode;
    private String mCountryName;
    private String mCountryCode;
    private String mFlagUri;

    public ExperienceInformPresenter(Activity context, IExperienceInformView view) {
        mContext = context;
        mView = view;

        // The mode posts its results to this presenter's mHandler, so it must exist before any
        // request is made.
        mMode = new ExperienceInformMode(context, mHandler);

        initCountryInfo();
        initFeatureData();
    }

    /**
     * Without a registered LoginCountryService the country fields stay null and the view is not
     * filled.
     */
    private void initCountryInfo() {
        LoginCountryService loginCountryService = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());
        if (loginCountryService != null) {
            CountryData countryData = loginCountryService.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mFlagUri = countryData.getCountryFlagUrl();
            mView.setCountry(mCountryName, mCountryCode, mFlagUri, true);
        }
    }

    /**
     * The list always starts with the title bean. The parts of login_anonymous_contents alternate
     * title and content. They are used only when their count is even; otherwise only the title
     * bean is shown. For example, "A<&&>a<&&>B<&&>b" splits into 4 parts and adds the beans (A,a)
     * and (B,b).
     */
    private void initFeatureData() {
        ArrayList<ExperienceFeatureItemBean> list = new ArrayList<>();
        String content = mContext.getString(R.string.login_anonymous_contents);
        ExperienceFeatureItemBean titleBean = getTitleBean();
        list.add(titleBean);
        if (!TextUtils.isEmpty(content)) {
            // title and content alternate, separated by "<&&>"
            String[] contents = content.split("<&&>");
            if (contents.length % 2 == 0) {
                for (int i = 0; i < contents.length; i++) {
                    ExperienceFeatureItemBean bean = new ExperienceFeatureItemBean();
                    bean.setTitle(contents[i]);
                    // The pre-increment consumes the content part, so together with the loop's i++
                    // each pass advances by two.
                    bean.setContent(contents[++i]);
                    list.add(bean);
                }
            }
        }

        mView.updateFeatures(list);
    }

    private ExperienceFeatureItemBean getTitleBean() {
        ExperienceFeatureItemBean titleBean = new ExperienceFeatureItemBean();
        titleBean.setTitle(mContext.getString(R.string.login_guide_mode));
        titleBean.setContent(mContext.getString(R.string.login_anonymous_subtitle));
        return titleBean;
    }

    public void selectCountry() {
        // Request code 1 is the case onActivityResult handles when the picker returns.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", mCountryCode);
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(1);
        UrlRouter.execute(urlBuilder);
    }

    public void registerAndLogin(String countryCode) {
        if (NetworkUtil.networkAvailable(mContext)) {
            mView.showExperienceLoading();
            // Loading is shown only when the request is actually sent. Message 1001 or 1002 hides
            // it again.
            mMode.touristRegisterAndLogin(countryCode, Build.MODEL, "{\"group\": 1}");
        } else {
            mView.showNetError();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mFlagUri = data.getStringExtra("flag_url");
                    mView.setCountry(mCountryName, mCountryCode, mFlagUri, false);
                }
                break;
        }
    }

    public void getPrivacy() {
        mView.showLoading();
        mMode.getPrivacy();
    }

    public void getService() {
        mView.showLoading();
        mMode.getService();
    }

    /**
     * Opens the URL through the router with a Title extra and a Login flag of false.
     */
    void gotoWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.execute(mContext, url, bundle);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: // tourist register success
                mView.hideExperienceLoading();
                Result result = (Result) msg.obj;
                // The Result carries the registered User, which is handed to the SDK as logged in
                // before LoginHomeHelper.login runs.
                User user = (User) result.getObj();
                TuyaHomeSdk.getUserInstance().loginSuccess(user);
                LoginHomeHelper.login(mContext);
                break;
            case 1002: // tourist register error
                Result result1 = (Result) msg.obj;
                mView.hideExperienceLoading();
                NetworkErrorHandler.showErrorTip(mContext, result1.errorCode, result1.error);
                break;
            case 1003: // privacy loaded
                mView.hideLoading();
                Result data = (Result) msg.obj;
                // The config bean is used without null checks, so messages 1003 and 1005 must
                // carry a CommonConfigBean.
                CommonConfigBean commonConfigBean = (CommonConfigBean) data.getObj();
                String privacy = commonConfigBean.getPrivacy();
                gotoWebView(privacy, mContext.getString(R.string.privacy));
                break;
            // Failures only hide loading; no error is shown.
            case 1004: // privacy failed
                mView.hideLoading();
                break;
            case 1005: // service agreement loaded
                mView.hideLoading();
                Result data1 = (Result) msg.obj;
                CommonConfigBean bean = (CommonConfigBean) data1.getObj();
                String commonConfigService = bean.getService_url();
                gotoWebView(commonConfigService, mContext.getString(R.string.service_agreement));
                break;
            case 1006: // service agreement failed
                mView.hideLoading();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMode != null) {
            // Releases the mode created in the constructor, after the base cleanup.
            mMode.onDestroy();
        }
    }
}
