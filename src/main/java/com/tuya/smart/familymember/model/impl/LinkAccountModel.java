/*
 * Links an account to an existing family member and, when the role is -1, also saves which rooms
 * and scenes that member may use before reporting. The two permission saves run in parallel and
 * share a CountDownLatch plus three volatile fields that record a failure. A background task waits
 * on the latch, hides the loading indicator on the UI thread and reports the combined result. The
 * class also reads a home's name, using a held HomeBean when one exists, and finds the current
 * user's own member entry in a home.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.familymember.model.ILinkAccountModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LinkAccountModel extends BaseRightModel implements ILinkAccountModel {

    public static final int WHAT_LINK_ACCOUNT_SUC = 1;
    public static final int WHAT_LINK_ACCOUNT_FAIL = 0;
    public static final int WHAT_REQUEST_FAMILY_NAME_SUC = 2;
    public static final int WHAT_REQUEST_FAMILY_NAME_FAIL = 3;
    public static final int WHAT_REQUEST_EDITOR_INFO_SUC = 4;
    private static final String TAG = "LinkAccountModel";
    /**
     * These fields are written by the save callbacks and read by the waiting IO task, which is why
     * they are volatile; they are reset at the start of each role -1 link.
     */
    private volatile boolean mAuthSaveFailed;
    private volatile String mAuthErrorCode;
    private volatile String mAuthErrorMsg;

    public LinkAccountModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void linkAccount(
            final Long homeId,
            final long memberId,
            final String countryCode,
            final String account,
            int role,
            List<RoomAuthBean> selectedRooms,
            List<String> selectedRuleIds
    ) {
        // The loading indicator shown here is hidden on every path: directly on error or for roles
        // other than -1, otherwise after both permission saves finish.
        ProgressUtil.showLoading(mContext, "");
        TuyaHomeSdk.getMemberInstance().addMemberAccount(memberId, countryCode, account, role, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(LinkAccountModel.WHAT_LINK_ACCOUNT_FAIL, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                 // Role -1 is the only case that saves room and scene permissions; every other
                 // role reports success as soon as the account is added.
                 if (role == -1) {
                     mAuthSaveFailed = false;
                     mAuthErrorCode = null;
                     mAuthErrorMsg = null;
                     // The count of two matches the two save methods, each of which counts down
                     // exactly once, including when its list or homeId is null.
                     final CountDownLatch latch = new CountDownLatch(2);
                     saveUserAuthRooms(latch, homeId, memberId, selectedRooms);
                     saveUserAuthScenes(latch, homeId, memberId, selectedRuleIds);
                     // The wait runs on the IO executor, so the latch does not block the thread
                     // that delivered this callback.
                     ThreadEnv.ioExecutor().execute(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 latch.await();
                             } catch (InterruptedException e) {
                                 e.printStackTrace();
                             } finally {
                                 // The finally block runs even if the wait is interrupted, so the
                                 // indicator is hidden and a result reported either way; the hide
                                 // goes to the UI thread, while the result is reported from this
                                 // IO thread.
                                 ThreadEnv.ui().execute(new Runnable() {
                                     @Override
                                     public void run() {
                                         ProgressUtil.hideLoading();
                                     }
                                 });
                                 // If both saves fail, the code and message from whichever
                                 // callback wrote last are reported; for example, if rooms succeed
                                 // and scenes fail, WHAT_LINK_ACCOUNT_FAIL carries the scene
                                 // error.
                                 if (mAuthSaveFailed) {
                                     resultError(LinkAccountModel.WHAT_LINK_ACCOUNT_FAIL, mAuthErrorCode, mAuthErrorMsg);
                                 } else {
                                     resultSuccess(LinkAccountModel.WHAT_LINK_ACCOUNT_SUC, account);
                                     // The associate event is sent only on success, after the
                                     // result is reported.
                                     FamilyEventUtils.sendAssociateMemberEvent(memberId, countryCode, account, role);
                                 }
                             }
                         }
                     });
                 } else {
                     ProgressUtil.hideLoading();
                     resultSuccess(LinkAccountModel.WHAT_LINK_ACCOUNT_SUC, account);
                     FamilyEventUtils.sendAssociateMemberEvent(memberId, countryCode, account, role);
                 }
            }
        });
    }

    @Override
    public void requestFamilyName(long homeId) {
        // The HomeBean held locally is used when present; only when it is null is the home detail
        // requested through the callback.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if(homeBean != null)
            resultSuccess(WHAT_REQUEST_FAMILY_NAME_SUC, homeBean.getName());
        else
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    resultSuccess(WHAT_REQUEST_FAMILY_NAME_SUC, bean.getName());

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(WHAT_REQUEST_FAMILY_NAME_FAIL, errorCode, errorMsg);
                }
            });
    }

    @Override
    public void queryEditorInfo(Long homeId) {

        // Finds the signed-in user's entry by uid and reports the first match; nothing is reported
        // when no member matches, and errors are only logged.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> members) {
                User user = TuyaHomeSdk.getUserInstance().getUser();
                String uid = user != null ? user.getUid() : null;

                for (MemberBean bean : members) {
                    if (TextUtils.equals(uid, bean.getUid())) {
                        resultSuccess(WHAT_REQUEST_EDITOR_INFO_SUC, bean);
                        break;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "query family member list error " + errorCode + " " + errorMsg);
            }
        });

    }

    private void saveUserAuthRooms(final CountDownLatch latch, Long homeId, long memberId, List<RoomAuthBean> roomAuthBeans) {

        // A null list or homeId counts down at once, as a success, so the waiting task still
        // finishes; an empty list is still sent to the SDK.
        if (roomAuthBeans == null || homeId == null) {
            latch.countDown();
            return;
        }
        List<Long> roomIdList = new ArrayList<>();
        for (RoomAuthBean authBean : roomAuthBeans) {
            roomIdList.add(authBean.getRoomId());
        }

        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, roomIdList, new IResultCallback() {
            @Override
            public void onSuccess() {
                latch.countDown();
            }

            @Override
            public void onError(String code, String error) {
                // The loading indicator is hidden as soon as either save fails, before the other
                // save finishes.
                ProgressUtil.hideLoading();
                L.e(TAG, "code : " + code + ", error : " + error);
                mAuthErrorCode = code;
                mAuthErrorMsg = error;
                mAuthSaveFailed = true;
                // countDown comes after the failure fields are set, so they are written before the
                // latch can open for the waiting task.
                latch.countDown();
            }

        });
    }

    private void saveUserAuthScenes(final CountDownLatch latch, Long homeId, long memberId, List<String> ruleIds) {
        // As with rooms, a null list or homeId counts down at once and is treated as success.
        if (ruleIds == null || homeId == null) {
            latch.countDown();
            return;
        }

        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, ruleIds, new IResultCallback() {
            @Override
            public void onSuccess() {
                latch.countDown();
            }

            @Override
            public void onError(String code, String error) {
                ProgressUtil.hideLoading();
                L.e(TAG, "code : " + code + ", error : " + error);
                mAuthErrorCode = code;
                mAuthErrorMsg = error;
                mAuthSaveFailed = true;
                latch.countDown();
            }

        });
    }
}
