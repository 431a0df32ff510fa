/*
 * Runs the "more" settings page for a Bluetooth mesh sub-device: update check, unbind, group
 * creation, rename and refresh of the menu when the device changes. updateDataTool caches the
 * device bean, mesh id, category and product id, and picks a SIG-mesh or classic mesh handle. That
 * handle carries the rename and removal calls and a listener that rebuilds the menu. renameTitle
 * and the mesh branch of unBindDevice use that handle, so updateDataTool must have run first.
 * Outcomes reach the view through toasts and mHandler messages. onDestroy unregisters the
 * listener, releases the handle and leaves the event bus.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.bluemesh.activity.MeshOtaUpdateActivity;
import com.tuya.smart.bluemesh.activity.SigMeshGroupListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class MeshDevPanelMorePresenter extends DevPanelMorePresenter implements PageCloseEvent {

    /**
     * Taken from the device bean in updateDataTool. It stays at its prior value when the bean is
     * null.
     */
    protected String mMeshId;

    private DeviceBean mDevBean;
    /**
     * SIG-mesh or classic handle chosen in updateDataTool. It is used for rename and removal, and
     * is released in onDestroy.
     */
    private ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    /**
     * Holds the device's category, not a separate vendor field, and is passed to the group-list
     * activities.
     */
    private String mVendorId;
    private String mProductId;

    public MeshDevPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
    }

    @Override
    public void updateDataTool() {
        // Re-reads the cached bean and recreates mDevice each time this runs.
        mDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        if (mDevBean != null) {
            mMeshId = mDevBean.getMeshId();
            mVendorId = mDevBean.getCategory();
            mProductId = mDevBean.getProductId();
        }
        // A null bean falls to the classic mesh handle, built with whatever mMeshId already holds.
        if (mDevBean != null && mDevBean.isSigMesh()) {
            mTuyaBlueMeshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(mMeshId);
        } else {
            mTuyaBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(mMeshId);
        }

        // Only onDevInfoUpdate does any work; the other callbacks ignore their events.
        mTuyaBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String s, String s1, boolean b) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onStatusChanged(List<String> list, List<String> list1, String s1) {

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                // Updates for other devices on the same mesh are ignored. For this device the bean
                // is re-read and the menu is rebuilt with its new name after the room info is
                // refreshed.
                if (TextUtils.equals(devId, mDevId)) {
                    DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (bean != null) {
                        getRoomBaseInfo();
                        loadMenuData(bean.getName(), currentRoomName);
                    }
                }
            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
    }

    @Override
    protected void checkUpdate() {

        // The list of upgrade beans and the status are not examined: any successful check opens an
        // OTA page, and errors are ignored.
        OTABaseCheckManager.check(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                // SIG-mesh Wi-Fi devices use the generic OTA page. All others use the mesh OTA
                // page, which also needs the mesh id.
                if (mDevBean != null && mDevBean.isSigMeshWifi()) {
                    OTAUpdateActivity.gotoOTAActivity((Activity) mContext, mDevId, false);
                } else {
                    MeshOtaUpdateActivity.gotoOTAActivity((Activity) mContext, mDevId, mMeshId, false);
                }

            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    protected void unBindDevice() {
        mView.showLoading();

        // SelfRemove is posted before the removal request, so listeners hear of it whatever the
        // outcome.
        TuyaSdk.getEventBus().post(new SelfRemove());

        // Both outcomes are posted to mHandler so that hiding the loading view and showing toasts
        // run on the handler's thread.
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, final String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.shortToast(mContext, R.string.device_has_unbinded);
                        // Other device services are told of the removal before message 1013 goes
                        // to the handler.
                        DeviceServiceManager.onDeviceRemoved(mDevId);
                        mHandler.sendEmptyMessage(1013);
                    }
                });
            }
        };
        // Virtual devices, and devices with no cached bean, are removed as ordinary cloud devices.
        // Real ones are removed through the mesh.
        if (mDevBean == null || mDevBean.isVirtual()) {
            TuyaHomeSdk.newDeviceInstance(mDevId).removeDevice(callback);
        } else {
            mTuyaBlueMeshDevice.removeMeshSubDev(mDevBean.getDevId(), callback);
        }
    }

    @Override
    protected void showUnBindShareDeviceDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
                (Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_simple_confirm_title),
                mContext.getString(com.tuya.smart.bluemesh.R.string.device_confirm_removeshare),
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_confirm),
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming calls the base presenter's unBindShareDevice. Cancel does
                        // nothing.
                        unBindShareDevice();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    @Override
    protected void showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
                (Activity) mContext,
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.ty_panel_confirm_unbind_device),
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.device_confirm_remove),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming starts unBindDevice, which handles both virtual and mesh
                        // devices.
                        unBindDevice();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    protected void gotoAddGroup() {
        // Needs mDevBean to be non-null. With a null bean from updateDataTool nothing is opened.
        if (mDevBean == null) {
            return;
        }
        // SIG-mesh devices open the SIG group list; others open the classic one. Both get the
        // product id, mesh id and category.
        if (mDevBean.isSigMesh()) {
            SigMeshGroupListActivity.startAdd(mContext, mProductId, mMeshId, mVendorId);
        } else {
            MeshGroupListActivity.startAdd(mContext, mProductId, mMeshId, mVendorId);
        }
    }

    /**
     * 判断该 mesh 是否还有未使用的组 id（8001-8008）
     */
    public boolean getEnableGroupId(String meshId) {
        List<GroupBean> list = TuyaHomeSdk.getDataInstance().getMeshGroupList(meshId);
        // An empty or missing group list means every id is free, so the answer is true without
        // building the candidate list.
        if (list == null || list.size() == 0) {
            return true;
        } else {
            String[] strings = {"8001", "8002", "8003", "8004", "8005", "8006", "8007", "8008"};
            List<String> isExist = new ArrayList();
            for (int i = 0; i < 8; i++) {
                isExist.add(strings[i]);
            }
            // Each group's local id is struck from the candidates. Example: groups with local ids
            // 8001 and 8003 leave six candidates, so the result is true. Groups holding all eight
            // ids leave none, so the result is false. Local ids outside the range are ignored.
            for (GroupBean gb : list) {
                if (isExist.contains(gb.getLocalId())) {
                    isExist.remove(gb.getLocalId());
                }
            }
            if (isExist.size() == 0) {
                return false;
            } else {
                return true;
            }

        }

    }

    @Override
    protected void showRenameDialog() {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.rename), "", mPanelName,
                mContext.getString(com.tuya.smart.bluemesh.R.string.cancel),
                mContext.getString(com.tuya.smart.bluemesh.R.string.save), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(final String title) {
                        // The length limit comes from an integer resource. With a limit of 20, a
                        // 21-character name sends message 1011 with the length-limit text. An
                        // empty name sends 1011 with the null-name text. Neither case calls
                        // renameTitle.
                        int lengthLimit = mContext.getResources().getInteger(com.tuya.smart.bluemesh.R.integer.change_device_name_limit);
                        if (title.length() > lengthLimit) {
                            mHandler.sendMessage(MessageUtil.getMessage(1011, R.string.ty_modify_device_name_length_limit));
                            return false;
                        } else if (title.length() == 0) {
                            mHandler.sendMessage(MessageUtil.getMessage(1011, com.tuya.smart.bluemesh.R.string.device_name_is_null));
                            return false;
                        }
                        // Only a name between 1 and the limit characters long is passed to
                        // renameTitle, and true is returned.
                        renameTitle(title);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void renameTitle(final String titleName) {
        // The rename goes through the mesh handle, so updateDataTool must have run. Unlike
        // unBindDevice, these callbacks toast directly without posting to mHandler.
        mTuyaBlueMeshDevice.renameMeshSubDev(mDevId, titleName, new IResultCallback() {
            @Override
            public void onError(String s1, String s2) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + s2);
            }

            @Override
            public void onSuccess() {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                Result result = new Result(titleName);
                // After the toast, other services are told of the new name, and message 1012
                // carries it, wrapped in a Result, to the handler.
                DeviceServiceManager.onDeviceNameChanged(mDevId, titleName);
                mHandler.sendMessage(MessageUtil.getMessage(1012, result));
            }
        });
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        // Any page-close event ends this activity, whatever the event holds.
        mView.finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where updateDataTool never ran; the listener is
        // unregistered before the handle is destroyed.
        if (null != mTuyaBlueMeshDevice) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
            mTuyaBlueMeshDevice.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }
}
