/*
 * Drives the add-member screen. The constructor reads homeId, familyName and the rn flag from the
 * launching intent, loads the default country from LoginCountryService and queries the home's
 * members to learn the current user's role. The screen's input reaches fields through setters and
 * onActivityResult, and generateMemberBean turns those fields into a MemberBean. addMember checks
 * the custom-role rule and passes the bean to AddMemberModel. The model's results return through
 * handleMessage, which updates the view and posts add-member events. The constructor must run
 * first, because it creates the model and sets homeId.
 */
package com.tuya.smart.familymember.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.event.AddMemberEventModel;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.familymember.R;
import com.tuya.smart.familymember.model.IAddMemberModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.AddMemberModel;
import com.tuya.smart.familymember.view.IAddMemberView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.service.LoginCountryService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.utils.UmengHelper;

import java.util.List;

public class AddMemberPresenter extends RightSettingPresenter {

    /**
     * Tag for the log line written when the member query fails.
     */
    static final String TAG = "AddMemberPresenter";

    protected String[] footImages = {"family_arrow", "family_add_themed"};

    private IAddMemberView mView;

    private Context mContext;

    private IAddMemberModel mModel;

    private String memberName = "";

    private String mAccount = "";

    private String mCountryName;

    private String mCountryCode;

    /**
     * the chosen member role, -1 for a custom role
     */

    private int memberRole = 0;


    /**
     * Taken from the "rn" intent extra and false when that extra is absent.
     */
    boolean isRN;

    /**
     * Stays null until the scene picker (request 2005) returns RESULT_OK.
     */
    protected List<String> selectedRuleIds=null;

    /**
     * Stays null until the room picker (request 2004) returns RESULT_OK.
     */
    protected List<RoomAuthBean> selectedRooms=null;

    /**
     * Role of the logged-in user in this home. It stays null until queryMemberInfo finds that
     * user, and while it is null onSettingRights does nothing.
     */
    private Integer editorRole;
    /**
     * Set only when the add-member success message arrives, so getMemberBean returns null before
     * that.
     */
    private MemberBean memberBean;

    long homeId = 0L;
    String familyName = "";

    /**
     * homeId must be read before queryMemberInfo runs, because the member query uses getHomeId.
     * The model is built with mHandler from the base class so that its results arrive in
     * handleMessage.
     */
    public AddMemberPresenter(Context context, IAddMemberView iAddMemberView, Intent intent) {
        super(context,iAddMemberView);
        mContext = context;
        mView = iAddMemberView;
        homeId = intent.getLongExtra("homeId", 0);
        familyName = intent.getStringExtra("familyName");
        isRN = intent.getBooleanExtra("rn", false);
        mModel = new AddMemberModel(context,mHandler);
        initCountryInfo();
        queryMemberInfo();
    }

    public boolean isRN() {
        return isRN;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public String getFamilyName() {
        return familyName;
    }

    /**
     * If the service is not registered, the country fields stay null and generateMemberBean falls
     * back to "86".
     */
    private void initCountryInfo() {
        String cc;
        LoginCountryService service = (LoginCountryService) MicroContext.getServiceManager().findServiceByInterface(LoginCountryService.class.getName());
        if (service != null) {
            CountryData tmpData = service.getCountryData(mContext);
            mCountryName = tmpData.getCountryName();
            mCountryCode = cc = tmpData.getCountryCode();
            mView.setCountry(mCountryName, cc, true);
        }
    }

    /**
     * The analytics event is logged before the null check. The chosen country comes back in
     * onActivityResult under request code 1.
     */
    public void selectCountry() {
        UmengHelper.event(mContext, "login_country");

        if (mContext == null) {
            return;
        }

        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "country_list").setRequestCode(1));
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * The role picker is drawn fully opaque only when an account is entered, and at 0.4 alpha
     * while the account is empty.
     */
    public void setAccount(String account) {
        mAccount = account;
        if (!TextUtils.isEmpty(account)) {
            if (null != mView) {
                mView.onPickRoleViewAlpha(1f);
            }
        } else {
            if (null != mView) {
                mView.onPickRoleViewAlpha(0.4f);
            }
        }
    }

    public String getAccount() {
        return mAccount;
    }

    /**
     * The account must be non-empty and the editor's role must already be known. Member id 0L is
     * passed because the member does not exist yet, and the last argument is always true here
     * because of the early return.
     */
    public void onSettingRights() {
        if (TextUtils.isEmpty(mAccount)) return;
        if (editorRole != null) {
            showRightSettingDialog(mContext, getHomeId(), 0L, editorRole, memberRole, !TextUtils.isEmpty(mAccount));
        }
    }

    /**
     * Only the role is kept; the rule ids and rooms passed in are not stored.
     */
    public void onRoleSelected(int role, List<String> ruleIds, List<RoomAuthBean> beans) {
        memberRole = role;
    }

    /**
     * Example: with no country chosen, account "a@b" and role -1, the bean gets country code "86",
     * account "a@b", role -1, the current homeId and an empty head URL.
     */
    public MemberBean generateMemberBean() {
        MemberBean memberBean = new MemberBean();
        String nCode = mCountryCode;
        if (TextUtils.isEmpty(mCountryCode)) {
            nCode = "86";
        }
        memberBean.setMemberName(memberName);
        memberBean.setHomeId(getHomeId());
        memberBean.setCountryCode(nCode);
        memberBean.setAccount(mAccount);
        memberBean.setRole(memberRole);
        memberBean.setHeadUrl("");

        return memberBean;
    }

    /**
     * A bean that passes the check goes to the model, and its outcome arrives later as a handler
     * message rather than as a return value.
     */
    public void addMember(MemberBean bean, List<RoomAuthBean> beans, List<String> supportRuleIds) {
        if (bean.getRole() == -1 && TextUtils.isEmpty(bean.getAccount())) {
            //自定义角色需要用户必须输入account，否则不给添加，并弹出提示
            mView.addMemberFail(mContext.getString(R.string.family_custom_member_account_empty), "");
            return;
        }
        mModel.addMember(bean, beans, supportRuleIds);
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }


    public void requestFamilyName(long homeId) {
        mModel.requestFamilyName(homeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The add-member model is returned here, so RightSettingPresenter's rights requests go through
     * the same model and handler.
     */
    @Override
    protected IRightSettingModel getModel() {
        return mModel;
    }

    /**
     * Each handled code updates the view and then still passes the message to the base handler.
     * Codes not handled here go straight to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // The result's obj holds the created member, which is kept in memberBean.
                Result result = (Result) msg.obj;
                memberBean = (MemberBean) result.obj;
                mView.addMemberSuc(memberBean);
                // The view is told about the success even when the bean is null, but both events
                // are posted only when it is non-null.
                if (null != memberBean) {
                    TuyaSdk.getEventBus().post(new AddMemberEventModel(memberBean.getHomeId()));
                    FamilyEventUtils.sendAddMemberEvent(
                            memberBean.getHomeId(),
                            memberBean.getMemberName(),
                            memberBean.getRole(),
                            memberBean.getMemberId(),
                            memberBean.getHeadUrl(),
                            memberBean.getAccount());
                }
                break;
            case 3:
                // The failure result's error text and code go to the view.
                Result result1 = (Result) msg.obj;
                mView.addMemberFail(result1.error, result1.errorCode);
                break;

            case 5:
                Result fResult = (Result) msg.obj;
                // The result's obj is read as the family name string.
                mView.onGetFamilyName((String) fResult.obj);
                break;
            default:
                return super.handleMessage(msg);
        }
        return super.handleMessage(msg);
    }


    /**
     * The scene and room selections are stored before the switch, and both need RESULT_OK. Request
     * 1 compares with -1, which is the value of Activity.RESULT_OK.
     */
    public void onActivityResult(int request, int resultCode, Intent data) {
        if (request == 2005 && Activity.RESULT_OK == resultCode) {
            selectedRuleIds = data.getStringArrayListExtra("extra_args_scene_auth_ids");
        }else if (request==2004 && Activity.RESULT_OK==resultCode ){
            selectedRooms =data.getParcelableArrayListExtra("extra_args_auth_rooms");
        }
        switch (request) {
            case 1:
                if (resultCode == -1) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mView.setCountry(mCountryName, mCountryCode, false);
                }
                break;
            case 2001:
                if (Activity.RESULT_OK == resultCode) {
                    ContentResolver reContentResolverol = mContext.getContentResolver();
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        // The first row of the picked contact gives its id, which then selects
                        // that contact's phone rows.
                        Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        cursor.close();
                        Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        // Each non-empty number is passed to updateAccount in turn, so a contact
                        // with several numbers produces several calls.
                        while (phone.moveToNext()) {
                            String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                mView.updateAccount(phoneNumber);
                            }
                        }
                        phone.close();
                    }
                }
                break;
        }
    }

    public void setHomeId(long homeId){
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }

    /**
     * If several members match the user's uid, the last match sets editorRole. On error the
     * failure is only logged and editorRole stays null.
     */
    private void queryMemberInfo() {
        TuyaHomeSdk.getMemberInstance().queryMemberList(getHomeId(), new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> memberBeans) {
                String uid = null;
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    uid = user.getUid();
                }

                for (com.tuya.smart.home.sdk.bean.MemberBean bean : memberBeans) {
                    if (TextUtils.equals(uid, bean.getUid())) {
                        editorRole = bean.getRole();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                L.e(TAG, "query family member list error " + errorCode + " " + error);
            }
        });
    }
}
