/*
 * Builds the menu rows for a device's or a group's basic-info screen from the home SDK's cached
 * data, and fetches a product's icon choices asynchronously. The constructor reads the current
 * home's admin flag into a static field, and every row later uses it to mark itself editable ("1")
 * or read-only ("0"). The icon request goes through IconChooseBusiness, and its outcome is posted
 * to the handler through resultSuccess or resultError with the SUCCESS_GET_ICONS or
 * FAILURE_GET_ICONS code.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ProductImageBean;
import com.tuya.smart.panel.base.business.IconChooseBusiness;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.MenuUtils;

import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoModel extends BaseModel {

    /**
     * Message codes passed to resultSuccess and resultError, so the handler can tell the icon
     * request's success from its failure.
     */
    public static final int SUCCESS_GET_ICONS = 2;
    public static final int FAILURE_GET_ICONS = 1;
    /**
     * Static, so one value is shared by every instance and set by whichever instance was
     * constructed last; it starts as false, which makes rows read-only until an admin home is
     * found.
     */
    private static boolean isAdmin = false;
    private IconChooseBusiness iconChooseBusiness;

    public DevBaseInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Runs before any row can be built, so both row builders see the admin flag for the
        // current home.
        getHomeBaseInfo();
        iconChooseBusiness = new IconChooseBusiness();
    }


    @Override
    public void onDestroy() {
        mContext = null;
        iconChooseBusiness.onDestroy();
    }

    public boolean getIsAdmin() {
        return isAdmin;
    }

    /**
     * Uses home id 0 when no family service is registered; if no home bean is cached for the id,
     * isAdmin keeps its earlier value.
     */
    private void getHomeBaseInfo() {
        AbsFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long currentHomeId = 0;
        if (service != null) {
            currentHomeId = service.getCurrentHomeId();
        }
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId);
        if(homeBean!=null) {
            isAdmin = homeBean.isAdmin();
        }
    }

    /**
     * Returns an empty list for an unknown group id; otherwise it always returns three rows
     * (image, name, room), all sharing one admin-derived edit flag.
     */
    public List<MenuBean> getGroupBaseInfo(long groupId) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return new ArrayList<>();
        }
        RoomBean groupRoomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupBean.getId());
        // Stays empty when the group has no room, so the position row still appears with a blank
        // value.
        String roomName = "";
        if (groupRoomBean != null) {
            roomName = groupRoomBean.getName();
        }
        String iconUrl = groupBean.getIconUrl();
        ArrayList<IMenuBean> imenuGroupList = new ArrayList<>();
        String canRename = isAdmin ? "1" : "0";
        // The last argument is the string form of an R.id action id, which ties the row to the
        // action it triggers.
        imenuGroupList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), iconUrl, canRename, String.valueOf(R.id.action_show_group_img)));
        imenuGroupList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupBean.getName(), canRename, String.valueOf(R.id.action_group_rename)));
        imenuGroupList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), roomName, canRename, String.valueOf(R.id.action_group_position)));
        ArrayList<ArrayList<IMenuBean>> imenuGroupsList = new ArrayList<>();
        // The converter takes a list of sections, so the single row list is wrapped as one
        // section.
        imenuGroupsList.add(imenuGroupList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(imenuGroupsList);
    }

    /**
     * Image and name rows appear only when the cached device has a non-empty icon URL or name. The
     * position row follows its own rule: no room gives a row with an empty value, but a room with
     * an empty name gives no row. Example: a device with an icon and a name but no room yields
     * three rows, the last one blank.
     */
    public ArrayList<MenuBean> getDevBaseInfo(String devId) {
        ArrayList<IMenuBean> imenuDevList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        RoomBean deviceRoomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);

        if (deviceBean != null) {
            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                String canRename = isAdmin ? "1" : "0";
                imenuDevList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), deviceBean.getIconUrl(), canRename, String.valueOf(R.id.action_show_dev_img)));
            }
            if (!TextUtils.isEmpty(deviceBean.getName())) {
                String canRename = isAdmin ? "1" : "0";
                imenuDevList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name), deviceBean.getName(), canRename, String.valueOf(R.id.action_rename)));
            }
        }
        String canEditPosition = isAdmin ? "1" : "0";
        if (deviceRoomBean != null) {
            if (!TextUtils.isEmpty(deviceRoomBean.getName())) {
                imenuDevList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), deviceRoomBean.getName(), canEditPosition, String.valueOf(R.id.action_dev_position)));
            }
        } else {
            imenuDevList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "", canEditPosition, String.valueOf(R.id.action_dev_position)));
        }

        // Unlike the group path, this uses the flat-list converter.
        return MenuUtils.IMenuBeansChangeToMenuBeen(imenuDevList);
    }


    /**
     * Returns at once; the list arrives later through the handler.
     */
    public void getIconListData(String productId) {
        Business.ResultListener<ArrayList<ProductImageBean>> iconsListener = new Business.ResultListener<ArrayList<ProductImageBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductImageBean> result, String errorCode) {
                // Reports the error code and message carried in bizResponse, not the errorCode
                // parameter.
                resultError(FAILURE_GET_ICONS, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductImageBean> result, String errorCode) {
                resultSuccess(SUCCESS_GET_ICONS, result);
            }
        };
        iconChooseBusiness.getIconListData(productId, iconsListener);
    }

}
