/*
 * Creates and edits families. It loads the default room list, creates a home through the home SDK,
 * and updates an existing home. Each operation reports to the SafeHandler given to the constructor
 * through the inherited resultSuccess or resultError with one of the WHAT codes. createFamily and
 * updateFamily show a loading dialog before the SDK call and hide it in both callbacks. After
 * success, other modules are told: creation through FamilyActionBusiness, and edits to the current
 * home through AbsFamilyBusinessService.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.R;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.business.FamilyActionBusiness;
import com.tuya.smart.family.business.FamilyBusiness;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyModel extends BaseModel implements IAddFamilyModel {

    /**
     * One business object per model, released in onDestroy.
     */
    private final FamilyBusiness mFamilyBusiness = new FamilyBusiness();
    /**
     * Success and failure codes come in pairs per operation; the values only need to be distinct
     * within this model.
     */
    public static final int WHAT_ROOM_LIST = 1;

    public static final int WHAT_ROOM_LIST_FAIL = 2;

    public static final int WHAT_CREATE_SUC = 3;

    public static final int WHAT_CREATE_FAIL = 4;

    public static final int WHAT_UPDATE_SUC = 5;

    public static final int WHAT_UPDATE_FAIL = 6;

    public AddFamilyModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
         // Runs the business object's own cleanup when the model is torn down.
         mFamilyBusiness.onDestroy();
    }

    @Override
    public void getRoomList() {
        // Unlike create and update, this shows no loading dialog; on failure the error code and
        // message are read from bizResponse.
        mFamilyBusiness.getDefaultRoomList(new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomCheckBean> arrayList, String s) {
                resultError(WHAT_ROOM_LIST_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomCheckBean> roomCheckBeans, String s) {
                resultSuccess(WHAT_ROOM_LIST, roomCheckBeans);
            }
        });
    }


    @Override
    public void createFamily(String familyName, double lon, double lat,String address, List<String> rooms) {
        ProgressUtil.showLoading(mContext, R.string.loading);
        // rooms is the list of room names for the new home.
        TuyaHomeSdk.getHomeManagerInstance().createHome(familyName, lon, lat, address, rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                ProgressUtil.hideLoading();
                // The bean is filled from the server's HomeBean, not from the arguments, so the
                // address is the returned geoName and the rooms carry their new ids.
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(bean.getHomeId());
                familyBean.setAddress(bean.getGeoName());
                familyBean.setFamilyName(bean.getName());
                familyBean.setLon(bean.getLon());
                familyBean.setLat(bean.getLat());
                List<RoomBean> list = bean.getRooms();
                // A null room list leaves the bean's rooms unset.
                if (list != null) {
                    List<TRoomBean> tList = new ArrayList<TRoomBean>();
                    for (RoomBean roomBean : list) {
                        TRoomBean bean1 = new TRoomBean();
                        bean1.setName(roomBean.getName());
                        bean1.setRoomId(roomBean.getRoomId());
                        tList.add(bean1);
                    }
                    familyBean.setRooms(tList);
                }
                // The result is posted before the homepage service is told about the new family.
                resultSuccess(WHAT_CREATE_SUC, familyBean);
                new FamilyActionBusiness().sendAddFamilyEvent();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtil.hideLoading();
                resultError(WHAT_CREATE_FAIL, errorCode, errorMsg);

            }
        });
    }

    @Override
    public void updateFamily(final long homeId, final String familyName, final double lon, final double lat,final String address, final List<String> rooms, boolean isRoomNameChange) {
        ProgressUtil.showLoading(mContext, R.string.loading);
        // A fresh home instance is made for homeId on each call.
        ITuyaHome mHome = TuyaHomeSdk.newHomeInstance(homeId);
        mHome.updateHome(familyName, lon, lat, address, rooms, isRoomNameChange, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_UPDATE_FAIL, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                ProgressUtil.hideLoading();
                // The SDK success callback carries no data, so the bean is rebuilt from this
                // method's own arguments, and its rooms have names but no ids.
                FamilyBean familyBean = new FamilyBean();
                familyBean.setHomeId(homeId);
                familyBean.setAddress(address);
                familyBean.setFamilyName(familyName);
                familyBean.setLon(lon);
                familyBean.setLat(lat);
                // Collects the same names as tList for the event; it stays empty when rooms is
                // null.
                List<String> newRooms = new ArrayList<>();
                if (rooms != null) {
                    List<TRoomBean> tList = new ArrayList<TRoomBean>();
                    for (String roomName : rooms) {
                        TRoomBean bean = new TRoomBean();
                        bean.setName(roomName);
                        tList.add(bean);
                        newRooms.add(roomName);
                    }
                    familyBean.setRooms(tList);
                }
                resultSuccess(WHAT_UPDATE_SUC, familyBean);
                // The completion event is sent only when the edited home is the current home
                // reported by AbsFamilyService.
                AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                //如果编辑的是当前家庭。则 发送家庭更新状态
                if (absFamilyService != null && absFamilyService.getCurrentHomeId() == homeId) {
                    AbsFamilyBusinessService service = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                    service.sendFamilyCompleteEvent(homeId, familyBean.getFamilyName(), familyBean.getLon(), familyBean.getLat(), familyBean.getAddress(), newRooms);
                }


            }
        });
    }
}
