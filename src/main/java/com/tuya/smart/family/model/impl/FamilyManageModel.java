/*
 * Loads family data for the management screens. It either queries all homes or one home's rooms
 * through the home SDK and converts HomeBean and RoomBean into FamilyBean and TRoomBean. Results
 * go out through resultSuccess or resultError with the WHAT codes. Both queries show a loading
 * dialog with an empty message and hide it in either callback.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IFamilyManageModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyManageModel extends BaseModel implements IFamilyManageModel {

    /**
     * Message codes sent to the handler; getFamilyBean uses 1 and 5, getFamilyBeanWithRoom uses 4.
     */
    public static final int WHAT_GET_FAMILY_DATA = 1;
    public static final int WHAT_SAVE_FAMILY_SUC = 2;
    public static final int WHAT_SAVE_FAMILY_FAIL = 3;
    public static final int WHAT_GET_ROOM_DATA = 4;
    public static final int WHAT_GET_FAMILY_DATA_FAILED = 5;

    public FamilyManageModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public FamilyManageModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void getFamilyBean() {
        ProgressUtil.showLoading(mContext, "");
        // Fetches every home the account can see, in the order the SDK returns them.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeList) {
                ProgressUtil.hideLoading();
                List<FamilyBean> beanList = new ArrayList<FamilyBean>();
                // Each home becomes one FamilyBean, including the inviter name and home status; an
                // empty home list still sends an empty list under WHAT_GET_FAMILY_DATA.
                for (HomeBean bean : homeList) {
                    FamilyBean info = new FamilyBean();
                    info.setFamilyName(bean.getName());
                    info.setAddress(bean.getGeoName());
                    info.setHomeId(bean.getHomeId());
                    info.setLat(bean.getLat());
                    info.setLon(bean.getLon());
                    info.setInviteName(bean.getInviteName());
                    info.setFamilyStatus(bean.getHomeStatus());
                    List<RoomBean> roombeans = bean.getRooms();
                    List<TRoomBean> tRoomBeans = new ArrayList<>();
                    // getRooms is iterated directly, so each HomeBean needs a non-null room list
                    // here.
                    for (RoomBean roomBean : roombeans) {
                        TRoomBean tRoomBean = new TRoomBean();
                        tRoomBean.setRoomId(roomBean.getRoomId());
                        tRoomBean.setName(roomBean.getName());
                        tRoomBeans.add(tRoomBean);
                    }
                    info.setRooms(tRoomBeans);
                    beanList.add(info);

                }
                resultSuccess(WHAT_GET_FAMILY_DATA, beanList);
            }

            @Override
            public void onError(String errorCode, String error) {
                ProgressUtil.hideLoading();
                resultError(WHAT_GET_FAMILY_DATA_FAILED, errorCode, error);
            }
        });
    }

    @Override
    public void getFamilyBeanWithRoom(long homeId, final FamilyBean familyBean) {
        ProgressUtil.showLoading(mContext, "");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(homeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                ProgressUtil.hideLoading();
                List<RoomBean> roombeans = bean.getRooms();
                List<TRoomBean> tRoomBeans = new ArrayList<>();
                for (RoomBean roomBean : roombeans) {
                    TRoomBean tRoomBean = new TRoomBean();
                    tRoomBean.setRoomId(roomBean.getRoomId());
                    tRoomBean.setName(roomBean.getName());
                    tRoomBeans.add(tRoomBean);
                }
                // Replaces the bean's rooms entirely rather than merging with rooms it already
                // had.
                familyBean.setRooms(tRoomBeans);
                resultSuccess(WHAT_GET_ROOM_DATA, familyBean);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                // On error only a tip is shown and no message is sent, so the handler receives no
                // code for this failure.
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMsg);
            }
        });
    }

    @Override
    public void saveFamily(List<FamilyBean> familys) {
        if(familys.size()>0){
            ArrayList<Long> familylist=new ArrayList<>();
            for(FamilyBean bean:familys){
                familylist.add(bean.getHomeId());
            }
        }

    }





}
