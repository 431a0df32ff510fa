/*
 * Builds the rows of a device or group "more" settings menu, and filters third-party control
 * entries by a device's attribute bits. The constructor stores the current home's admin flag in a
 * static field. getMenuBeanList stores the room name in a static position field, then dispatches
 * on a menu type constant to one private builder; the builders read both static fields, so
 * position must be set first. Each builder reads its device or group from the Tuya home SDK cache
 * and chooses rows by admin status, a scene resource flag and attribute masks. It then passes one
 * or two sections to MenuUtils for conversion. getSuppotList keeps only the legal entries whose
 * attribute sign bit is set on the device.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.MenuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IThirdControlPanelMore only through getThirdControlList; all menu building lives in
 * the builders below, and most of them are static and depend on the static isAdmin and position
 * fields.
 */
public class PanelMoreModel extends BaseModel implements IThirdControlPanelMore {

    /**
     * 设备不支持群组
     */
    public static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;
    /**
     * 设备支持群组
     */
    public static final int TYPE_MENU_DEV_SUPPORT_GROUP = 2;
    /**
     * 群组
     */
    public static final int TYPE_MENU_GROUP = 3;
    /**
     * 设备的设备分享
     */
    public static final int TYPE_MENU_SHARE = 4;
    /**
     * 设备的群组分享
     */
    public static final int TYPE_MENU_GROUP_SHARE = 5;
    /**
     * Minimum gateway version for grouping ZigBee sub-devices: getDeviceMenuWithSupportGroup adds
     * the create-group row for such a device only when its gateway's cadv compares equal to or
     * newer than this value.
     */
    public static final String VERSION_1_0_2 = "1.0.2";
    /**
     * Types 6 to 9 extend the documented 1 to 5 set; getMenuBeanList maps each constant to exactly
     * one builder, and any value outside 1 to 9 yields an empty list.
     */
    public static final int TYPE_MENU_MESH_SUPPORT_GROUP = 6;
    public static final int TYPE_MENU_MESH_GROUP = 7;
    public static final int TYPE_MENU_MESH_UNSUPPORT_GROUP = 8;
    public static final int TYPE_MENU_SMART_GATEWAY = 9;

    /**
     * Collects the rows built by getDevBaseInfo before conversion; unlike every other builder,
     * which works on a local list, this one writes to an instance field.
     */
    private ArrayList<IMenuBean> menuBeen = new ArrayList<>();

    /**
     * Static, so every instance and every static builder sees the same value. It is assigned only
     * in getHomeBaseInfo, and it keeps its previous value (false at class load) when the home bean
     * cannot be found.
     */
    private static boolean isAdmin;

    private static final String TAG = "PanelMoreModel";

    /**
     * The admin flag is read in the constructor so that builder calls made right after
     * construction see the current home's role; a change of home is picked up only by constructing
     * a new model.
     */
    public PanelMoreModel(Context context) {
        super(context);
        getHomeBaseInfo();
    }

    private void getHomeBaseInfo() {
        // When no AbsFamilyService is registered, homeId stays 0 and the home cache is queried
        // with 0.
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = 0;
        if (absFamilyService != null) {
            homeId = absFamilyService.getCurrentHomeId();
        }
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        // A missing home bean leaves isAdmin untouched rather than resetting it, so the role from
        // an earlier lookup can carry over.
        if (homeBean != null) {
            isAdmin = homeBean.isAdmin();
        }
    }

    /**
     * Returns the static flag, that is, the value from the most recent construction whose home
     * bean was found.
     */
    public boolean getIsAdmin() {
        return isAdmin;
    }

    /**
     * Room name used as the value of every position row built by the builders; static and shared,
     * and overwritten on each getMenuBeanList call.
     */
    private static String position = "";

    /**
     * Normalises the value so position is never null: TextUtils.isEmpty is true for both null and
     * "", so null becomes "" and "Kitchen" stays "Kitchen".
     */
    private void updatePosition(String value) {
        if (!TextUtils.isEmpty(value)) {
            position = value;
        } else {
            position = "";
        }
    }

    /**
     * Nothing to release: the model holds no listeners or handles, only the row list and static
     * fields.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Single entry point for the menu. The meaning of deviceId and value depends on menuType: for
     * the group types, deviceId is a group id that must parse as a long and value is the group
     * name; for device types, value is the device name; for the share types, it is the value shown
     * on the shared-from row. For example, menuType 3 with deviceId "1234" reaches getGroupMenu,
     * which looks up group 1234.
     */
    public List<MenuBean> getMenuBeanList(Context context, String deviceId, int menuType, String value, String roomName) {
        // 更新头部roomName
        updatePosition(roomName);
        // updatePosition has already run above, so whichever builder the switch picks reads the
        // new room name from the static field.
        List<MenuBean> menuBeanList;
        switch (menuType) {
            case TYPE_MENU_GROUP:
                // group
                menuBeanList = getGroupMenu(deviceId, value, context);
                break;
            case TYPE_MENU_DEV_UNSUPPORT_GROUP:
                //设备不支持群组
                menuBeanList = getDeviceMenuWithoutSupportGroup(deviceId, value, context);
                break;
            case TYPE_MENU_DEV_SUPPORT_GROUP:
                //设备支持群组
                menuBeanList = getDeviceMenuWithSupportGroup(deviceId, context);
                break;
            case TYPE_MENU_SHARE:
                //设备的设备分享
                menuBeanList = getShareDeviceMenuWithoutSupportGroup(deviceId, value, context);
                break;
            case TYPE_MENU_GROUP_SHARE:
                //设备的群组分享
                menuBeanList = getShareGroupMenu(deviceId, value);
                break;
            case TYPE_MENU_MESH_SUPPORT_GROUP:
                //mesh设备支持群组
                menuBeanList = getMeshDeviceMenu(deviceId, value);
                break;
            case TYPE_MENU_MESH_GROUP:
                //mesh群组
                menuBeanList = getMeshGroupMenu(deviceId, value, context);
                break;
            case TYPE_MENU_MESH_UNSUPPORT_GROUP:
                //mesh设备不支持群组
                menuBeanList = getMeshWithoutSupportGroupMenu(deviceId, value);
                break;
            case TYPE_MENU_SMART_GATEWAY:
                //设备的smart gateway
                menuBeanList = getZigbeeGWDeviceMenuWithoutGroup(deviceId, value);
                break;
            // An unknown type returns an empty mutable list rather than null, so callers can
            // iterate the result without a null check.
            default:
                menuBeanList = new ArrayList<>();
                break;
        }
        return menuBeanList;
    }

    /**
     * Builds a flat list of image, name and position rows for one device. The image and name rows
     * appear only when the device is cached and the string is non-empty. The position row appears
     * with the room name when a room is found with a non-empty name, with "" when no room is
     * found, and not at all when a room is found with an empty name. For example, a non-admin
     * viewing a device with an icon and a name but no room gets three rows, all with "0", the last
     * one empty.
     */
    public ArrayList<MenuBean> getDevBaseInfo(String devId) {

        final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        String devIcon = "";
        String devName = "";
        String devPosition = "";
        if (deviceBean != null) {
            devIcon = deviceBean.getIconUrl();
            devName = deviceBean.getName();
        }

        // Computed once for the position rows; the image and name rows derive the same "1"/"0"
        // value inline from isAdmin.
        String permission = "1";
        if (!isAdmin) {
            permission = "0";
        }
        if (roomBean != null) {
            devPosition = roomBean.getName();
        }
        if (deviceBean != null) {
            if (!TextUtils.isEmpty(devIcon)) {
                String iconPermission = isAdmin ? "1" : "0";
                menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, iconPermission, String.valueOf(R.id.action_show_dev_img)));
            }

            if (!TextUtils.isEmpty(devName)) {
                String namePermission = isAdmin ? "1" : "0";
                menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_name), devName, namePermission, String.valueOf(R.id.action_rename)));
            }
        }

        if (roomBean != null) {
            if (!TextUtils.isEmpty(devPosition)) {
                menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), devPosition, permission, String.valueOf(R.id.action_dev_position)));
            }
        } else {
            menuBeen.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_position), "", permission, String.valueOf(R.id.action_dev_position)));
        }

        // Uses the single-list conversion, because this menu has no sections, unlike the builders
        // that pass a list of sections.
        return MenuUtils.IMenuBeansChangeToMenuBeen(menuBeen);
    }

    /**
     * Returns an empty list when the group is not cached. Otherwise it always returns one section
     * with image, name and position rows in that order, all sharing the same admin-based
     * permission. Values are not filtered for emptiness here, and a group with no room gets
     * position "".
     */
    public List<MenuBean> getGroupBaseInfo(long groupId) {

        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);

        if (group == null) {
            return new ArrayList<>();
        }

        // The room is looked up by the id read back from the group bean.
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(group.getId());
        String groupPosition = "";
        if (roomBean != null) {
            groupPosition = roomBean.getName();
        }

        List<IMenuBean> iMenuBeenList = new ArrayList<>();
        String groupICon = group.getIconUrl();
        String permission = isAdmin ? "1" : "0";
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupICon, permission, String.valueOf(R.id.action_show_group_img)));
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), group.getName(), permission, String.valueOf(R.id.action_group_rename)));
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), groupPosition, permission, String.valueOf(R.id.action_group_position)));

        ArrayList<ArrayList<IMenuBean>> groupList = new ArrayList<>();
        // The raw cast works only because the list was created as an ArrayList; declaring it as
        // another List implementation would make this line throw ClassCastException, and the same
        // holds for every similar cast below.
        groupList.add((ArrayList) iMenuBeenList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(groupList);
    }


    /**
     * 获取共享群组的menu
     */
    private List<MenuBean> getShareGroupMenu(String devId, String groupName) {

        // Although it serves the group-share menu type, this looks up a device by devId. If the
        // device is not cached, only the optional first row is skipped; the shared-from row, with
        // groupName as its value and permission "0", and the feedback row, with a null value and
        // permission "1", are still built as one section.
        List<IMenuBean> iMenuBeenList = new ArrayList<>();
        DeviceBean shareDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (shareDeviceBean != null && (shareDeviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), groupName, "0", String.valueOf(R.id.action_dev_from)));
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), null, "1", String.valueOf(R.id.action_feedback)));

        ArrayList<ArrayList<IMenuBean>> groupList = new ArrayList<>();
        groupList.add((ArrayList) iMenuBeenList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(groupList);
    }

    /**
     * Returns an empty list when the device is not cached. The first section holds rename, image
     * and position rows with the admin-based permission, then share for admins and device info for
     * everyone. The second section holds an optional scene row, feedback, network check and, for
     * admins, check update. Unlike the other device builders, no attribute-bit rows are added and
     * the network check row is unconditional.
     */
    private List<MenuBean> getZigbeeGWDeviceMenuWithoutGroup(String devId, String deviceName) {

        List<IMenuBean> deviceList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String devIcon = deviceBean.getIconUrl();
        //如果自己是admin则拥有修改权限
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "0", String.valueOf(R.id.action_dev_position)));
        }

        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
        }

        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));

        List<IMenuBean> featureList = new ArrayList<>();

        // The scene row needs the is_scene_support resource flag to be true and the device to be
        // none of the four kinds tested; any one of them hides the row regardless of role.
        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi() && !deviceBean.is433Wifi()
                && !deviceBean.isZigBeeWifi() && !deviceBean.isInfraredWifi()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }

        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        // This row uses the four-argument constructor with an empty first argument, so the
        // check-now text sits in the position that other rows use for their value.
        featureList.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));

        if (isAdmin) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
        }
        // Section order is fixed: device rows first, feature rows second. The converter receives
        // them in this order.
        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        arr.add((ArrayList) featureList);

        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }


    private List<MenuBean> getMeshDeviceMenu(String devId, String deviceName) {

        List<IMenuBean> deviceList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String devIcon = deviceBean.getIconUrl();

        //如果自己是admin则拥有修改权限
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "0", String.valueOf(R.id.action_dev_position)));
        }
        if (deviceBean != null && (deviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x100000000L) != 0) {//多控链接
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x20000000L) != 0) {//联动
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
        }
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));
        }
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));

        List<IMenuBean> featureList = new ArrayList<>();

        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi() && !deviceBean.is433Wifi()
                && !deviceBean.isZigBeeWifi() && !deviceBean.isInfraredWifi()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }

        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        // Both isSigMesh and isBleMeshWifi must hold. Because the scene condition above excludes
        // isBleMeshWifi devices, a device that gets this network check row never gets the scene
        // row.
        if (deviceBean != null && deviceBean.isSigMesh() && deviceBean.isBleMeshWifi()) {
            featureList.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
        }

        if (isAdmin) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
        }
        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        arr.add((ArrayList) featureList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }


    /**
     * Returns an empty list when the device is not cached. Otherwise it builds the same rows as
     * getMeshDeviceMenu, with the same masks and the same network check condition, except that
     * admins get no create-group row.
     */
    private List<MenuBean> getMeshWithoutSupportGroupMenu(String devId, String deviceName) {

        List<IMenuBean> deviceList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String devIcon = deviceBean.getIconUrl();

        //如果自己是admin则拥有修改权限
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "0", String.valueOf(R.id.action_dev_position)));
        }

        if (deviceBean != null && (deviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x100000000L) != 0) {//多控链接
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x20000000L) != 0) {//联动
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
        }
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));

        List<IMenuBean> featureList = new ArrayList<>();

        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi() && !deviceBean.is433Wifi()
                && !deviceBean.isZigBeeWifi() && !deviceBean.isInfraredWifi()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }

        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        if (deviceBean != null && deviceBean.isSigMesh() && deviceBean.isBleMeshWifi()) {
            featureList.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
        }

        if (isAdmin) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
        }
        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        arr.add((ArrayList) featureList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }


    /**
     * Static, so it relies only on the static isAdmin and position fields. It returns an empty
     * list when the device is not cached; context is not used. Compared with the mesh builders,
     * share and check update also require the device not to be a 433 sub-device. Network check
     * requires a device that is neither a ZigBee sub-device nor low power, as judged by
     * isLowPowerDevice.
     */
    private static List<MenuBean> getDeviceMenuWithoutSupportGroup(String devId, String deviceName, Context context) {

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String devIcon = deviceBean.getIconUrl();
        List<IMenuBean> deviceList = new ArrayList<>();


        //如果自己是admin则拥有修改权限
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "0", String.valueOf(R.id.action_dev_position)));
        }
        if (deviceBean != null && (deviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x100000000L) != 0) {//多控链接
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (isAdmin && deviceBean != null && !deviceBean.is433SubDev()) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x20000000L) != 0) {//联动
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
        }
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));

        List<IMenuBean> featureList = new ArrayList<>();

        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi() && !deviceBean.is433Wifi()
                && !deviceBean.isZigBeeWifi() && !deviceBean.isInfraredWifi()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }

        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        // Low power is read from the product bean's attribute mask by isLowPowerDevice; a device
        // without a product bean counts as not low power and can still get this row.
        if (deviceBean != null && !deviceBean.isZigBeeSubDev() && !isLowPowerDevice(deviceBean)) {
            featureList.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
        }
        if (isAdmin && deviceBean != null && !deviceBean.is433SubDev()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
        }
        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        arr.add((ArrayList) featureList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }

    /**
     * Has no early return: when the device is not cached, only the first optional row is skipped,
     * and the shared-from and feedback rows are still returned in one section. context is not
     * used.
     */
    private static List<MenuBean> getShareDeviceMenuWithoutSupportGroup(String devId, String deviceName, Context context) {

        List<IMenuBean> deviceList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

        if (deviceBean != null && (deviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_share_beshared), deviceName, "0", String.valueOf(R.id.action_dev_from)));
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), null, "1", String.valueOf(R.id.action_feedback)));

        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }


    /**
     * Returns an empty list when the device is not cached. The name shown on the rename row comes
     * from the cached device bean, not from the caller. Apart from the create-group rule, the rows
     * follow getDeviceMenuWithoutSupportGroup, except that share is given to every admin without
     * the 433 sub-device test. Network check also excludes virtual devices.
     */
    private static List<MenuBean> getDeviceMenuWithSupportGroup(String deviceId, Context context) {


        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) {
            return new ArrayList<>();
        }
        String deviceName = deviceBean.getName();
        String devIcon = deviceBean.getIconUrl();
        List<IMenuBean> deviceList = new ArrayList<>();


        //如果自己是admin则拥有修改权限
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "1", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "1", String.valueOf(R.id.action_dev_position)));
        } else {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.rename_device), deviceName, "0", String.valueOf(R.id.action_rename)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), devIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.device_position), position, "0", String.valueOf(R.id.action_dev_position)));
        }

        if (deviceBean != null && (deviceBean.getAttribute() & 0x1000000000L) != 0) {//同步设备
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_sync_control_item), "1", String.valueOf(R.id.action_sync_control)));
        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x100000000L) != 0) {//多控链接
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_bind_multi_control_link), "1", String.valueOf(R.id.action_mutil_switch_link)));
        }
        if (isAdmin) {
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_share), "1", String.valueOf(R.id.action_share)));
            // A device that is not a ZigBee sub-device always gets create group for admins. A
            // ZigBee sub-device gets it only when its mesh id is non-empty, a device with that id
            // is cached, and that device's cadv is at least VERSION_1_0_2; if any of these fails,
            // the row is omitted without an error.
            if (!deviceBean.isZigBeeSubDev()) {
                deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));

            } else {
                if (!TextUtils.isEmpty(deviceBean.getMeshId())) {
                    DeviceBean beanByMeshId = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
                    if (beanByMeshId != null) {
                        String cadv = beanByMeshId.getCadv();
                        // For example, a cadv of "1.0.2" compares as equal and "1.0.3" as newer,
                        // so both add the row, while "1.0.1" compares as older and adds nothing.
                        if (TuyaUtil.compareVersion(cadv, VERSION_1_0_2) >= 0) {
                            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_create), "1", String.valueOf(R.id.action_add_group)));
                        }
                    }

                }
            }

        }
        if (isAdmin && deviceBean != null && (deviceBean.getAttribute() & 0x20000000L) != 0) {//联动
            deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.menu_title_link), "1", String.valueOf(R.id.action_link)));
        }
        deviceList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_equipment_information), "1", String.valueOf(R.id.action_dev_info)));

        List<IMenuBean> featureList = new ArrayList<>();

        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support) && !deviceBean.isBleMeshWifi() && !deviceBean.is433Wifi()
                && !deviceBean.isZigBeeWifi() && !deviceBean.isInfraredWifi()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }

        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        // Network check is hidden for ZigBee sub-devices, low-power devices and virtual devices;
        // only a device that passes all three tests gets the row.
        if (!deviceBean.isZigBeeSubDev() && !isLowPowerDevice(deviceBean)) {
            if (!deviceBean.isVirtual()) {
                featureList.add(new IMenuBean("", TuyaSdk.getApplication().getString(R.string.ty_device_network_check_immediately), "1", String.valueOf(R.id.action_dev_network_check)));
            }
        }
        // Check update follows the same rule as in getDeviceMenuWithoutSupportGroup: admins only,
        // and never for 433 sub-devices.
        if (isAdmin && deviceBean != null && !deviceBean.is433SubDev()) {
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.check_update), "1", String.valueOf(R.id.action_check_update)));
        }
        ArrayList<ArrayList<IMenuBean>> arr = new ArrayList<>();
        arr.add((ArrayList) deviceList);
        arr.add((ArrayList) featureList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(arr);
    }


    /**
     * 获取群组的menu
     */
    private static List<MenuBean> getGroupMenu(String groupId, String groupName, Context context) {

        // Long.parseLong throws NumberFormatException for a non-numeric or empty groupId before
        // any lookup happens; a parsed id with no cached group returns an empty list. The result
        // is always a single section.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
        List<IMenuBean> iMenuBeenList = new ArrayList<>();
        if (groupBean == null) {
            return new ArrayList<>();
        }

        String groupIcon = groupBean.getIconUrl();

        // Admins get image, rename and position rows in that order. Non-admins get rename and
        // position first, each only if its value is non-empty, and then the image row, so a
        // non-admin with an empty name and room sees just the image row.
        if (isAdmin) {
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupIcon, "1", String.valueOf(R.id.action_show_group_img)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "1", String.valueOf(R.id.action_group_rename)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), position, "1", String.valueOf(R.id.action_group_position)));
        } else {

            if (!TextUtils.isEmpty(groupName)) {
                iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "0", String.valueOf(R.id.action_group_rename)));
            }
            if (!TextUtils.isEmpty(position)) {
                iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), position, "0", String.valueOf(R.id.action_group_position)));
            }
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupIcon, "0", String.valueOf(R.id.action_show_group_img)));
        }


        // The member count becomes the edit row's value as a string: three cached member devices
        // give "3", and a null or empty member list gives "0".
        int size = 0;
        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
        if (deviceBeans != null && deviceBeans.size() > 0) {
            size = deviceBeans.size();
        }
        if (isAdmin) {
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices), size + "", "1", String.valueOf(R.id.action_edit_group)));
        }


        if (isAdmin) {
            // Only the group type decides here; an admin gets no share row for a group whose type
            // is 2.
            if (groupBean == null || groupBean.getType() != 2) {
                iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_share_group), "1", String.valueOf(R.id.action_share)));
            }
        }
        // Unlike the device builders, the scene row for a group depends only on the resource flag,
        // with no device-kind test.
        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support)) {
            //智能化任务
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        //帮助与反馈
        iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        ArrayList<ArrayList<IMenuBean>> groupList = new ArrayList<>();
        groupList.add((ArrayList) iMenuBeenList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(groupList);
    }

    /**
     * Parses groupId the same way as getGroupMenu, so a non-numeric id throws and an unknown group
     * returns an empty list. The first section has image, rename and position rows for everyone,
     * in the same order, with no emptiness filtering; admins also get the edit row with the member
     * count. The second section holds the optional scene row and feedback. There is no share row
     * for mesh groups.
     */
    private static List<MenuBean> getMeshGroupMenu(String groupId, String groupName, Context context) {

        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
        List<IMenuBean> iMenuBeenList = new ArrayList<>();
        if (groupBean == null) {
            return new ArrayList<>();
        }
        String groupIcon = groupBean.getIconUrl();

        // The count is computed for every caller but is used only in the admin branch below.
        int size = 0;
        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
        if (deviceBeans != null && deviceBeans.size() > 0) {
            size = deviceBeans.size();
        }
        if (isAdmin) {
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupIcon, "1", String.valueOf(R.id.action_show_dev_img)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "1", String.valueOf(R.id.action_group_rename)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), position, "1", String.valueOf(R.id.action_group_position)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_edit_devices), size + "", "1", String.valueOf(R.id.action_edit_group)));
        } else {
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_activator_dev_img), groupIcon, "0", String.valueOf(R.id.action_show_dev_img)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_rename), groupName, "0", String.valueOf(R.id.action_group_rename)));
            iMenuBeenList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.group_position), position, "0", String.valueOf(R.id.action_group_position)));

        }


        List<IMenuBean> featureList = new ArrayList<>();

        if (TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_scene_support)) {
            //智能化任务
            featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_scene_and_automation), "1", String.valueOf(R.id.action_smart_and_auto)));
        }
        //帮助与反馈
        featureList.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.help_and_feedback), "1", String.valueOf(R.id.action_feedback)));
        ArrayList<ArrayList<IMenuBean>> groupList = new ArrayList<>();
        groupList.add((ArrayList) iMenuBeenList);
        groupList.add((ArrayList) featureList);
        return MenuUtils.IMenuBeansChangeToMenuBeans(groupList);
    }

    /**
     * Delegates to getSuppotList; the device is identified by its id, and legalList supplies the
     * candidate entries.
     */
    @Override
    public List<ThirdControlBean> getThirdControlList(String deviceId, ArrayList<ThirdControlBean> legalList) {
        return getSuppotList(deviceId, legalList);
    }

    /**
     * 获取设备支持的能力位对应的menu
     */
    private List<ThirdControlBean> getSuppotList(String deviceId, ArrayList<ThirdControlBean> legalList) {
        // Returns an empty list when the device is not cached. Otherwise it walks legalList in
        // order and keeps each entry whose attribute sign names a bit that is set in the device
        // attribute, so the result preserves the input order, and duplicates in legalList appear
        // twice.
        List<ThirdControlBean> deviceList = new ArrayList<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean != null) {
            for (int index = 0; index < legalList.size(); index++) {
                ThirdControlBean controlBean = legalList.get(index);
                // The shift binds tighter than &, so the test is (1L << sign) & attribute. For
                // example, sign 29 gives mask 0x20000000, and attribute 0x1020000000L has that bit
                // set, so the entry is kept. The sign is narrowed to int, and Java uses only its
                // low six bits for a long shift, so sign 64 would test bit 0.
                if ((1L << (int) (long) controlBean.getAttributeSign() & deviceBean.getAttribute()) != 0) {
                    deviceList.add(controlBean);
                }
            }
        }
        return deviceList;
    }

    /**
     * Returns true only when the device has a product bean whose attribute has the 0x1000 bit set:
     * 0x1001 gives true, 0x0FFF gives false, and a missing product bean gives false.
     */
    private static boolean isLowPowerDevice(DeviceBean deviceBean) {
        if (deviceBean.getProductBean() != null) {
            return (deviceBean.getProductBean().getAttribute() & 0x1000) != 0;
        }
        return false;
    }
}
