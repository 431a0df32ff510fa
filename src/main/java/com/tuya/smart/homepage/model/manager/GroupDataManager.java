/*
 * Adapts the current home's groups to the home page's data manager. It gathers owned and shared
 * groups from the SDK's cached home and finds a group by numeric id or by UI-bean id. It also
 * supplies per-item values through its overrides, many of them fixed: no category, error code 0,
 * always online, never updating and no BLE badge. Each lookup rebuilds the group list from the
 * SDK. On API 24+ a lookup goes through an id map in which a later duplicate id wins. Below API 24
 * a linear scan returns the first match.
 */
package com.tuya.smart.homepage.model.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

public class GroupDataManager extends AbsHomeDataManager<GroupBean> {
    private static final String TAG = "GroupDataManager";

    @Override
    public List<GroupBean> getOriginalDataList() {
        // A new copy-on-write list is built on every call, with owned groups first and shared
        // groups after them; if there is no home for the current id, the result is an empty list.
        List<GroupBean> groupBeans = new CopyOnWriteArrayList<>();
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId());
        if (homeBean != null) {
            groupBeans.addAll(homeBean.getGroupList());
            groupBeans.addAll(homeBean.getSharedGroupList());
        }
        return groupBeans;
    }

    @Override
    public GroupBean getOriginalDataById(Object id) {
        // The cast unboxes a Long, so the caller must pass a Long; an Integer throws
        // ClassCastException and null throws NullPointerException.
        long groupId = (long) id;
        GroupBean bean = null;
        List<GroupBean> groupList = getOriginalDataList();
        // Streams need API 24, so older platforms scan and return the first group with a matching
        // id, or null if there is none.
        if (Build.VERSION.SDK_INT < 24) {
            for (GroupBean groupBean : groupList) {
                if (groupId == groupBean.getId()) {
                    bean = groupBean;
                    break;
                }
            }
            return bean;
        } else {
            // If the same id appears twice, for example as owned and as shared, the merge function
            // keeps the later bean, which is the shared one given the list order.
            Map<Long, GroupBean> map = groupList.stream().collect(Collectors.toMap(GroupBean::getId, Function.identity(), (k1, k2) -> k2));
            bean = map.get(groupId);
        }
        return bean;
    }


    @Override
    public String generateUIBeanID(GroupBean iClientBean) {
        return ConfigUtil.generateUIBeanID(iClientBean);
    }

    @Override
    public List<String> generateIdList() {
        // The ids keep the owned-then-shared order of getOriginalDataList.
        List<GroupBean> groupBeans = getOriginalDataList();
        List<String> idList;
        if (Build.VERSION.SDK_INT >= 24) {
            idList = groupBeans.stream().map(this::generateUIBeanID).collect(Collectors.toList());
        } else {
            idList = new ArrayList<>();
            for (GroupBean groupBean : groupBeans) {
                String id = generateUIBeanID(groupBean);
                idList.add(id);
            }
        }
        return idList;
    }

    @Override
    protected String getIconUrl(GroupBean groupBean) {
        return groupBean.getIconUrl();
    }

    @Override
    protected int getRoomSortId(GroupBean groupBean) {
        // A null group gets sort position 0 rather than throwing; getAllClientSortId below does
        // the same.
        return groupBean == null ? 0 : groupBean.getDisplayOrder();
    }

    @Override
    protected int getAllClientSortId(GroupBean groupBean) {
        return groupBean == null ? 0 : groupBean.getHomeDisplayOrder();
    }

    @Override
    protected boolean isShare(GroupBean groupBean) {
        return groupBean.isShare();
    }

    @Override
    protected String getTitle(GroupBean groupBean) {
        return groupBean.getName();
    }

    @Override
    protected long getActiveTime(GroupBean iClientBean) {
        return iClientBean.getTime();
    }

    @Override
    protected String getCategory(GroupBean groupBean) {
        return null;
    }

    @Override
    protected long getErrorCode(GroupBean groupBean) {
        return 0;
    }

    @Override
    protected boolean isMeshDevice(GroupBean groupBean) {
        return false;
    }

    @Override
    public GroupBean getClickOriginalData(String id) {
        GroupBean groupBean = null;
        // A null id, or an id that isThisID does not accept as a group id, returns null without
        // loading the list.
        if (id != null && isThisID(id)) {
            // After parsing, the lookup follows the same version split and duplicate rules as
            // getOriginalDataById.
            long groupId = ConfigUtil.parseGroupIdFromUIBeanId(id);
            List<GroupBean> groupBeans = getOriginalDataList();
            if (Build.VERSION.SDK_INT >= 24) {
                Map<Long, GroupBean> map = groupBeans.stream().collect(Collectors.toMap(GroupBean::getId, Function.identity(), (k1, k2) -> k2));
                groupBean = map.get(groupId);
            } else {
                for (GroupBean bean : groupBeans) {
                    if (groupId == bean.getId()) {
                        groupBean = bean;
                        break;
                    }
                }
            }
        }
        return groupBean;
    }

    @Override
    protected void updateDataRoomBelongs(HomeItemUIBean homeItemUIBean, GroupBean originalBean) {
        // The room list is cleared first so a group removed from its room does not keep the old
        // room id; at most one room id is added.
        homeItemUIBean.getRoomBelongList().clear();
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(originalBean.getId());
        if (roomBean != null) {
            homeItemUIBean.getRoomBelongList().add(roomBean.getRoomId());
            homeItemUIBean.setRoomBelong(roomBean.getName());
        } else {
            // Groups with no room get an empty room name, not null.
            homeItemUIBean.setRoomBelong("");
        }
    }

    @Override
    protected void updateHomeBeanByDpsChange(GroupBean originBean, IClientParseBean iClientParseBean, HomeItemUIBean item) {
        updateHomeItemDpsInfo(iClientParseBean, item);
        updateHomeItemDisplayDps(iClientParseBean,item);
    }

    @Override
    protected boolean isUpdating(GroupBean groupBean) {
        return false;
    }

    @Override
    protected boolean isClientBLEAndOffline(GroupBean iClientBean) {
        return false;
    }

    @Override
    protected boolean isOnline(GroupBean iClientBean) {
        return true;
    }

    @Override
    protected BleOnlineStatus bleOnlineStatus(GroupBean iClientBean) {
        return BleOnlineStatus.INVISIBLE;
    }

    @Override
    protected boolean isDataLegal(GroupBean groupBean) {
        // A group passes when it is non-null and has a name or an icon; for example, a group with
        // an icon but an empty name is still legal.
        return !(groupBean == null || (TextUtils.isEmpty(groupBean.getName()) && TextUtils.isEmpty(groupBean.getIconUrl())));
    }

    @Override
    protected void updateUIBeanStatusTip(GroupBean originalBean, HomeItemUIBean item) {
        // BLE mesh groups get an empty status tip; all other groups use the base class's tip
        // logic.
        if (isBleMeshGroup(originalBean)) {
            item.setStatusTip("");
        } else {
            super.updateUIBeanStatusTip(originalBean, item);
        }
    }

    @Override
    public boolean isThisID(String id) {
        return ConfigUtil.isGroup(id);
    }

    @Override
    public String getClientId(GroupBean iClientBean) {
        return ConfigUtil.getClientId(iClientBean);
    }

    @Override
    public Object parseClientId(String id) {
        return ConfigUtil.parseGroupIdFromUIBeanId(id);
    }

    @Override
    protected IClientParseBean updateDeviceParseBean(GroupBean groupBean) {
        // Without a device service, both parse hooks return null; this one rebuilds the parse data
        // from the bean, while getDeviceParseBean fetches it by group id.
        return mDeviceService != null ? mDeviceService.updateGroupParseData(groupBean) : null;
    }

    @Override
    protected IClientParseBean getDeviceParseBean(GroupBean groupBean) {
        return mDeviceService != null ? mDeviceService.getDeviceParse(groupBean.getId()) : null;
    }
}
