/*
 * Manages which mesh devices belong to one locally stored Bluetooth mesh group: it reads the
 * group, mesh and vendor ids from the launching intent, asks the group for its member node ids,
 * and builds two lists, devices in the group and candidate devices of matching vendor types that
 * are not in it. User taps move devices between the two lists only in memory, and the view is
 * redrawn each time. On confirm, the current lists are compared with snapshots taken at load time,
 * and only the differences are sent through MeshGroupDeviceListModel, with a progress dialog
 * counting completed operations. UI updates return through mHandler messages 2 (redraw lists) and
 * 4 (success toast and finish).
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.adapter.MeshGroupAddFailListAdapter;
import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.bluemesh.callback.IMeshOperateGroupListener;
import com.tuya.smart.bluemesh.model.MeshGroupDeviceListModel;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.bluemesh.view.IMeshGroupDeviceListView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @desc 设置蓝牙mesh组内设备管理页面
 **/
public class MeshLocalGroupDeviceListPresenter extends BasePresenter implements IMeshGroupListPresenter {

    private static final String TAG = "MeshLocalGroupDeviceListPresenter";

    public static final String EXTRA_LOCAL_GROUP_ID = "extra_local_group_id";

    /**
     * Receives list updates and finish requests; the presenter never inflates the list itself.
     */
    protected IMeshGroupDeviceListView mView;

    protected String mLocalId;
    protected String mMeshId;
    protected String mVendorId;
    protected Activity mActivity;

    /**
     * Candidate devices that match a vendor id but are not selected for the group.
     */
    protected ArrayList<DeviceBean> mFoundDeviceBean = new ArrayList<>();
    /**
     * Devices currently selected for the group; starts as the queried members and is then edited
     * by taps.
     */
    protected ArrayList<DeviceBean> mAddDeviceBean = new ArrayList<>();
    /**
     * Snapshots taken once loading ends; getAddDevice and getDeleteDevice compare against these to
     * find what changed.
     */
    protected ArrayList<DeviceBean> mOldFoundDeviceBean = new ArrayList<>();
    protected ArrayList<DeviceBean> mOldAddDeviceBean = new ArrayList<>();
    protected MeshGroupDeviceListModel mMeshGroupDeviceListModel;
    /**
     * Created in initData and released in onDestroy; every group query and operation goes through
     * this instance.
     */
    protected ITuyaBlueMeshGroup mMeshLocalGroup;


    /**
     * initData runs here, so the activity's intent must already carry the group, mesh and vendor
     * extras when the presenter is built, and the group query starts at once.
     */
    public MeshLocalGroupDeviceListPresenter(MeshGroupListActivity activity, IMeshGroupDeviceListView view) {
        mActivity = activity;
        mView = view;
        mMeshGroupDeviceListModel = new MeshGroupDeviceListModel(activity);
        initData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 2 is sent by showDevices once the lists are built, and message 4 by
        // showOperateSuccessDialog; other codes fall through to the base class.
        switch (msg.what) {
            case 2:
                updateDeviceList();
                break;
            case 4:
                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                mView.finishActivity();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void initData() {
        mLocalId = mActivity.getIntent().getStringExtra(EXTRA_LOCAL_GROUP_ID);
        mMeshId = mActivity.getIntent().getStringExtra("meshId");
        mVendorId = mActivity.getIntent().getStringExtra("extra_vendor_id");
        // The group instance must exist before queryGroupDevice, which uses it right away.
        mMeshLocalGroup = TuyaHomeSdk.newBlueMeshLocalGroupInstance(mLocalId, mMeshId, "FFFF");
        queryGroupDevice();
    }

    private void queryGroupDevice() {
        ProgressUtil.showLoading(mActivity, mActivity.getString(R.string.loading));
        // Both outcomes hide the loading view and build the lists; on error the group is treated
        // as having no members, so every matching device shows as a candidate.
        mMeshLocalGroup.queryDeviceInGroupByLocal(new ILocalQueryGroupDevCallback() {
            @Override
            public void onError(String s, String s1) {
                L.d(TAG, "query group dev error " + s + "  " + s1);
                ProgressUtil.hideLoading();
                showDevices(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<String> nodeIds) {
                L.d(TAG, "query group dev " + nodeIds);
                ProgressUtil.hideLoading();
                showDevices(nodeIds);
            }
        });
    }


    /**
     * Rebuilds both lists from scratch: mesh devices whose category matches any configured vendor
     * id become candidates, queried node ids resolved to devices become members, and members are
     * then removed from the candidates.
     */
    private void showDevices(List<String> deviceIds) {
        mFoundDeviceBean.clear();
        mAddDeviceBean.clear();
        List<DeviceBean> list = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMeshId);

        List<String> venderIdList = getVendorIdList();
        // With no vendor ids, both lists stay cleared and no update message is sent.
        if (venderIdList.isEmpty()) {
            ToastUtil.shortToast(mActivity, "parameter error");
            return;
        }
        // The same device can match several vendor ids; collecting into a set keeps it only once.
        Set<DeviceBean> set = new HashSet<>();
        for (DeviceBean deviceBean : list) {
            for (String vendor : venderIdList) {
                String productType = ParseMeshUtils.getDeviceMainVenderId(deviceBean.getCategory());
                if (TextUtils.isEmpty(productType)) {
                    continue;
                }
                if (deviceBean.isBlueMesh()) {
                    // For Bluetooth mesh devices, a vendor id starting with "FF" matches on its
                    // third and fourth characters only: vendor "FF12" matches product type "3412"
                    // because both give "12"; other vendor ids must equal the product type
                    // exactly.
                    if (vendor.startsWith("FF")) {
                        if (TextUtils.equals(vendor.substring(2, 4), productType.substring(2, 4))) {
                            set.add(deviceBean);
                        }
                    } else if (TextUtils.equals(vendor, productType)) {
                        set.add(deviceBean);
                    }
                } else {
                    // For the other devices, a vendor id whose second character is "F" matches
                    // when the fourth and first characters agree: vendor "1F03" gives "31", and
                    // product type "1203" also gives "31", so it matches.
                    if (getSigMeshSmallProductType(vendor).equals("F")) {
                        if (TextUtils.equals(getSigMeshProductType(vendor), getSigMeshProductType(productType))) {
                            set.add(deviceBean);
                        }
                    } else if (TextUtils.equals(vendor, productType)) {
                        set.add(deviceBean);
                    }
                }
            }
        }
        mFoundDeviceBean.addAll(set);

        // Node ids that do not resolve to a device in this mesh are skipped silently.
        for (String id : deviceIds) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(mMeshId, id);
            if (deviceBean != null) {
                mAddDeviceBean.add(deviceBean);
            }
        }
        // Iterates over a copy because removing from mFoundDeviceBean while iterating over it
        // would throw ConcurrentModificationException.
        List<DeviceBean> copyfound = new ArrayList<>();
        copyfound.addAll(mFoundDeviceBean);

        for (DeviceBean bean : copyfound) {
            for (DeviceBean addBean : mAddDeviceBean) {
                if (TextUtils.equals(addBean.getDevId(), bean.getDevId())) {
                    mFoundDeviceBean.remove(bean);
                }
            }
        }
        // These snapshots are the baseline that later edits are compared against in doConfirm.
        mOldAddDeviceBean.addAll(mAddDeviceBean);
        mOldFoundDeviceBean.addAll(mFoundDeviceBean);
        mHandler.sendMessage(MessageUtil.getResultMessage(2, mFoundDeviceBean));
    }

    private List<String> getVendorIdList() {
        List<String> venderIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(mVendorId)) {
            // Splits a comma-separated extra such as "FF12,1F03" into separate ids; the list from
            // Arrays.asList is fixed-size and is only read.
            venderIdList = Arrays.asList(mVendorId.split(","));
        }
        return venderIdList;
    }

    /**
     * Returns the fourth then the first character, so "ABCD" gives "DA"; any value not exactly
     * four characters long gives "" and so never matches a non-empty result.
     */
    public static String getSigMeshProductType(String mainVendorId) {
        if (TextUtils.isEmpty(mainVendorId) || mainVendorId.length() != 4) {
            return "";
        }
        return mainVendorId.substring(3, 4) + mainVendorId.substring(0, 1);
    }

    /**
     * Returns the second character, so "ABCD" gives "B"; a wrong length gives "", which never
     * equals "F".
     */
    public static String getSigMeshSmallProductType(String mainVendorId) {
        if (TextUtils.isEmpty(mainVendorId) || mainVendorId.length() != 4) {
            return "";
        }
        return mainVendorId.substring(1, 2);
    }

    private void updateDeviceList() {
        mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
        mView.loadFinish();
    }

    @Override
    public void onClickSelect(int type, DeviceBean bean) {
        // Offline devices cannot be moved; the user gets the help dialog instead.
        if (!bean.getIsOnline()) {
            showHelpPageDialog();
            return;
        }
        // Type 1 means the tapped device is in the member list, so it is taken out; any other type
        // adds it.
        if (type == 1) {
            removeDeviceToMeshGroup(bean);
        } else {
            addDeviceToMeshGroup(bean);
        }
    }

    @Override
    public void doConfirm() {
        // Nothing is sent when the edits cancel out, for example a device removed and then added
        // back.
        if (getAddDevice().isEmpty() && getDeleteDevice().isEmpty()) {
            mView.finishActivity();
        } else {
            operateDevice();
        }
    }

    @Override
    public void doBack() {
        mView.finishActivity();
    }


    /**
     * Members now selected that were not members at load time; contains relies on DeviceBean
     * equality.
     */
    public ArrayList<DeviceBean> getAddDevice() {
        ArrayList<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : mAddDeviceBean) {
            if (!mOldAddDeviceBean.contains(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Members at load time that are no longer selected.
     */
    public ArrayList<DeviceBean> getDeleteDevice() {
        ArrayList<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : mOldAddDeviceBean) {
            if (!mAddDeviceBean.contains(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    public void operateDevice() {
        ArrayList<DeviceBean> addBeans = getAddDevice();
        ArrayList<DeviceBean> removeBeans = getDeleteDevice();
        // The leading %s is filled with the running count, so with 3 changes the dialog reads
        // "0/3" first and "2/3" after two results.
        final String msg = "%s/" + (addBeans.size() + removeBeans.size()) + "  " + mActivity
                .getString(R.string.ty_mesh_ble_add_group_tip);
        final Dialog dialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView tvMsg = (TextView) dialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
        tvMsg.setText(String.format(msg, "0"));
        // The dialog cannot be dismissed by the user; only operateFinish closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The model call starts one second after the dialog is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMeshGroupDeviceListModel.operateDevice(mMeshLocalGroup, addBeans, removeBeans, new IMeshOperateGroupListener() {
                    @Override
                    public void operateFail(DeviceBean bean, final int count) {
                        L.d(TAG, "operateFail bean:" + bean.getName() + "success " + count);
                        // Progress updates are posted to mHandler so the TextView is changed on
                        // the handler's thread; failures advance the counter the same way
                        // successes do.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvMsg.setText(String.format(msg, "" + count));
                            }
                        });
                    }

                    @Override
                    public void operateSuccess(DeviceBean bean, final int count) {
                        L.d(TAG, "operateSuccess bean:" + bean.getName() + "success " + count);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvMsg.setText(String.format(msg, "" + count));
                            }
                        });
                    }

                    @Override
                    public void operateFinish(ArrayList<MeshGroupFailBean> failList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                L.d(TAG, "operateFail finish ");
                                // A null or empty fail list counts as full success, which sends
                                // message 4 to toast and close the page; otherwise the failed
                                // devices are listed in a dialog whose confirm also closes the
                                // page.
                                if (failList == null || failList.isEmpty()) {
                                    showOperateSuccessDialog();
                                } else {
                                    showOperateFaileDialog(failList, addBeans.size() + removeBeans.size());
                                }
                                if (failList != null) {
                                    for (MeshGroupFailBean bean : failList) {
                                        L.e(TAG, "operateFinish fail:" + bean.getName());
                                    }
                                }

                                // The progress dialog closes only after the result UI has been
                                // started.
                                dialog.cancel();
                            }
                        });
                    }
                });
            }
        }, 1000);

    }

    public void showOperateSuccessDialog() {
        L.d(TAG, "showOperateSuccessDialog");
        mHandler.sendMessage(MessageUtil.getMessage(4));
    }

    public void showOperateFaileDialog(ArrayList<MeshGroupFailBean> failList, int device) {
        L.d(TAG, "showOperateFaileDialog");
        MeshGroupAddFailListAdapter adapter = new MeshGroupAddFailListAdapter(mActivity);
        adapter.setData(failList);
        View dialogCustomView = LayoutInflater.from(mActivity).inflate(R.layout.bluemesh_dialog_custom_list, null);
        RecyclerView listView = (RecyclerView) dialogCustomView.findViewById(R.id.dialog_simple_listview);
        listView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter);
        // Shown with an empty cancel label; both listeners return false, and only confirm finishes
        // the activity.
        FamilyDialogUtils.showCustomDialog(mActivity, mActivity.getString(R.string.ty_mesh_ble_group_list_failure), "",
                mActivity.getString(R.string.ty_alert_confirm),
                "",
                false, dialogCustomView, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object object) {
                        mView.finishActivity();
                        return false;
                    }

                    @Override
                    public boolean onCancel(Object object) {
                        return false;
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the group instance is null if initData did not finish.
        if (mMeshLocalGroup != null) {
            mMeshLocalGroup.onDestroy();
        }
    }

    public void showSaveDialog() {
        DialogUtil.customDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title), mActivity.getString(R.string.ty_mesh_ble_group_list_save),
                mActivity.getString(R.string.save), mActivity.getString(R.string.ty_mesh_ble_discard), mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE: save
                        // runs doConfirm, discard leaves without sending edits, and the neutral
                        // cancel button does nothing.
                        if (which == -1) {
                            doConfirm();
                        } else if (which == -2) {
                            mView.finishActivity();
                        }
                    }
                }
        ).show();
    }

    public void showHelpPageDialog() {
        // The help action is wired to the cancel-side button labelled to open help; the confirm
        // side only closes the dialog.
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title), mActivity.getString(R.string.ty_mesh_ble_group_unadmin),
                mActivity.getString(R.string.cancel_tip),
                mActivity.getString(R.string.ty_mesh_ble_open_help), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        gotoHelp();

                    }
                });
    }

    private void gotoHelp() {
        ProgressUtils.showLoadingViewFullPage(mActivity);
        // Looks up the help page host for biz code "faq" and key "mesh2", then routes straight to
        // it on success; on failure the returned error text is toasted.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh2", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String host) {
                ProgressUtils.hideLoadingViewFullPage();
                Bundle bundle = new Bundle();
                bundle.putString("Title", mActivity.getString(R.string.ty_mesh_ble_user_help_title));
                UrlRouter.execute(mActivity, host);
            }

            @Override
            public void onError(String code, String error) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mActivity, error);
            }
        });
    }

    /**
     * Edits only the in-memory lists and redraws; nothing reaches the device until doConfirm.
     */
    public void removeDeviceToMeshGroup(DeviceBean deviceBean) {
        mAddDeviceBean.remove(deviceBean);
        mFoundDeviceBean.add(deviceBean);
        updateDeviceList();

    }

    /**
     * The mirror of removeDeviceToMeshGroup; the change is reported by getAddDevice only if the
     * device was not a member at load time.
     */
    public void addDeviceToMeshGroup(DeviceBean deviceBean) {
        mFoundDeviceBean.remove(deviceBean);
        mAddDeviceBean.add(deviceBean);
        updateDeviceList();
    }


}
