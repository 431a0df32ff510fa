// Stand-in for the vendor panel's DevPanelMorePresenter (not served by any registry): the "more" page of a device:
// its rows' actions (rename, remove, share, firmware, group) on the device, each step a method subclasses replace.
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.bean.RemoveEnum;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.base.view.plug.header.HeaderUIDelegate;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class DevPanelMorePresenter extends PanelMorePresenter implements OnTextItemClickListener, PageCloseEvent {
    protected ITuyaDevice mDevice;

    public DevPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        updateDataTool();
        TuyaSdk.getEventBus().register(this);
    }

    public void updateDataTool() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
    }

    @Override
    public void onItemClick(TextBean bean) {
        int id = bean.getId();
        if (id == R.id.action_rename) {
            if (isAdmin) showRenameDialog();
        } else if (id == R.id.action_unconnect) {
            if (RemoveEnum.to(bean.getTag()) == RemoveEnum.REMOVE_SHARE) showUnBindShareDeviceDialog();
            else showUnBindDialog();
        } else if (id == R.id.action_check_update) {
            checkUpdate();
        } else if (id == R.id.action_add_group) {
            gotoAddGroup();
        } else if (id == R.id.action_share) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_devid", mDevId);
            bundle.putString("intent_mode", "dev");
            bundle.putBoolean(NOT_FINISH_BEFORE_ACTIVITY, true);
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_share_edit").putExtras(bundle));
        }
    }

    /** Opens the firmware page when the device has an upgrade. */
    protected void checkUpdate() {
        OTABaseCheckManager.check(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum status) {
                if (status == OTABaseCheckManager.CheckStatusEnum.UPGRADE) {
                    OTAUpdateActivity.gotoOTAActivity((Activity) mContext, mDevId, false);
                } else {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.firmware_no_update_title));
                }
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, error);
            }
        });
    }

    protected void showRenameDialog() {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, mContext.getString(R.string.rename), "", mPanelName,
                mContext.getString(R.string.cancel), mContext.getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String title) {
                        if (title.trim().isEmpty()) {
                            mHandler.sendMessage(MessageUtil.getMessage(1011, com.tuyasmart.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        renameTitle(title);
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    protected void renameTitle(final String name) {
        mDevice.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                DeviceServiceManager.onDeviceNameChanged(mDevId, name);
                mHandler.sendMessage(MessageUtil.getMessage(1012, new Result(name)));
            }
        });
    }

    protected void showUnBindDialog() {
        confirm(R.string.device_confirm_remove, this::unBindDevice);
    }

    protected void showUnBindShareDeviceDialog() {
        confirm(R.string.device_confirm_removeshare, this::unBindShareDevice);
    }

    private void confirm(int message, Runnable action) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext, mContext.getString(R.string.ty_simple_confirm_title),
                mContext.getString(message), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        action.run();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    protected void unBindDevice() {
        mView.showLoading();
        mDevice.removeDevice(removed());
    }

    /** Removing a device shared with the user takes it off the user's devices only. */
    protected void unBindShareDevice() {
        unBindDevice();
    }

    private IResultCallback removed() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mView.hideLoading();
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                mView.hideLoading();
                DeviceServiceManager.onDeviceRemoved(mDevId);
                mHandler.sendEmptyMessage(1013);
            }
        };
    }

    /** Creating a group of this device's product is a screen of the group bundle. */
    protected void gotoAddGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_panel_dev_id", mDevId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group_create").putExtras(bundle));
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        mView.finishActivity();
    }

    @Override
    public List<BaseUIDelegate<?, ?>> generateDelegateList() {
        List<BaseUIDelegate<?, ?>> delegates = new ArrayList<>();
        HeaderUIDelegate header = new HeaderUIDelegate(mContext);
        header.setOnTextItemClickListener(this);
        delegates.add(header);
        ClickableTextUIDelegate clickable = new ClickableTextUIDelegate(mContext);
        clickable.setOnTextItemClickListener(this);
        delegates.add(clickable);
        SubTitleClickableUIDelegate subTitle = new SubTitleClickableUIDelegate(mContext);
        subTitle.setOnTextItemClickListener(this);
        delegates.add(subTitle);
        delegates.add(new SubHeadingDelegate(mContext));
        ButtonTextUIDelegate button = new ButtonTextUIDelegate(mContext);
        button.setOnTextItemClickListener(this);
        delegates.add(button);
        delegates.add(new EmptyDelegate(mContext));
        return delegates;
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}
