// Stand-in for the vendor scene bundle's DoorRecoginitionModel (not served by any registry): the current home's members, whom a doorbell condition can recognise; only the members its files call.
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.scene.base.utils.SceneUtil;

import java.util.List;

public class DoorRecoginitionModel extends BaseModel {

    /** DoorRecoginitionPresenter's WHAT_MEMBERS_SUC and WHAT_MEMBERS_FAIL. */
    private static final int MEMBERS_SUC = 5;
    private static final int MEMBERS_FAIL = 6;

    public DoorRecoginitionModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getMembers() {
        TuyaHomeSdk.getMemberInstance().queryMemberList(SceneUtil.getHomeId(), new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                resultSuccess(MEMBERS_SUC, memberBeans);
            }

            @Override
            public void onError(String code, String error) {
                resultError(MEMBERS_FAIL, code, error);
            }
        });
    }
}
