/*
 * Drives a screen that creates or edits a Bluetooth mesh device group by splitting the mesh's
 * devices into a selected list and an available list. The constructor reads the intent, chooses
 * create or edit mode and loads both lists. The user moves online devices between the lists, and
 * confirming pushes only the difference to the group. In create mode, confirming first fetches a
 * free local group id, asks for a name, creates the group and then applies the device changes.
 * Outcomes return through handler message codes, which show toasts, close pages or open the new
 * group's page.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.adapter.MeshGroupAddFailListAdapter;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshGetEnableGroupCallback;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.bluemesh.model.MeshGroupDeviceListModel;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.bluemesh.view.IMeshGroupDeviceListView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.utils.MessageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MeshGroupDeviceListPresenter extends BasePresenter implements IMeshGroupListPresenter {
    private static final String TAG = "GroupDeviceListPresenter";

    /**
     * Message codes posted to mHandler and dispatched in handleMessage.
     */
    public static final int WHAT_QUERY_DEVICES_FAILURE = 1;
    public static final int WHAT_QUERY_DEVICES_SUCCESS = 2;
    public static final int WHAT_ADD_GROUP_FAILURE = 3;
    public static final int WHAT_ADD_GROUP_SUCCESS = 4;
    public static final int WHAT_EDIT_DEVICE_FAILURE = 5;
    public static final int WHAT_EDIT_DEVICE_SUCCESS = 6;
    public static final int WHAT_DELETE_DEVICE_SUCCESS = 8;
    /**
     * MODE is set to MODE_CREATE or MODE_EDIT by initData; 0 only means it has not been set yet.
     */
    protected static final int MODE_CREATE = 1;
    protected static final int MODE_EDIT = 2;
    protected int MODE = 0;
    protected IMeshGroupDeviceListView mView;
    protected Activity mActivity;
    protected long mGroupId;
    protected String mMeshId;
    protected String mVendorId;
    protected String groupName;
    /**
     * mFoundDeviceBean holds matching devices not chosen for the group, and mAddDeviceBean holds
     * those chosen; user taps move beans between the two lists.
     */
    protected ArrayList<DeviceBean> mFoundDeviceBean = new ArrayList<>();
    protected ArrayList<DeviceBean> mAddDeviceBean = new ArrayList<>();
    /**
     * Snapshots of the lists as first loaded. getAddDevice and getDeleteDevice compare against
     * them with List.contains, so DeviceBean equality decides what counts as unchanged.
     */
    protected ArrayList<DeviceBean> mOldFoundDeviceBean = new ArrayList<>();
    protected ArrayList<DeviceBean> mOldAddDeviceBean = new ArrayList<>();
    protected ITuyaBlueMeshDevice mTuyaBlueMesh;
    protected ITuyaGroup mGroup;

    protected MeshGroupDeviceListModel mMeshGroupDeviceListModel;
    protected GroupBean groupBean;
    public static final String MESH_HELP_URL = "https://help.example/faq/mesh2";

    /**
     * Order matters: initData must set MODE, the ids and mVendorId before getData branches on MODE
     * and filters devices by vendor.
     */
    public MeshGroupDeviceListPresenter(MeshGroupListActivity activity, IMeshGroupDeviceListView iMeshGroupListView) {
        mActivity = activity;
        mView = iMeshGroupListView;
        initModel();
        initData();
        getData();
    }

    protected void initModel() {
        mMeshGroupDeviceListModel = new MeshGroupDeviceListModel(mActivity);
    }

    protected void initData() {
        // The group id may arrive as a long extra or as a numeric string extra; -1 means neither
        // is present and selects create mode. A non-numeric string makes parseLong throw
        // NumberFormatException.
        long groupId = mActivity.getIntent().getLongExtra("groupId", -1L);
        if(groupId == -1L){
            String groupIdStr = mActivity.getIntent().getStringExtra("groupId");
            if(groupIdStr!=null && !groupIdStr.isEmpty()){
                groupId = Long.parseLong(groupIdStr);
            }
        }
        L.d(TAG,"groupId="+groupId);
        // The vendor id from the intent is only a starting value; in edit mode a group with a
        // category overwrites it below, so the group's own category wins.
        String extra_vendor_id = mActivity.getIntent().getStringExtra("extra_vendor_id");
        if (extra_vendor_id != null) {
            mVendorId = ParseMeshUtils.getDeviceMainVenderId(mActivity.getIntent().getStringExtra("extra_vendor_id"));
        }
        mMeshId = mActivity.getIntent().getStringExtra("meshId");
        // Kept so onDestroy can release it.
        mTuyaBlueMesh = getMeshDevice(mMeshId);
        if (groupId != -1L) {
            mGroupId = groupId;
            MODE = MODE_EDIT;
            groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (groupBean != null) {
                if (groupBean.getCategory() != null) {
                    mVendorId = ParseMeshUtils.getDeviceMainVenderId(groupBean.getCategory());
                }
                groupName = groupBean.getName();
            }
        } else {
            MODE = MODE_CREATE;
        }
    }

    /**
     * Create mode lists every matching device as available, while edit mode first loads the group
     * and splits the devices by membership.
     */
    public void getData() {
        if (MODE == MODE_CREATE) {
            queryMeshDevices();
        } else {
            initGroup();
        }
    }

    private void initGroup() {
        // If the cache has no bean for the id, mGroup stays null and checkGroupInit then blocks
        // dismissGroup.
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (groupBean != null) {
            mGroup = getMeshGroupInstance(mGroupId);
            queryDevicesByGroupId();
        } else {
            ToastUtil.shortToast(mActivity, "group init fail");
        }
    }

    /**
     * Each matching device is placed in the available list and in its snapshot. The view is
     * updated later by handleMessage, through the WHAT_QUERY_DEVICES_SUCCESS message, not by this
     * method.
     */
    protected void queryMeshDevices() {
        mFoundDeviceBean.clear();
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMeshId);
        for (DeviceBean deviceBean : list) {
            if (filterDevice(deviceBean)) {
                mFoundDeviceBean.add(deviceBean);
                mOldFoundDeviceBean.add(deviceBean);
            }
        }
        mHandler.sendMessage(MessageUtil.getResultMessage(WHAT_QUERY_DEVICES_SUCCESS, mFoundDeviceBean));
    }

    /**
     * Keeps a device only when the main vendor id parsed from its category equals mVendorId;
     * TextUtils.equals also returns true when both sides are null.
     */
    protected boolean filterDevice(DeviceBean deviceBean){
        return TextUtils.equals(ParseMeshUtils.getDeviceMainVenderId(deviceBean.getCategory()),mVendorId);
    }

    /**
     * Splits the matching mesh devices by devId against the group's member list. Example: the
     * matching devices are A, B and C, and the group holds B; then the selected list is [B] and
     * the available list is [A, C], and the snapshots copy these lists. The snapshots are filled
     * only when the group has members, so for an empty group every later selection counts as an
     * add.
     */
    public void queryDevicesByGroupId() {
        mFoundDeviceBean.clear();
        mAddDeviceBean.clear();
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMeshId);
        for (DeviceBean deviceBean : list) {
            if (filterDevice(deviceBean)) {
                mFoundDeviceBean.add(deviceBean);
                L.d("huohuo","bean--->  nodeid:"+deviceBean.getNodeId()+"  productId:"+deviceBean.getProductId()+"   devId:"+deviceBean.getDevId());
            }
        }

        List<DeviceBean> addList = TuyaHomeSdk.getDataInstance().getGroupDeviceList(mGroupId);
        if (addList != null && addList.size() > 0) {
            // Iterates over a copy because removing from mFoundDeviceBean while iterating it
            // directly would throw ConcurrentModificationException.
            List<DeviceBean> temp = new ArrayList<>();
            temp.addAll(mFoundDeviceBean);
            for (DeviceBean deviceBean : temp) {
                for (DeviceBean bean : addList) {
                    // Group members are matched by devId string, so getDevId on each member bean
                    // must not be null.
                    if (bean.getDevId().equals(deviceBean.getDevId())) {
                        mAddDeviceBean.add(deviceBean);
                        mFoundDeviceBean.remove(deviceBean);
                    }
                }
            }
            mOldAddDeviceBean.addAll(mAddDeviceBean);
            mOldFoundDeviceBean.addAll(mFoundDeviceBean);
        }
        updateDeviceList();
    }

    /**
     * Each success code finishes the screen. A group add in create mode also closes the previous
     * page and jumps to the new group. A dismiss in edit mode also closes the previous page and
     * posts a page-close event. The message is then passed on to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_QUERY_DEVICES_FAILURE:
                // The failure codes expect msg.obj to be a Result, and WHAT_ADD_GROUP_SUCCESS
                // expects a Long group id; any other object type would throw ClassCastException in
                // these casts.
                ToastUtil.showToast(mActivity, ((Result) msg.obj).getError());
                break;
            case WHAT_QUERY_DEVICES_SUCCESS:
                updateDeviceList();
                break;
            case WHAT_ADD_GROUP_FAILURE:
                ToastUtil.showToast(mActivity, ((Result) msg.obj).getError());
                break;
            case WHAT_ADD_GROUP_SUCCESS:
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                DeviceServiceManager.onGroupAdd((Long) msg.obj);
                mView.finishActivity();
                if (MODE == MODE_CREATE) {
                    EventSender.closeBeforeActivity();
                    EventSender.sendJumpToGroupPage((Long) msg.obj);
                }

                break;
            case WHAT_EDIT_DEVICE_FAILURE:
                ToastUtil.showToast(mActivity, ((Result) msg.obj).getError());
                break;
            case WHAT_EDIT_DEVICE_SUCCESS:
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                mView.finishActivity();
                break;
            case WHAT_DELETE_DEVICE_SUCCESS:
                L.e(TAG, "WHAT_DELETE_DEVICE_SUCCESS ");
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                mView.finishActivity();
                if (MODE == MODE_EDIT) {
                    EventSender.closeBeforeActivity();
                    TuyaSdk.getEventBus().post(new PageCloseEventModel());
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Pushes both lists to the view and ends its loading state; every method that changes the
     * lists calls this afterwards.
     */
    private void updateDeviceList() {
        mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
        mView.loadFinish();
    }

    /**
     * The input is prefilled with groupName, which doConfirm has just derived from the local id.
     * Confirm returns false for an empty name or one longer than 25 characters, showing a toast
     * instead. A valid name starts createMeshGroup.
     */
    public void showInputNameDialog(String localId) {
        String inputDefaultText = groupName;
        FamilyDialogUtils.simpleInputDialog(mActivity,
                mActivity.getString(R.string.group_rename_dialog_title),
                "",
                inputDefaultText,
                mActivity.getString(R.string.ty_cancel),
                mActivity.getString(R.string.ty_confirm),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String inputString) {
                        if (TextUtils.isEmpty(inputString)) {
                            ToastUtil.shortToast(mActivity, R.string.group_add_name_empty);
                            return false;
                        } else if (inputString.length() > 25) {
                            ToastUtil.shortToast(mActivity, "Group name is to long");
                            return false;
                        }
                        createMeshGroup(inputString, localId);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Builds a new mesh device handle from the mMeshId field on each call; createMeshGroup gets
     * its own handle this way instead of reusing mTuyaBlueMesh.
     */
    protected ITuyaBlueMeshDevice getMeshDevice(String meshId) {
        return TuyaHomeSdk.newBlueMeshDeviceInstance(mMeshId);
    }

    protected ITuyaGroup getMeshGroupInstance(long groupId) {
        return TuyaHomeSdk.newBlueMeshGroupInstance(mGroupId);
    }

    /**
     * On success, the callback stores the new group id, bean, group handle and name before calling
     * operateDevice, because operateDevice uses mGroup and handleMessage later uses mGroupId. In
     * create mode the snapshot of selected devices is empty, so every selected device is sent as
     * an add. On error only a toast is shown.
     */
    public void createMeshGroup(final String name, String localId) {
        ITuyaBlueMeshDevice iTuyaBlueMeshDevice = getMeshDevice(mMeshId);
        L.e(TAG, "createMeshGroup  localId:" + localId);
        iTuyaBlueMeshDevice.addGroup(name, mVendorId, localId, new IAddGroupCallback() {
            @Override
            public void onSuccess(long groupId) {
                L.d(TAG, "addMeshDevicetoGroup onSuccess ");
                mGroupId = groupId;
                groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
                mGroup = getMeshGroupInstance(groupId);
                groupName = name;
                operateDevice();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "addMeshDevicetoGroup error " + errorCode + "  " + errorMsg);
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_ez_status_failed_android));
            }
        });
    }

    /**
     * Collects the devId of each selected bean, in selection order.
     */
    private List<String> getSelectedDeviceIds() {
        List<String> deivceIds = new ArrayList<>();
        for (DeviceBean deviceBean : mAddDeviceBean) {
            deivceIds.add(deviceBean.getDevId());
        }
        return deivceIds;
    }

    /**
     * Only success posts WHAT_DELETE_DEVICE_SUCCESS; a failure is logged and the screen stays
     * open.
     */
    public void dismissGroup() {
        if (!checkGroupInit()) return;
        mGroup.dismissGroup(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "dismissGroup fail " + code + "  " + error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "dismissGroup success ");
                mHandler.sendEmptyMessage(WHAT_DELETE_DEVICE_SUCCESS);
            }
        });
    }

    public boolean checkGroupInit() {
        if (mGroup == null) {
            ToastUtil.shortToast(mActivity, "group init fail");
            return false;
        }
        return true;
    }

    /**
     * Moves the bean back to the available list; List.remove drops the first equal element.
     */
    public void removeDeviceToMeshGroup(DeviceBean deviceBean) {
        mAddDeviceBean.remove(deviceBean);
        mFoundDeviceBean.add(deviceBean);
        updateDeviceList();
    }

    /**
     * Moves the bean into the selected list and refreshes the view.
     */
    public void addDeviceToMeshGroup(DeviceBean deviceBean) {
        L.e(TAG, "addDeviceToMeshGroup  getDevId：" + deviceBean.getDevId());
        mFoundDeviceBean.remove(deviceBean);
        mAddDeviceBean.add(deviceBean);
        updateDeviceList();
    }

    /**
     * Reads the local id as hex and subtracts 0x8000 to get a display number. Example: "8003"
     * gives 3, so the name is the flag text followed by 3; "8000", or any value below 0x8000,
     * gives the flag text alone. A null or non-hex id makes parseInt throw.
     */
    protected String getGroupName(String localId) {
        int result = Integer.parseInt(localId, 16) - 0x8000;
        if (result > 0) {
            return mActivity.getString(R.string.group_item_flag) + result;
        }
        return mActivity.getString(R.string.group_item_flag);
    }

    /**
     * Create mode shows a loading view while the model looks for a free local group id. Edit mode
     * finishes right away when nothing was added or removed; otherwise it applies the changes.
     */
    @Override
    public void doConfirm() {
        if (MODE == MODE_CREATE) {
            // get locId
            ProgressUtil.showLoading(mActivity, mActivity.getString(R.string.loading));
            mMeshGroupDeviceListModel.getEnableGroupId(mMeshId, new IMeshGetEnableGroupCallback() {
                @Override
                public void onSuccess(final String localId) {
                    L.d(TAG, "request localId " + localId);
                    ProgressUtil.hideLoading();
                    groupName = getGroupName(localId);

                    // show the name dialog on the main thread
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            showInputNameDialog(localId);
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    L.d(TAG, "request localId fail:" + msg);
                    ProgressUtil.hideLoading();
                    ToastUtil.shortToast(mActivity, msg);
                }
            });
        } else {
            if (getAddDevice().isEmpty() && getDeleteDevice().isEmpty()) {
                mView.finishActivity();
            } else {
                operateDevice();
            }
        }
    }

    /**
     * The add and delete lists are computed once, when this method starts, so the counter's total
     * is fixed. Example: 2 adds and 1 delete give "0/3" at first, and the first number then
     * follows each index the model reports. The model call starts after a 1000 ms delay, and every
     * view update is posted to mHandler.
     */
    public void operateDevice() {
        ArrayList<DeviceBean> addBeans = getAddDevice();
        ArrayList<DeviceBean> deleteBeans = getDeleteDevice();
        final String msg = "%s/" + (addBeans.size() + deleteBeans.size()) +"  "+mActivity.getString(R.string.ty_mesh_ble_add_group_tip);
        final Dialog dialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView tvMsg = dialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
        tvMsg.setText(String.format(msg, "0"));
        // The back key can close the progress dialog, but nothing here removes the delayed
        // runnable, so the group operation still runs.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeshGroupDeviceListModel.operateDevice(mGroup, addBeans, deleteBeans, new IMeshOperateGroupListener() {
                    @Override
                    public void operateSuccess(DeviceBean deviceBean, final int index) {
                        L.d(TAG, "operateSuccess bean:" + deviceBean.getName() + "success " + index);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Success and failure both update the same counter with the index
                                // reported by the model.
                                tvMsg.setText(String.format(msg, index + ""));
                            }
                        });
                    }

                    @Override
                    public void operateFinish(final ArrayList<MeshGroupFailBean> failBeans) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty failure list counts as full success; otherwise
                                // the failure dialog receives the total number of operations so it
                                // can tell whether all of them failed.
                                if (failBeans == null || failBeans.isEmpty()) {
                                    showOperateSuccessDialog();
                                } else {
                                    showOperateFaileDialog(failBeans, addBeans.size() + deleteBeans.size());
                                }
                                if (failBeans != null) {
                                    for (MeshGroupFailBean failData : failBeans) {
                                        L.e(TAG, "opera}teFinish fail:" + failData.getName());
                                    }
                                }
                                dialog.cancel();
                            }
                        });

                    }

                    @Override
                    public void operateFail(DeviceBean deviceBean, final int index) {
                        L.d(TAG, "operateFail bean:" + deviceBean.getName() + "success " + index);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvMsg.setText(String.format(msg, index + ""));
                            }
                        });
                    }
                });
            }

        }, 1000);

    }

    /**
     * Shows no dialog itself: it posts WHAT_ADD_GROUP_SUCCESS with the group id, so handleMessage
     * shows the toast and finishes the screen in either mode.
     */
    public void showOperateSuccessDialog() {
        mHandler.sendMessage(MessageUtil.getMessage(WHAT_ADD_GROUP_SUCCESS, Long.valueOf(mGroupId)));
    }

    /**
     * Lists the failed devices in a dialog with a single confirm button. In create mode, when
     * every operation failed, the group is still registered and the screen and previous page
     * close, but there is no jump to the group page. Example: 3 operations with 3 failures take
     * that branch, while 3 operations with 1 failure take the normal success path. In edit mode
     * the screen simply finishes.
     */
    public void showOperateFaileDialog(final ArrayList<MeshGroupFailBean> failBeans, final int subOpreateCount) {
        MeshGroupAddFailListAdapter mAdapter = new MeshGroupAddFailListAdapter(mActivity);
        mAdapter.setData(failBeans);
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.bluemesh_dialog_custom_list, null);
        RecyclerView mRvGroupList = customView.findViewById(R.id.dialog_simple_listview);
        mRvGroupList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRvGroupList.setAdapter(mAdapter);
        FamilyDialogUtils.showCustomDialog(mActivity,
                mActivity.getString(R.string.ty_mesh_ble_group_list_failure),
                "",
                mActivity.getString(R.string.ty_alert_confirm),
                "",
                false,
                customView,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        if (MODE == MODE_CREATE) {
                            if (failBeans.size() == subOpreateCount) {
                                DeviceServiceManager.onGroupAdd(mGroupId);
                                mView.finishActivity();
                                EventSender.closeBeforeActivity();
                            } else {
                                mHandler.sendMessage(MessageUtil.getMessage(WHAT_ADD_GROUP_SUCCESS, Long.valueOf(mGroupId)));
                            }
                        } else {
                            mView.finishActivity();
                        }
                        return false;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return false;
                    }
                });
    }

    /**
     * Devices selected now but missing from the snapshot of selected devices. Example: the
     * snapshot is [B] and the current selection is [B, C], so this returns [C].
     */
    public ArrayList<DeviceBean> getAddDevice() {
        ArrayList<DeviceBean> addBeans = new ArrayList<>();
        for (DeviceBean addBean : mAddDeviceBean) {
            if (!mOldAddDeviceBean.contains(addBean)) {
                addBeans.add(addBean);
            }
        }
        L.e(TAG, "getAddDevice:" + addBeans.size());
        return addBeans;
    }

    /**
     * Devices in the snapshot of selected devices that are no longer selected. Example: the
     * snapshot is [B] and the current selection is [C], so this returns [B].
     */
    public ArrayList<DeviceBean> getDeleteDevice() {
        ArrayList<DeviceBean> deleteBeans = new ArrayList<>();
        for (DeviceBean deleteBean : mOldAddDeviceBean) {
            if (!mAddDeviceBean.contains(deleteBean)) {
                deleteBeans.add(deleteBean);
            }
        }
        L.e(TAG, "getDeleteDevice:" + deleteBeans.size());
        return deleteBeans;
    }

    /**
     * Returns true as soon as any mesh device is locally online; a null or empty device list gives
     * false.
     */
    public boolean checkIsLocalOnline() {
        List<DeviceBean> meshDeviceList = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMeshId);
        if (meshDeviceList == null || meshDeviceList.isEmpty()) {
            return false;
        }
        for (DeviceBean deviceBean : meshDeviceList) {
            if (deviceBean.getIsLocalOnline()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void doBack() {
        mView.finishActivity();
    }

    /**
     * Releases both SDK handles; each may still be null, for example mGroup in create mode when no
     * group was created.
     */
    @Override
    public void onDestroy() {
        if (mTuyaBlueMesh != null)
            mTuyaBlueMesh.onDestroy();
        if (mGroup != null)
            mGroup.onDestroy();
    }

    /**
     * Offline devices cannot be moved and show the help dialog instead. A type of 1 removes the
     * device from the selection, and any other value adds it.
     */
    @Override
    public void onClickSelect(int type, DeviceBean deviceBean) {
        if(!deviceBean.getIsOnline()){
            showHelpPageDialog();
            return;
        }
        if(type == 1){
            removeDeviceToMeshGroup(deviceBean);
        }else {
            addDeviceToMeshGroup(deviceBean);
        }
    }

    /**
     * Only the listener's cancel callback does anything: it opens the help page. The confirm
     * callback is empty.
     */
    public void showHelpPageDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_mesh_ble_group_unadmin),
                mActivity.getString(R.string.cancel_tip), mActivity.getString(R.string.ty_mesh_ble_open_help), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                    }

                    @Override
                    public void onCancelClick() {
                        gotoHelp();
                    }
                });
    }

    /**
     * Looks up the help address by biz code and key, then routes to the returned string. The
     * full-page loading view is hidden on both success and error.
     */
    private void gotoHelp() {
        ProgressUtils.showLoadingViewFullPage(mActivity);
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh2", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String s) {
                ProgressUtils.hideLoadingViewFullPage();
                Bundle bundle = new Bundle();
                bundle.putString("Title", mActivity.getString(R.string.ty_mesh_ble_user_help_title));
                UrlRouter.execute(mActivity, s);
            }

            @Override
            public void onError(String errorCode, String error) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mActivity, error);
            }
        });

    }

    /**
     * The confirm callback dismisses the whole group, and the cancel callback does nothing.
     */
    private void showEmptyListDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_mesh_ble_group_nodevice),
                mActivity.getString(R.string.operation_delete), mActivity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        dismissGroup();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /**
     * Choice 0 saves through doConfirm, choice 1 discards the changes by finishing the screen, and
     * the cancel button does nothing.
     */
    public void showSaveDialog() {
        FamilyDialogUtils.centerChooseDialog(mActivity,mActivity.getString(R.string.ty_mesh_ble_group_list_save),
                "",
                new String[]{
                                mActivity.getString(R.string.save),
                                mActivity.getString(R.string.ty_mesh_ble_discard)
                        },
                mActivity.getString(R.string.cancel), new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        if (index == 0) {
                            doConfirm();
                        } else if (index == 1) {
                            mView.finishActivity();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
