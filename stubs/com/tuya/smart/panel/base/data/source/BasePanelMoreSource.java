// Stand-in for the vendor panel's BasePanelMoreSource (not served by any registry): the entries of a device's or group's
// "more" menu, one helper per entry type (each adds its entry when it applies), and the hand-over of the list as rows.
package com.tuya.smart.panel.base.data.source;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.IMenuBean;
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean;
import com.tuya.smart.panel.base.bean.RemoveEnum;
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.base.model.PanelMoreModel;
import com.tuya.smart.panel.base.utils.DataTransferUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePanelMoreSource implements IPanelMoreSource {
    protected Context mContext;
    protected String mDevId;
    protected String mPanelName;
    protected String mPanelPosition;
    private final boolean admin;

    public BasePanelMoreSource(Context ctx) {
        mContext = ctx;
        admin = new PanelMoreModel(ctx).getIsAdmin();
    }

    @Override
    public void setBaseData(String devId, String panelName, String panelPosition) {
        mDevId = devId;
        mPanelName = panelName;
        mPanelPosition = panelPosition;
    }

    public abstract void callbackData(List<IUIItemBean> data);

    protected void handleDataList(List<IMenuBean> list) {
        callbackData(DataTransferUtil.INSTANCE.menu2IUIItemBean(new ArrayList<>(list)));
    }

    /** Whether the user is an admin of the current home. */
    protected boolean isAdmin() {
        return admin;
    }

    /** The group whose id the text is, if any. */
    protected GroupBean getGroupInfo(String id) {
        if (id == null || !id.matches("\\d+")) return null;
        return TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id));
    }

    protected DeviceBean getDeviceInfo(String devId) {
        return devId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private IMenuBean add(List<IMenuBean> list, int title, String subTitle, int action, String tag) {
        IMenuBean bean = new IMenuBean(mContext.getString(title), subTitle, isAdmin() ? "1" : "0", String.valueOf(action));
        bean.setTag(tag);
        list.add(bean);
        return bean;
    }

    protected void getBaseInfo(List<IMenuBean> list, String iconUrl, String name) {
        add(list, R.string.ty_activator_dev_img, iconUrl, R.id.action_show_dev_img, PanelMoreConfigTag.TAG_HEADER);
        add(list, R.string.ty_activator_dev_name, name, R.id.action_rename, PanelMoreConfigTag.TAG_HEADER);
        add(list, R.string.ty_activator_dev_position, mPanelPosition, R.id.action_dev_position, PanelMoreConfigTag.TAG_HEADER);
    }

    protected void getDevInfo(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_equipment_information, null, R.id.action_dev_info, PanelMoreConfigTag.TAG_DEV_INFO);
    }

    protected void getNetworkCheck(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_device_network_check_immediately, null, R.id.action_dev_network_check, PanelMoreConfigTag.TAG_NETWORK_CHECK);
    }

    protected void getSceneSupport(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_scene_and_automation, null, R.id.action_smart_and_auto, PanelMoreConfigTag.TAG_SCENE_AUTO);
    }

    protected void getGroupSceneAuto(List<IMenuBean> list, float order) {
        add(list, R.string.ty_scene_and_automation, null, R.id.action_smart_and_auto, PanelMoreConfigTag.TAG_SCENE_AUTO);
    }

    /** The third-party controls of the device's product: none are known here, so no row. */
    protected void getSupportThirdControlList(List<IMenuBean> list, String devId, float order) {
    }

    /** Sub-device migration needs a gateway cloud service this app doesn't have: no row. */
    protected void isSupportMigration(List<IMenuBean> list, float order) {
    }

    protected void isSupportDeviceInfo(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_equipment_information, null, R.id.action_dev_info, PanelMoreConfigTag.TAG_DEVICE_NET_INFO);
    }

    /** Shared devices show who shared them. */
    protected void getDevFrom(List<IMenuBean> list, String panelName, boolean isShare, float order) {
        if (isShare) add(list, R.string.ty_share_beshared, panelName, R.id.action_dev_from, PanelMoreConfigTag.TAG_DEV_FROM);
    }

    protected void getOfflineSupport(List<IMenuBean> list, String devId, float order) {
        add(list, R.string.panel_offline_remind, null, 0, PanelMoreConfigTag.TAG_OFFLINE_REMIND);
    }

    protected void getSectionOther(List<IMenuBean> list, float order) {
        IMenuBean bean = add(list, R.string.category_other, null, 0, PanelMoreConfigTag.TAG_OTHER_SECTION);
        bean.setMenuTypeEnum(IMenuBean.MenuTypeEnum.SUBHEADING);
    }

    protected void getDevLink(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.menu_title_link, null, R.id.action_link, PanelMoreConfigTag.TAG_DEV_LINK);
    }

    protected void getDevSync(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_sync_control_item, null, R.id.action_sync_control, PanelMoreConfigTag.TAG_SYNC_CONTROL);
    }

    protected void getDevShare(List<IMenuBean> list, DeviceBean dev, float order) {
        if (!Boolean.TRUE.equals(dev.getIsShare())) add(list, R.string.menu_title_share, null, R.id.action_share, PanelMoreConfigTag.TAG_SHARE);
    }

    protected void getGroupShare(List<IMenuBean> list, GroupBean group, float order) {
        if (!group.isShare()) add(list, R.string.ty_panel_share_group, null, R.id.action_share, PanelMoreConfigTag.TAG_SHARE);
    }

    protected void getMultiControl(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.ty_device_bind_multi_control_link, null, R.id.action_mutil_switch_link, PanelMoreConfigTag.TAG_MULTI_CONTROL);
    }

    protected void addToDeskTop(List<IMenuBean> list, String devId, float order) {
        add(list, R.string.panel_add_to_desktop, null, R.id.action_add_shortcut, PanelMoreConfigTag.TAG_ADD_TO_DESKTOP);
    }

    protected void getOTA(List<IMenuBean> list, DeviceBean dev, float order) {
        if (isAdmin()) add(list, R.string.check_update, null, R.id.action_check_update, PanelMoreConfigTag.TAG_OTA);
    }

    protected void getCreateGroup(List<IMenuBean> list, DeviceBean dev, float order) {
        if (dev.isSupportGroup()) add(list, R.string.group_create, null, R.id.action_add_group, PanelMoreConfigTag.TAG_GROUP_CREATE);
    }

    protected void getGroupDeviceManage(List<IMenuBean> list, GroupBean group, float order) {
        add(list, R.string.group_edit_devices, null, R.id.action_edit_group, PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV);
    }

    protected void getFeedBack(List<IMenuBean> list, float order) {
        add(list, R.string.help_and_feedback, null, R.id.action_feedback, PanelMoreConfigTag.TAG_FEEDBACK);
    }

    protected void getEmptyArea(List<IMenuBean> list, int height, float order) {
        IMenuBean bean = new IMenuBean("", null);
        bean.setTag(PanelMoreConfigTag.TAG_EMPTY);
        bean.setData(height);
        list.add(bean);
    }

    protected void getRemoveItem(List<IMenuBean> list, DeviceBean dev, float order) {
        IMenuBean bean = add(list, R.string.cancel_connect, null, R.id.action_unconnect, PanelMoreConfigTag.TAG_REMOVE);
        bean.setData(Boolean.TRUE.equals(dev.getIsShare()) ? RemoveEnum.REMOVE_SHARE : RemoveEnum.REMOVE_DEVICE);
    }

    protected void getRemoveItem(List<IMenuBean> list, GroupBean group, float order) {
        IMenuBean bean = add(list, R.string.cancel_connect, null, R.id.action_unconnect, PanelMoreConfigTag.TAG_REMOVE);
        bean.setData(group.isShare() ? RemoveEnum.REMOVE_SHARE : RemoveEnum.REMOVE_GROUP);
    }

    protected void getControlShow(List<IMenuBean> list, DeviceBean dev, float order) {
        add(list, R.string.panel_control_show, null, R.id.action_control_show, PanelMoreConfigTag.TAG_SHOW_CONTROL);
    }

    /** A config entry with a url: a row opening it. */
    protected void gotoWeb(List<IMenuBean> list, PanelMoreConfigBean config) {
        if (TextUtils.isEmpty(config.getUrl())) return;
        IMenuBean bean = new IMenuBean(config.getType(), null, "1", String.valueOf(R.id.action_goto_web));
        bean.setTag(config.getType());
        bean.setData(config.getUrl());
        list.add(bean);
    }
}
