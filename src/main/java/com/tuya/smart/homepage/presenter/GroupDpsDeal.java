/*
 * Sends a data point command to a group through IDpStatusModel and tells the user when the model
 * reports no devices or no online devices. Non-admins only get a toast. Admins of a shared group
 * get a plain dialog, while admins of an unshared group get a dialog leading either to group
 * management or to a second confirmation that dismisses the group. After a successful dismissal,
 * AbsDeviceService, if registered, is told the group was dissolved.
 */
package com.tuya.smart.homepage.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.model.IDpStatusModel;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

public class GroupDpsDeal {
    private IDpStatusModel mModel;
    private Context mContext;
    private String mDps;
    private String mUiId;
    /**
     * Decides between the toast and the dialogs in showNoDeviceInGroupDialog.
     */
    private boolean mIsAdmin;


    public GroupDpsDeal(Context context, IDpStatusModel model, String dps, String uiId, boolean isAdmin) {
        mModel = model;
        mDps = dps;
        mUiId = uiId;
        mContext = context;
        mIsAdmin = isAdmin;
    }

    /**
     * Returns -1 only when no model is set, and 0 otherwise whatever the command result; a null
     * bean suppresses any prompt.
     */
    public int onDeal(GroupBean bean) {
        if (mModel == null) {
            return -1;
        }
        int result = mModel.requestDpGroupOperate(mUiId, mDps);
        // -3 shows the no-online-device message and -2 the no-device message; every other result
        // shows nothing.
        if (result == -3) {
            showNoDeviceInGroupDialog(bean, mContext.getString(R.string.group_no_online_device));
        } else if (result == -2) {
            showNoDeviceInGroupDialog(bean, mContext.getString(R.string.group_no_device));
        }
        return 0;
    }

    /**
     * An empty listener for the shared-group dialog, which only informs.
     */
    private FamilyDialogUtils.ConfirmAndCancelListener mNoneDealListener = new FamilyDialogUtils.ConfirmAndCancelListener() {
        @Override
        public void onConfirmClick() {

        }

        @Override
        public void onCancelClick() {

        }
    };

    /**
     * 弹框提示群组中没用设备
     * @param groupBean
     */
    protected void showNoDeviceInGroupDialog(final GroupBean groupBean, String message) {
        //没设备给出提示，跳转群组管理页
        if (groupBean == null) {
            return;
        }
        // Non-admins always see the group_no_device toast, even when the message passed in is the
        // no-online-device one.
        if (!mIsAdmin) {
            ToastUtil.showToast(mContext,R.string.group_no_device);
            return;
        }
        // Shared groups get an informational dialog without the management and dismiss options.
        if (groupBean.isShare()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, message, "", mNoneDealListener);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                    mContext, "", message
                    , mContext.getString(R.string.group_no_device_dismiss)
                    , mContext.getString(R.string.group_no_device_manage)
                    , true
                    , new BooleanConfirmAndCancelListener() {
                        // The cancel callback opens group management and the confirm callback asks
                        // for dismissal; both return true.
                        @Override
                        public boolean onCancel(Object cookie) {
                            gotoEditGroupActivity(groupBean.getId());
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object cookie) {
                            showConfirmDismissDialog(groupBean.getId());
                            return true;
                        }
                    });
        }
    }

    /**
     * confirm to dismiss group dialog
     */
    private void showConfirmDismissDialog(final long groupId) {
        // Dismissal needs this second confirmation; only its confirm callback calls dismissGroup.
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_simple_confirm_title), mContext.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        //解散群组
                        TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                // The home page is notified only after the dismiss call succeeds;
                                // on error the network error tip is shown and nothing else
                                // changes.
                                notifyHomepageUpdateWhenDissolved(groupId);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
    private void notifyHomepageUpdateWhenDissolved(long groupId) {

        // If no AbsDeviceService is registered, nothing is notified.
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (service != null) {
            service.onGroupDissolved(groupId);
        }
    }

    private void gotoEditGroupActivity(long groupId) {
        Bundle bundle = new Bundle();
        // Passes the group id under extra_group_id to the route named group.
        bundle.putLong("extra_group_id", groupId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group").putExtras(bundle));
    }
}
