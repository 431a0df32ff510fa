/*
 * Drives the screen for choosing Wi-Fi devices of one product to put in a group, either a new
 * group started from one device or an existing group being edited. Each initData overload reads
 * the product id from the local cache and asks the model for candidate devices. The model answers
 * through mHandler, and handleMessage turns each WHAT_ code into view updates. Check state lives
 * in the view's GroupDeviceDetailBean list: taps toggle it, and saveGroup or createGroup collect
 * checked ids from it, so an initData call must come first to set mProductId and, when editing,
 * mGroupId.
 */
package com.tuya.smart.panel.group.wifi;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.event.GroupDataChangeEventModel;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

public class GroupWifiDeviceListPresenter extends BasePresenter {
    private Context mContext;
    private IGroupDeviceListView mView;
    private IGroupWifiDeviceListModel mModel;
    private long mHomeId;
    private long mGroupId;
    private String mProductId;
    private String mDevId;

    public GroupWifiDeviceListPresenter(Context context, IGroupDeviceListView view) {
        mContext = context;
        mView = view;
        mModel = new GroupWifiDeviceListModel(mContext, mHandler);
        // The home id comes from the family micro-service; if that service is not registered,
        // mHomeId stays 0 and every later request is sent with 0.
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            mHomeId = absFamilyService.getCurrentHomeId();
        }
    }

    public void initData(String glideDevId) {
        mView.loadStart();
        mDevId = glideDevId;
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        // A device missing from the local cache ends loading without any query, leaving the list
        // as it was.
        if (null == deviceBean) {
            mView.loadFinish();
            return;
        }
        mProductId = deviceBean.getProductId();
        // -1L tells the model there is no group yet; mDevId is kept so parseData can pre-check
        // this device in the result.
        mModel.queryWifiGroupDeviceList(mHomeId, mProductId, -1L);
    }

    public void initData(long groupId) {
        mView.loadStart();
        // mDevId is not set on this path, so parseData pre-checks nothing and the check marks come
        // only from the returned beans.
        mGroupId = groupId;
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (null == groupBean) {
            mView.loadFinish();
            return;
        }
        mProductId = groupBean.getProductId();
        mModel.queryWifiGroupDeviceList(mHomeId, mProductId, mGroupId);
    }

    public void onDeviceClick(GroupDeviceDetailBean deviceDetailBean) {
        // The bean is flipped in place inside the view's own list, which is what
        // getSelectedDeviceIds later reads, so only a redraw is needed.
        deviceDetailBean.setChecked(!deviceDetailBean.isChecked());
        mView.refreshList();
    }

    public void saveGroup() {
        List<String> deviceIds = getSelectedDeviceIds();
        if (checkSelected(deviceIds)) {
            mView.loadStart();
            // mGroupId is set only by initData(long); on the create path it still holds 0.
            mModel.saveDevicesToWifiGroup(mHomeId, deviceIds, mGroupId);
        }
    }

    public void createGroup(String groupName) {
        List<String> deviceIds = getSelectedDeviceIds();
        if (checkSelected(deviceIds)) {
            mView.loadStart();
            mModel.createWifiGroup(mHomeId, groupName, mProductId, deviceIds);
        }
    }

    private boolean checkSelected(List<String> deviceIds) {
        // An empty selection shows a toast and returns false before loadStart, so no spinner is
        // left showing.
        if (deviceIds == null || deviceIds.size() < 1) {
            ToastUtil.shortToast(mContext, R.string.group_add_no_devices_selected);
            return false;
        } else {
            return true;
        }

    }

    private List<String> getSelectedDeviceIds() {
        List<String> selectedDeviceIds = new ArrayList<>();
        List<GroupDeviceDetailBean> deviceList = mView.getDeviceList();
        for (GroupDeviceDetailBean bean : deviceList) {
            if (bean.isChecked()) {
                selectedDeviceIds.add(bean.getDeviceBean().getDevId());
            }
        }
        return selectedDeviceIds;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Success codes end loading before acting; the three failure codes share one branch that
        // shows the server error and ends loading. Every message is still passed to
        // super.handleMessage.
        switch (msg.what) {
            case GroupWifiDeviceListModel.WHAT_CREATE_WIFI_DEVICE_GROUP_SUCCESS:
                mView.loadFinish();
                // The create callback's Long group id arrives wrapped in a Result and is unboxed
                // here for createGroupWifiSuccess.
                createGroupWifiSuccess((Long) ((Result) msg.obj).getObj());
                break;
            case GroupWifiDeviceListModel.WHAT_SAVE_WIFI_DEVICE_GROUP_SUCCESS:
                mView.loadFinish();
                saveGroupDeviceSuccess();
                break;
            case GroupWifiDeviceListModel.WHAT_QUERY_WIFI_DEVICE_GROUP_SUCCESS:
                mView.loadFinish();
                parseData((List<GroupDeviceBean>) ((Result) msg.obj).getObj());
                break;
            case GroupWifiDeviceListModel.WHAT_CREATE_WIFI_DEVICE_GROUP_FAILURE:
            case GroupWifiDeviceListModel.WHAT_QUERY_WIFI_DEVICE_GROUP_FAILURE:
            case GroupWifiDeviceListModel.WHAT_SAVE_WIFI_DEVICE_GROUP_FAILURE:

                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                mView.loadFinish();

        }
        return super.handleMessage(msg);
    }

    private void saveGroupDeviceSuccess() {
        mView.finishActivity();
        // Other screens learn of the changed membership through this event.
        TuyaSmartSdk.getEventBus().post(new GroupDataChangeEventModel());
    }

    private void parseData(List<GroupDeviceBean> groupDeviceBeans) {
        if (null == groupDeviceBeans) {
            return;
        }

        for (GroupDeviceBean bean : groupDeviceBeans) {
            // Marks the device the screen was opened from, so a new group starts with it selected;
            // on the edit path mDevId is null and equals never matches.
            if (bean != null && bean.getDeviceBean().getDevId().equals(mDevId)) {
                bean.setChecked(true);
            }
        }
        updateDeviceList(groupDeviceBeans);
    }

    private void updateDeviceList(List<GroupDeviceBean> groupDeviceBeans) {
        List<GroupDeviceDetailBean> dataList = new ArrayList<>();
        // An empty list or a missing home bean yields an empty dataList, which still reaches the
        // view and clears it.
        if(groupDeviceBeans != null && groupDeviceBeans.size() > 0) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(mHomeId).getHomeBean();
            if(homeBean != null) {
                for (GroupDeviceBean gdb : groupDeviceBeans) {
                    GroupDeviceDetailBean bean = new GroupDeviceDetailBean();
                    bean.setChecked(gdb.isChecked());
                    bean.setDeviceBean(gdb.getDeviceBean());
                    bean.setProductId(gdb.getProductId());
                    bean.setBelongHomeName(homeBean.getName());
                    RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(gdb.getDeviceBean().getDevId());
                    // Devices without a room leave the room name unset.
                    if(roomBean != null) {
                        bean.setBelongRoomName(roomBean.getName());
                    }
                    dataList.add(bean);
                }
            }

        }
        mView.updateDeviceList(dataList);
    }


    private void createGroupWifiSuccess(long groupId) {
        mView.finishActivity();
        DeviceServiceManager.onGroupAdd(groupId);
        // Closes the screen before this one as well, then opens the page of the newly created
        // group.
        EventSender.closeBeforeActivity();
        EventSender.sendJumpToGroupPage(groupId);
    }
}
