// Stand-in for the vendor's AbsFamilyService (not served by any registry): the family service the bundles look up; FamilyService of this tree implements it.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public abstract class AbsFamilyService extends MicroService {

    public abstract void onLogin();

    public abstract void onLogout();

    public abstract void onDestroy();

    public abstract void shiftCurrentFamily(long homeId, String entrance);

    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    public abstract void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void updateToolbar(boolean deviceRoomSort);

    public abstract void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    public abstract void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    public abstract void registerFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract ITuyaHome getTuyaHome();

    public abstract List<HomeBean> getCurrentHomeBeanList();

    public abstract void getHomeDetail(ITuyaHomeResultCallback callback, boolean homeStatusChange);

    public abstract String getCurrentHomeName();

    public abstract long getCurrentHomeId();

    public abstract void removeMember(long homeId, long memberId, IResultCallback callback);

    public abstract void dismissHome(long homeId, IResultCallback callback);

    public abstract void leaveHome(long homeId, long memberId, IResultCallback callback);

    public abstract void processInvitation(long invitationId, boolean accept, IResultCallback callback);

    public abstract RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId);

    public abstract RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId);
}
