/*
 * Adds a home member through the home SDK and reports each outcome to the base model's handler as
 * a WHAT_ code; it also resolves a home's name. addMember shows a loading indicator, maps the
 * caller's MemberBean into a MemberWrapperBean, and on success copies the returned SDK bean back
 * into the app's MemberBean type. For a member whose role is -1, it first saves the selected room
 * and scene permissions in parallel. A two-count latch tracks those saves, and a background thread
 * waits on it before hiding the loading and posting success. Room and scene permission queries are
 * inherited from BaseRightModel.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.familymember.model.IAddMemberModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AddMemberModel extends BaseRightModel implements IAddMemberModel {

    /**
     * Message codes for resultSuccess and resultError; they do not overlap the 0x01f to 0x022
     * codes inherited from BaseRightModel.
     */
    public static final int WHAT_ADD_MEMBER_FAIL = 0x003;
    public static final int WHAT_ADD_MEMBER_SUC = 0x004;
    public static final int WHAT_REQUEST_FAMILY_NAME_SUC = 0x005;
    public static final int WHAT_REQUEST_FAMILY_NAME_FAIL = 0x006;
    private static final String TAG = "AddMemberModel";

    public AddMemberModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void addMember(MemberBean bean, List<RoomAuthBean> selectedRoom, List<String> selectedRule) {
        ProgressUtil.showLoading(mContext, "");
        final MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder()
                .setHomeId(bean.getHomeId())
                .setMemberId(bean.getMemberId())
                .setNickName(bean.getMemberName())
                .setHeadPic(bean.getHeadUrl())
                .setCountryCode(bean.getCountryCode())
                .setAccount(bean.getAccount())
                .setRole(bean.getRole())
                .build();
        TuyaHomeSdk.getMemberInstance().addMember(memberWrapperBean, new ITuyaDataCallback<com.tuya.smart.home.sdk.bean.MemberBean>() {
            @Override
            public void onSuccess(com.tuya.smart.home.sdk.bean.MemberBean memberBean) {
                // If the SDK returns null, an empty MemberBean is still reported as success, and
                // the ids given to the permission saves below come from this bean, not from the
                // request.
                final MemberBean retMemberBean = new MemberBean();
                if (null != memberBean) {
                    retMemberBean.setHomeId(memberBean.getHomeId());
                    retMemberBean.setHeadUrl(memberBean.getHeadPic());
                    retMemberBean.setMemberName(memberBean.getNickName());
                    retMemberBean.setAdmin(memberBean.isAdmin());
                    retMemberBean.setMemberId(memberBean.getMemberId());
                    retMemberBean.setRole(memberBean.getRole());
                }

                // role -1: save the room and scene permissions before reporting success
                if (bean.getRole() == -1) {
                    // The count of 2 matches the two save helpers. Each helper counts down exactly
                    // once, whether its list is null, the save succeeds or it fails, so await
                    // returns only after both finish. A path that skipped countDown would leave
                    // the waiting thread blocked forever.
                    final CountDownLatch latch = new CountDownLatch(2);
                    saveUserAuthRooms(latch, retMemberBean.getHomeId(), retMemberBean.getMemberId(), selectedRoom);
                    saveUserAuthScenes(latch, retMemberBean.getHomeId(), retMemberBean.getMemberId(), selectedRule);
                    // The blocking await runs on the I/O executor so that the SDK callback thread
                    // is not held while the two saves complete.
                    ThreadEnv.ioExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                ThreadEnv.ui().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ProgressUtil.hideLoading();
                                    }
                                });
                                resultSuccess(WHAT_ADD_MEMBER_SUC, retMemberBean);
                            }
                        }
                    });
                } else {
                    // Other roles need no permission saves, so the loading ends and success is
                    // posted directly from the SDK callback.
                    ProgressUtil.hideLoading();
                    resultSuccess(WHAT_ADD_MEMBER_SUC, retMemberBean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                ProgressUtil.hideLoading();
                resultError(WHAT_ADD_MEMBER_FAIL, errorCode, error);
            }
        });
    }

    /**
     * Converts the selected rooms to their room ids and saves them as the member's authorized
     * rooms. A null list counts down at once without a request, while an empty list still sends an
     * empty id list. On error the loading is hidden early and the failure is logged, but it is not
     * reported to the handler.
     */
    private void saveUserAuthRooms(final CountDownLatch latch, long homeId, long memberId, List<RoomAuthBean> selectedRoom) {
        if (selectedRoom == null) {
            latch.countDown();
            return;
        }

        List<Long> roomIds = new ArrayList<>();
        for (RoomAuthBean roomAuthBean : selectedRoom) {
            roomIds.add(roomAuthBean.getRoomId());
        }
        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, roomIds, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                L.e(TAG, "code : " + errorCode + ", error : " + errorMessage);
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                latch.countDown();
            }
        });
    }

    /**
     * Saves the selected scene ids as given, with the same null, empty and error handling as
     * saveUserAuthRooms.
     */
    private void saveUserAuthScenes(final CountDownLatch latch, long homeId, long memberId, List<String> selectedRule) {
        if (selectedRule == null) {
            latch.countDown();
            return;
        }

        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, selectedRule, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ProgressUtil.hideLoading();
                L.e(TAG, "code : " + code + ", error : " + error);
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                latch.countDown();
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestFamilyName(long homeId) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (null != homeBean) {
            resultSuccess(WHAT_REQUEST_FAMILY_NAME_SUC, homeBean.getName());
        } else {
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
    }
}
