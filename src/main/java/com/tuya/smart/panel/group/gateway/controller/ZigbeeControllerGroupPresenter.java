/*
 * Drives a screen that edits which sub-devices of a Zigbee gateway belong to one local group.
 * initData queries the candidate devices through the model, and each result comes back as a
 * handler message to handleMessage. That handler fills the view with online devices first and
 * records which ids were already in the group. When the user confirms, the selection is diffed
 * against that original set, removals are sent before additions, and each step's success and
 * failure ids gather in shared fields. With no failures the final selection is saved; otherwise a
 * result screen lists the failures and onActivityResult saves an adjusted selection.
 */
package com.tuya.smart.panel.group.gateway.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.event.ZigbeeConfigData;
import com.tuya.smart.panel.group.activity.AddGroupDeviceResultActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeControllerGroupPresenter extends BasePresenter {
    /**
     * Request code used when goToShowUpdateGroupResult opens the failure result screen.
     */
    public static final int BACK_FROM_RESULT_CODE = 0xc0;
    private Context mContext;
    /**
     * 选中的设备id集合
     */
    private List<String> mSelectedDeviceIds;
    /**
     * Ids that were in the group before editing but are no longer checked; rebuilt on each confirm
     * by updateZigbeeGroup.
     */
    private List<String> mEditToDeleteDeviceIds;

    private IZigbeeControllerGroupModel mModel;
    private IGroupDeviceListView mView;
    /**
     * Ids whose entries came back checked from the device query, excluding the gateway itself;
     * each confirmed selection is diffed against them. Only updateDeviceListGroupView writes to
     * this list, and it only appends.
     */
    private List<String> mEditOriginalDeviceIds;
    /**
     * 当前项目操作要添加的网关子设备 id(选中的网关子设备)
     */
    private List<String> mEditToAddDeviceIds;
    /**
     * 添加成功的库的id
     */
    private List<String> mAddSuccessDeviceIds;
    /**
     * 添加失败的库的id
     */
    private List<String> mAddFailDeviceIds;
    /**
     * 操作数据库成功的id
     */
    private List<String> mDelSuccessDeviceIds;
    /**
     * 操作数据库失败的id
     */
    private List<String> mDelFailDeviceIds;
    private long mHomeId;
    /**
     * 网关id
     */
    private String mDevId;
    /**
     * Group id stored by initData; updateZigbeeGroup does nothing while it is empty.
     */
    private String mLocalId;
    private String mCategoryCode;
    /**
     * Read from the cached gateway DeviceBean in initData; it stays null if the gateway is not in
     * the cache and is passed as it is to every model call.
     */
    private String mMeshId;
    /**
     * 如果在进入群组管理前，该设备已经被分组时，为true
     */
    private boolean isMDevIdAlreadyChecked;

    public ZigbeeControllerGroupPresenter(Context context, IGroupDeviceListView iGroupDeviceListView) {
        mSelectedDeviceIds = new ArrayList<>();
        mEditToDeleteDeviceIds = new ArrayList<>();
        mEditToAddDeviceIds = new ArrayList<>();
        mEditOriginalDeviceIds = new ArrayList<>();
        mAddSuccessDeviceIds = new ArrayList<>();
        mAddFailDeviceIds = new ArrayList<>();
        mDelSuccessDeviceIds = new ArrayList<>();
        mDelFailDeviceIds = new ArrayList<>();
        // -1 marks that no current home was found; it is replaced only when the family service
        // lookup below succeeds.
        mHomeId = -1;
        this.mContext = context;
        this.mView = iGroupDeviceListView;

        // The model is given mHandler, so its queries report through handleMessage rather than
        // returning values.
        mModel = new ZigbeeControllerGroupModel(context, mHandler);
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null != absFamilyService) {
            mHomeId = absFamilyService.getCurrentHomeId();
        }
    }

    /**
     * Only the flag on the shown bean flips and the list redraws; nothing is sent until
     * onMenuItemClick.
     */
    public void onDeviceClick(GroupDeviceDetailBean data) {
        data.setChecked(!data.isChecked());
        mView.refreshList();
    }

    public void onMenuItemClick() {
        List<String> list = getSelectedDeviceIds();
        // An empty selection is rejected only when the group also started empty; if it had
        // members, the empty list goes on to updateZigbeeGroup and every original member becomes a
        // removal.
        if (list == null || list.size() == 0) {
            if (mEditOriginalDeviceIds == null || mEditOriginalDeviceIds.size() == 0) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.group_add_no_devices_selected));
                return;
            }
        }
        updateZigbeeGroup(list);
    }

    public void initData(String devId, String groupId, String categoryCode) {
        mView.loadStart();
        this.mDevId = devId;
        this.mLocalId = groupId;
        this.mCategoryCode = categoryCode;
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mMeshId = deviceBean.getMeshId();
        }
        if (mModel == null) return;
        mModel.queryZigbeeDeviceListToAddGroup(mHomeId, mDevId, mMeshId, mCategoryCode);
    }

    /**
     * Re-runs the query with the ids stored by initData, so it only makes sense after initData.
     */
    public void updateData() {
        if (mModel == null) {
            return;
        }
        mModel.queryZigbeeDeviceListToAddGroup(mHomeId, mDevId, mMeshId, mCategoryCode);
    }

    /**
     * Codes 2 and 4 carry a ZigbeeGroupCreateResultBean, for operateAddData and operateDelData.
     * Code 6 carries the queried device list, and code 8 is the only path here that closes the
     * screen. Codes 1, 5 and 7 show the Result's error; 1 and 5 also end loading.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mView.loadFinish();
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            case 2:
                // 成功
                mView.loadFinish();
                ZigbeeGroupCreateResultBean addCreate = (ZigbeeGroupCreateResultBean) ((Result) msg.obj).getObj();
                operateAddData(addCreate);
                break;
            case 3:
                // When this message arrives, the add step still runs if there are ids to add, and
                // the ids that were to be deleted count as failed deletes. The error tip is shown
                // only when there is nothing left to add.
                if (mEditToAddDeviceIds.size() > 0) {
                    // The ids queued for removal are recorded as failed removals before the add is
                    // sent, so the result screen later lists them as not removed.
                    mDelFailDeviceIds.addAll(mEditToDeleteDeviceIds);
                    //入库
                    mModel.addGateWayZigbeeGroup(mMeshId, mLocalId, mEditToAddDeviceIds);
                } else {
                    // 没有要添加的，提示错误
                    mView.loadFinish();
                    NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                }
                break;
            case 4:
                // 删除成功
                ZigbeeGroupCreateResultBean ZigbeeGroupCreateResultBean = (com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean) ((Result) msg.obj).getObj();
                //处理删除的数据库
                operateDelData(ZigbeeGroupCreateResultBean);
                break;
            case 5:
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                mView.loadFinish();
                break;
            case 6:
                // 查询当前网关下的子设备
                mView.loadFinish();
                ArrayList<GroupDeviceRespBean> arrayList = (ArrayList<GroupDeviceRespBean>) ((Result) msg.obj).getObj();
                updateDeviceListGroupView(arrayList);
                break;
            case 7:
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            case 8:
                mView.finishActivity();
                TuyaSmartSdk.getEventBus().post(new ZigbeeConfigData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Each list is replaced only when the response has entries for it, so a missing or empty part
     * leaves that list as updateZigbeeGroup cleared it.
     */
    private void operateDelData(ZigbeeGroupCreateResultBean ZigbeeGroupCreateResultBean) {
        if (ZigbeeGroupCreateResultBean != null) {
            if (ZigbeeGroupCreateResultBean.getSuccess() != null && ZigbeeGroupCreateResultBean.getSuccess().size() > 0) {
                mDelSuccessDeviceIds.clear();
                mDelSuccessDeviceIds.addAll(ZigbeeGroupCreateResultBean.getSuccess());
            }
            if (ZigbeeGroupCreateResultBean.getFailure() != null && ZigbeeGroupCreateResultBean.getFailure().size() > 0) {
                mDelFailDeviceIds.clear();
                mDelFailDeviceIds.addAll(ZigbeeGroupCreateResultBean.getFailure());
            }
        }
        // Additions wait for the removal response; with nothing to add, the flow ends here and the
        // outcome is judged on the removals alone.
        if (mEditToAddDeviceIds.size() > 0) {
            if (mModel != null) {
                mModel.addGateWayZigbeeGroup(mMeshId, mLocalId, mEditToAddDeviceIds);
            }
        } else {
            mView.loadFinish();
            //删除完且没有要添加的，展示结果
            goToShowUpdateGroupResult();
        }
    }

    /**
     * Builds the rows from the query response; toGroupDeviceBean returns null for entries whose
     * device is not in the local cache, and those are dropped.
     */
    private void updateDeviceListGroupView(ArrayList<GroupDeviceRespBean> arrayListGroupDeviceBean) {
        if (arrayListGroupDeviceBean == null) return;
        List<GroupDeviceBean> listGetList = new ArrayList<>();
        for (GroupDeviceRespBean bean : arrayListGroupDeviceBean) {
            GroupDeviceBean deviceBean = toGroupDeviceBean(bean);
            if (deviceBean != null) {
                // A sub-device shows as online only when both it and its gateway report online.
                if (bean.isGwOnline()) {
                    deviceBean.setOnline(bean.isDevOnline());
                } else {
                    deviceBean.setOnline(false);
                }
                // The gateway's own entry is never listed. Its checked flag only sets
                // isMDevIdAlreadyChecked, which updateZigbeeGroup reads to decide whether the
                // gateway must be added.
                if (!TextUtils.equals(bean.getDevId(), mDevId)) {
                    listGetList.add(deviceBean);
                    if (deviceBean.isChecked()) {
                        mEditOriginalDeviceIds.add(deviceBean.getDeviceBean().getDevId());
                    }
                } else if (bean.isChecked()) {
                    isMDevIdAlreadyChecked = true;
                }

            }
        }
        updateDeviceList(listGetList);
    }

    /**
     * Online rows come first, then offline, each keeping response order; for example [A off, B on,
     * C off] becomes [B, A, C]. If the list is empty or the home bean is missing, the view
     * receives an empty list.
     */
    private void updateDeviceList(List<GroupDeviceBean> deviceInfoBeans) {
        List<GroupDeviceDetailBean> detailBeans = new ArrayList<>();
        List<GroupDeviceDetailBean> detailBeansOnline = new ArrayList<>();
        List<GroupDeviceDetailBean> detailBeansOffline = new ArrayList<>();

        List<GroupDeviceBean> deviceBeans = deviceInfoBeans;
        if (deviceBeans != null && deviceBeans.size() > 0) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(mHomeId).getHomeBean();
            if (homeBean != null) {
                for (GroupDeviceBean bean : deviceBeans) {
                    GroupDeviceDetailBean detailBean = changeToDetailBean(bean, homeBean);
                    if (bean.isOnline()) {
                        detailBeansOnline.add(detailBean);
                    } else {
                        detailBeansOffline.add(detailBean);
                    }
                }
                detailBeans.addAll(detailBeansOnline);
                detailBeans.addAll(detailBeansOffline);
            }
        }
        mView.updateDeviceList(detailBeans);
    }

    /**
     * Copies the row fields and adds the home and room names; the room name stays unset when the
     * cache has no room for the device.
     */
    private GroupDeviceDetailBean changeToDetailBean(GroupDeviceBean bean, HomeBean homeBean) {
        GroupDeviceDetailBean detailBean = new GroupDeviceDetailBean();
        detailBean.setChecked(bean.isChecked());
        detailBean.setDeviceBean(bean.getDeviceBean());
        detailBean.setProductId(bean.getProductId());
        detailBean.setBelongHomeName(homeBean.getName());
        detailBean.setOnline(bean.isOnline());
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(bean.getDeviceBean().getDevId());
        if (roomBean != null) {
            detailBean.setBelongRoomName(roomBean.getName());
        }
        return detailBean;
    }


    /**
     * Rebuilds mSelectedDeviceIds from the checked rows on each call. The same list object is what
     * goToShowUpdateGroupResult and onActivityResult later save, so its contents at the last
     * confirm decide the saved group.
     */
    private List<String> getSelectedDeviceIds() {
        mSelectedDeviceIds.clear();
        List<GroupDeviceDetailBean> list = mView.getDeviceList();
        for (GroupDeviceDetailBean detailBean : list) {
            if (detailBean.isChecked()) {
                mSelectedDeviceIds.add(detailBean.getDeviceBean().getDevId());
            }
        }
        return mSelectedDeviceIds;
    }

    /**
     * Example: original {A, B} and selected {B, C} give add {C} and delete {A}. Clearing the four
     * result lists first keeps the outcome of an earlier confirm out of goToShowUpdateGroupResult.
     * If both diffs are empty, no request is sent and loading never starts.
     */
    private void updateZigbeeGroup(List<String> selectedDeviceIds) {
        if (TextUtils.isEmpty(mLocalId)) return;
        //选中的减原来的为添加的，原来的减选择的为删除的（根据devId来比对）
        mEditToAddDeviceIds.clear();
        mEditToDeleteDeviceIds.clear();
        mAddSuccessDeviceIds.clear();
        mAddFailDeviceIds.clear();
        mDelSuccessDeviceIds.clear();
        mDelFailDeviceIds.clear();
        for (String id : selectedDeviceIds) {
            if (!mEditOriginalDeviceIds.contains(id)) {
                mEditToAddDeviceIds.add(id);
            }
        }
        for (String id : mEditOriginalDeviceIds) {
            if (!selectedDeviceIds.contains(id)) {
                mEditToDeleteDeviceIds.add(id);
            }
        }

        // 如果有要删除的就先删除，删除完成后再走添加的流程
        if (mEditToDeleteDeviceIds.size() > 0) {
            mView.loadStart();
            mModel.delGateWayZigbeeGroup(mMeshId, mLocalId, mEditToDeleteDeviceIds);
        } else if (mEditToAddDeviceIds.size() > 0) {//并且添加的数量大于0，才走新增集合的接口
            // The gateway id is appended only on this branch, where nothing is removed, and only
            // if its own entry did not come back checked.
            if (!isMDevIdAlreadyChecked) {
                //如果在未配置前，网关未加入群组，那么在配置的群组数据中要加入网关
                mEditToAddDeviceIds.add(mDevId);
            }
            mView.loadStart();
            mModel.addGateWayZigbeeGroup(mMeshId, mLocalId, mEditToAddDeviceIds);
        }
    }

    /**
     * A null result returns without showing any outcome; loading has already ended in
     * handleMessage.
     */
    private void operateAddData(com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean createResultBean) {
        if (createResultBean == null) {
            return;
        }
        if (createResultBean.getSuccess() != null && createResultBean.getSuccess().size() > 0) {
            mAddSuccessDeviceIds.clear();
            mAddSuccessDeviceIds.addAll(createResultBean.getSuccess());
        }
        if (createResultBean.getFailure() != null && createResultBean.getFailure().size() > 0) {
            mAddFailDeviceIds.clear();
            mAddFailDeviceIds.addAll(createResultBean.getFailure());
        }
        goToShowUpdateGroupResult();
    }

    /**
     * The selection is saved when no additions and no removals failed. If the gateway itself
     * failed to be added, a dialog shows and the result screen is not opened. Other failures go to
     * the result screen as string-list extras. The casts to ArrayList hold because each list is
     * created as an ArrayList in the constructor.
     */
    private void goToShowUpdateGroupResult() {
        //如果列表有失败的，就到失败页面，如果列表是全部成功，就保存列表
        if ((mAddFailDeviceIds == null || mAddFailDeviceIds.size() <= 0)
                && (mDelFailDeviceIds == null || mDelFailDeviceIds.size() <= 0)
        ) {
            updateZigbeeGroupDeviceList(mSelectedDeviceIds);
        } else {
            Intent intent = new Intent(mContext, AddGroupDeviceResultActivity.class);
            if (mAddFailDeviceIds != null && mAddFailDeviceIds.size() > 0) {
                if (mAddFailDeviceIds.contains(mDevId)) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", mContext.getString(R.string.group_save_fail), new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                        }
                    });
                    return;
                }
                intent.putStringArrayListExtra("add_group_device_fail_result", (ArrayList<String>) mAddFailDeviceIds);
            }
            if (mDelFailDeviceIds != null && mDelFailDeviceIds.size() > 0) {
                intent.putStringArrayListExtra("del_group_device_fail_result", (ArrayList<String>) mDelFailDeviceIds);
            }
            ActivityUtils.startActivityForResult((Activity) mContext, intent, BACK_FROM_RESULT_CODE, 3, false);
        }
    }

    /**
     * A null list is ignored, and nothing is sent if the model is missing.
     */
    private void updateZigbeeGroupDeviceList(List<String> selectDeviceIds) {
        if (selectDeviceIds == null) return;
        if (mModel != null) {
            mModel.saveZigbeeDeviceListToGroup(mHomeId, mDevId, selectDeviceIds, mCategoryCode);
        }
    }

    /**
     * Runs after the result screen returns. Failed removals are put back into the selection and
     * failed additions are taken out of it. Continuing the updateZigbeeGroup example, if removing
     * A failed and adding C succeeded, the saved list is {B, C, A}. Nothing is saved when the
     * gateway itself is among the failed additions.
     */
    public void onActivityResult() {
        if (mDelFailDeviceIds != null && mDelFailDeviceIds.size() > 0) {
            for (String devId : mDelFailDeviceIds) {
                mSelectedDeviceIds.add(devId);
            }
        }
        if (mAddFailDeviceIds != null && mAddFailDeviceIds.size() > 0) {
            if (mAddFailDeviceIds.contains(mDevId)) return;
            for (String devId : mAddFailDeviceIds) {
                if (mSelectedDeviceIds.contains(devId)) {
                    mSelectedDeviceIds.remove(devId);
                }
            }
        }
        updateZigbeeGroupDeviceList(mSelectedDeviceIds);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null when the device is not in the local data cache, so callers must skip such
     * entries. The checked flag and product id come from the response, not from the cache.
     */
    public static GroupDeviceBean toGroupDeviceBean(GroupDeviceRespBean groupDeviceRespBean) {
        //处理设备信息
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(groupDeviceRespBean.getDevId());
        if (deviceBean == null) {
            return null;
        }
        GroupDeviceBean groupDeviceBean = new GroupDeviceBean();
        groupDeviceBean.setDeviceBean(deviceBean);
        groupDeviceBean.setChecked(groupDeviceRespBean.isChecked());
        groupDeviceBean.setProductId(groupDeviceRespBean.getProductId());
        return groupDeviceBean;
    }
}
