/*
 * Runs the family list screen. It loads families through the model, hides those with status 3,
 * saves the family list, and sends the user to add, join, complete or configure a family. Replies
 * come back as numbered messages to handleMessage, which first hides any loading indicator and
 * then updates the view or shows an error tip. The presenter registers on the SDK event bus when
 * it is built and unregisters in onDestroy; a completion event reloads the list while the activity
 * is alive. Message 4 decides whether a fetched family still needs its basic details or can go
 * straight to settings.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.activity.AddFamilyActivity;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.activity.JoinFamilyActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.event.CompleteFamilyEventModel;
import com.tuya.smart.family.event.FamilyCompleteEvent;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.family.model.impl.FamilyManageModel;
import com.tuya.smart.family.view.IFamilyManageView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ProgressUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagePresenter extends BasePresenter implements FamilyCompleteEvent {
    private static final String TAG = "FamilyManagePresenter";

    /**
     * Passed when starting the setting and join pages; AddFamilyPresenter reuses this constant,
     * and FamilySettingPresenter declares the same value 5.
     */
    public static final int REQUEST_FAMILY_MANAGE = 5;
    private IFamilyManageModel mModel;
    private Activity mActivity;
    private IFamilyManageView mView;

    public FamilyManagePresenter(Context context, IFamilyManageView view) {
        mModel = new FamilyManageModel(context, mHandler);
        mView = view;
        // The view must itself be an Activity, or this cast fails. mActivity is cleared in
        // onDestroy, and onEvent checks for that.
        mActivity = (Activity) mView;
        TuyaSdk.getEventBus().register(this);
    }

    public void getFamilyData() {
        mModel.getFamilyBean();
    }

    public void getHomeData(long homeId, FamilyBean familyBean) {
        mModel.getFamilyBeanWithRoom(homeId, familyBean);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including unknown codes, before any branch.
        ProgressUtil.hideLoading();
        switch (msg.what) {
            case 1:
                Result result1 = (Result) msg.obj;
                List<FamilyBean> list = (List<FamilyBean>) result1.obj;
                List<FamilyBean> filterList = filterRejectFamily(list);
                mView.updateData(filterList);
                break;
            case 2:
                mView.saveSuc();
                break;
            case 3:
                Result result3 = (Result) msg.obj;
                mView.saveFail(result3.error, result3.errorCode);
                break;
            case 4:
                Result result4 = (Result) msg.obj;
                familyAddOrSet((FamilyBean) result4.obj);
                break;
            case 5:
                Result result5 = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result5.errorCode, result5.error);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void familyAddOrSet(final FamilyBean obtainFamilyBean) {
        // Opens AddFamilyActivity in complete_family mode with the home id while the family still
        // looks like an untouched default; otherwise goes straight to the setting page.
        if (!isFamilyInfoCompleted(mActivity, obtainFamilyBean)) {
            Intent intent = new Intent(mActivity, AddFamilyActivity.class);
            intent.setAction("complete_family");
            intent.putExtra("home_id", obtainFamilyBean.getHomeId());
            intent.putExtra("_needlogin_", true);
            ActivityUtils.startActivityForResult(mActivity, intent, 20000,
                    3, false);
        } else {
            gotoFamilySetting(obtainFamilyBean, false);
        }
    }

    /**
     * Returns true as soon as it finds one sign of user input: a name other than the default home
     * name string, a non-empty address, or at least one room. For example, the default name with
     * an empty address and no rooms gives false, while the same family with one room gives true.
     */
    private boolean isFamilyInfoCompleted(Context context, FamilyBean bean) {
        String defaultHomeName = context.getResources().getString(R.string.ty_home_default_home_name);
        String familyName = bean.getFamilyName();
        if (!defaultHomeName.equals(familyName)) {
            return true;
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            return true;
        }
        return !bean.getRooms().isEmpty();
    }

    // 过滤被拒绝邀请的家庭
    private List<FamilyBean> filterRejectFamily(List<FamilyBean> list) {
        // Null or empty input is returned as the same object. Otherwise a new list keeps the order
        // and drops each family with status 3, so statuses 1, 3, 2 yield two families.
        if (null == list || list.isEmpty()) {
            return list;
        }
        List<FamilyBean> newList = new ArrayList<>();
        for (FamilyBean bean : list) {
            if (bean.getFamilyStatus() != 3) {
                newList.add(bean);
            }
        }
        return newList;
    }

    public void saveFamily(List<FamilyBean> familyList) {
        mModel.saveFamily(familyList);
    }

    public void gotoFamilySetting(FamilyBean obtainFamilyBean, boolean isClick) {
        Intent intent = new Intent(mActivity, FamilySettingActivity.class);
        // Opens settings with the update_family_list action and the family in the familyBean
        // extra.
        intent.setAction("update_family_list");
        intent.putExtra("familyBean", obtainFamilyBean);
        ActivityUtils.startActivityForResult(mActivity, intent, FamilyManagePresenter.REQUEST_FAMILY_MANAGE,
                0, false);
    }

    public void addFamily() {
        // Starts AddFamilyActivity with no action or extras, unlike the complete_family path in
        // familyAddOrSet.
        Intent addIntent = new Intent(mActivity, AddFamilyActivity.class);
        ActivityUtils.startActivityForResult(mActivity, addIntent, 20000,
                3, false);
    }

    public void joinFamily() {
        Intent joinIntent = new Intent(mActivity, JoinFamilyActivity.class);
        ActivityUtils.startActivityForResult(mActivity, joinIntent, FamilyManagePresenter.REQUEST_FAMILY_MANAGE,
                0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mActivity makes onEvent skip the reload for any event delivered after
        // destruction.
        mActivity = null;
        TuyaSdk.getEventBus().unregister(this);
    }


    @Override
    public void onEvent(CompleteFamilyEventModel eventModel) {
        // 需要重新请求接口了
        if (null != mActivity && !mActivity.isFinishing()) {
            L.d(TAG, "Ready to request data again.....");
            getFamilyData();
        }
    }
}
