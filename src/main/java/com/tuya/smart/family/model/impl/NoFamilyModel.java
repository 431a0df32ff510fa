/*
 * Serves the case where the user has no usable family, listing homes that are still waiting on an
 * invitation and creating a new home. Both methods call the home SDK asynchronously and report
 * FamilyBean data through resultSuccess. Their codes start at 1000 and run 1000, 1001, 1002. The
 * conversion from SDK HomeBean to FamilyBean and TRoomBean is done inline in each callback,
 * copying name, address, id and coordinates, plus only room id and name.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.business.FamilyActionBusiness;
import com.tuya.smart.family.model.INoFamilyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class NoFamilyModel extends BaseModel implements INoFamilyModel {
    public NoFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public static final int WHAT_GET_WAITING_FAMILY_DATA = 1000;
    public static final int WHAT_DEFAULT_FAMILY_CREATE_SUC = WHAT_GET_WAITING_FAMILY_DATA + 1;
    public static final int WHAT_DEFAULT_FAMILY_CREATE_FAIL = WHAT_DEFAULT_FAMILY_CREATE_SUC + 1;

    @Override
    public void onDestroy() {

    }

    @Override
    public void getWaitingFamily() {
        // Only success reports anything: the query's error callback is empty, so on failure no
        // code is posted.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> hs) {
                List<FamilyBean> familyBeans = new ArrayList<>();
                FamilyBean familyBean;
                // 获取waiting状态的家庭
                for (HomeBean h : hs) {
                    // Status 1 is the waiting state and every other home is skipped, so the posted
                    // list can be empty.
                    if (h.getHomeStatus() != 1) {
                        continue;
                    }
                    familyBean = new FamilyBean();
                    familyBean.setFamilyName(h.getName());
                    familyBean.setAddress(h.getGeoName());
                    familyBean.setHomeId(h.getHomeId());
                    familyBean.setLat(h.getLat());
                    familyBean.setLon(h.getLon());
                    familyBean.setInviteName(h.getInviteName());
                    familyBean.setFamilyStatus(h.getHomeStatus());
                    // 添加房间
                    List<RoomBean> roomBeans = h.getRooms();
                    TRoomBean tRoomBean;
                    List<TRoomBean> tRoomBeans = new ArrayList<>();
                    // Rooms keep only id and name, without devices or groups, in SDK order.
                    for (RoomBean r : roomBeans) {
                        tRoomBean = new TRoomBean();
                        tRoomBean.setRoomId(r.getRoomId());
                        tRoomBean.setName(r.getName());
                        tRoomBeans.add(tRoomBean);
                    }
                    familyBean.setRooms(tRoomBeans);
                    familyBeans.add(familyBean);
                }
                // Posted under 1000 even when no home is waiting.
                resultSuccess(WHAT_GET_WAITING_FAMILY_DATA, familyBeans);
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    public void createFamily(String familyName, double lat, double lon, String address, List<String> roomList) {
        // The loading indicator shown here is hidden in both callbacks before any result is
        // posted.
        ProgressUtil.showLoading(mContext, R.string.loading);
        TuyaHomeSdk.getHomeManagerInstance().createHome(familyName, lat, lon, address, roomList, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                ProgressUtil.hideLoading();
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(bean.getHomeId());
                familyBean.setAddress(bean.getGeoName());
                familyBean.setFamilyName(bean.getName());
                familyBean.setLon(bean.getLon());
                familyBean.setLat(bean.getLat());
                List<RoomBean> rooms = bean.getRooms();
                // When the created home has no room list, rooms are left unset on the FamilyBean
                // rather than set to an empty list.
                if (rooms != null) {
                    List<TRoomBean> tRoomList = new ArrayList<>();
                    for (RoomBean room : rooms) {
                        TRoomBean tRoomBean = new TRoomBean();
                        tRoomBean.setName(room.getName());
                        tRoomBean.setRoomId(room.getRoomId());
                        tRoomList.add(tRoomBean);
                    }
                    familyBean.setRooms(tRoomList);
                }

                // The result goes out first under 1001, and then the add-family event is sent.
                // Failure posts 1002 and sends no event.
                resultSuccess(WHAT_DEFAULT_FAMILY_CREATE_SUC, familyBean);
                FamilyActionBusiness familyActionBusiness = new FamilyActionBusiness();
                familyActionBusiness.sendAddFamilyEvent();
            }

            @Override
            public void onError(final String errorCode, final String error) {
                ProgressUtil.hideLoading();
                resultError(WHAT_DEFAULT_FAMILY_CREATE_FAIL, errorCode, error);
            }
        });
    }
}
