/*
 * Drives the screen that links a family member to an account. It reads the home and member ids
 * from the launching Intent, keeps the chosen country name and code, checks the account text and
 * hands the request to a LinkAccountModel. That model is built with the handler inherited from
 * BasePresenter, so its results come back as messages to handleMessage. handleMessage forwards
 * codes 0, 1, 2 and 4 to the view, then passes every message on to RightSettingPresenter for the
 * room and scene permission codes.
 */
package com.tuya.smart.familymember.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.familymember.R;
import com.tuya.smart.familymember.model.ILinkAccountModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.LinkAccountModel;
import com.tuya.smart.familymember.view.ILinkAccountView;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

public class LinkAccountPresenter extends RightSettingPresenter {
    private ILinkAccountView mView;
    private Context mContext;
    private ILinkAccountModel mModel;
    /**
     * Both ids are -1 when the Intent lacks the extra, and queryMemberInfo sends no query while
     * homeId is -1.
     */
    private long homeId;
    private long memberId;

    private String mCountryName;
    private String mCountryCode;

    public LinkAccountPresenter(Activity context, ILinkAccountView view) {
        super(context,view);
        mContext = context;
        Intent intent = context.getIntent();
        homeId = intent.getLongExtra("homeId", -1);
        memberId = intent.getLongExtra("memberId", -1);
        mModel = new LinkAccountModel(context, mHandler);
        mView = view;
    }

    public void initCountryInfo() {
        // If the country service is not registered, nothing changes: both country fields stay
        // null, the view is not updated, and onLinkAccount later falls back to its default code.
        LoginCountryService service = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());
        if (service != null) {
            CountryData countryData = service.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode,true);
        }
    }

    public void onLinkAccount(String account, int role, List<RoomAuthBean> roomAuthBeans, List<String> sceneIds) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.account_not_empty));
            return;
        }
        // A code from the country service or picker wins; a null or empty mCountryCode falls back
        // to "86".
        String countryCode = "";
        if (!TextUtils.isEmpty(mCountryCode))
            countryCode = mCountryCode;
        else
            countryCode = "86";
        if (role == -1 && TextUtils.isEmpty(account)) {
            mView.linkAccountFail(mContext.getString(R.string.family_custom_member_account_empty), "");
            return;
        }
        // The account goes to the model together with the ids from the Intent; failure or success
        // arrives later as message 0 or 1.
        mModel.linkAccount(homeId, memberId, countryCode, account, role, roomAuthBeans, sceneIds);
    }

    public void requestFamilyName(long homeId) {
        mModel.requestFamilyName(homeId);
    }

    public void queryMemberInfo() {
        if (homeId != -1)
            mModel.queryEditorInfo(homeId);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is accepted; any other result keeps the previous
        // country.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mCountryName = data.getStringExtra("COUNTRY_NAME");
                mCountryCode = data.getStringExtra("PHONE_CODE");
                mView.setCountry(mCountryName, mCountryCode, false);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Result result = (Result) msg.obj;
                mView.linkAccountFail(result.error, result.errorCode);
                break;
            case 1:
                result = (Result) msg.obj;
                mView.linkAccountSuc((String) result.obj);
                break;
            case 2:
                result = (Result) msg.obj;
                String familyName = (String) result.obj;
                mView.onGetFamilyName(familyName);
                break;
            case 4:
                Result editorResult = (Result) msg.obj;
                mView.onGetEditorInfo((MemberBean) editorResult.obj);
                break;
            default:
                break;
        }


        // Passing every message to the superclass lets RightSettingPresenter handle codes 31 to
        // 34, which this switch ignores.
        return super.handleMessage(msg);
    }

    @Override
    protected IRightSettingModel getModel() {
        // The base class sends its room and scene queries to this same model, which compiles only
        // because ILinkAccountModel is an IRightSettingModel.
        return mModel;
    }
}
