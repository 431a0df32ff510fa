/*
 * Backs a device group's settings ("more") screen. It builds the list row delegates and routes row
 * taps by item id to group actions: edit membership, rename, dismiss, leave a shared group,
 * position, share, feedback and web pages. Results go back to the view as numbered messages on
 * mHandler. The constructor creates an ITuyaGroup from mGroupId and attaches a listener, which
 * reloads room info and menu rows when the group's info changes. Group data is looked up in the
 * SDK data cache at each action, and onDestroy releases the group handle.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.activity.DevBaseInfoActivity;
import com.tuya.smart.panel.base.bean.RemoveEnum;
import com.tuya.smart.panel.base.bean.ShareInfoBean;
import com.tuya.smart.panel.base.business.PanelShareBusiness;
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.panel.base.utils.PanelLogRecorder;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.base.view.plug.header.HeaderUIDelegate;
import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalUIDelegate;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyBean;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyViewHolder;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingViewHolder;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.global.model.ISuccessCallback;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives TextBean taps from the row delegates built in generateDelegateList, each of which gets
 * this presenter as its text click listener where one is set.
 */
public class GroupPanelMorePresenter extends PanelMorePresenter implements OnTextItemClickListener {

    public static final int CHOOSE_FROM_CAMERA = 1;

    public static final int CHOOSE_FROM_LOCAL = 2;
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;
    private static final String GROUP_TYPE = "Group";
    private static final int IMAGE_SIZE = 200;
    private static final int SQUARE = 200;
    /**
     * API level 24 (Android 7.0); from this level up, getCaptureImageOutputUri hands out
     * FileProvider content URIs instead of file: URIs.
     */
    private static final int NOUGAT_VERSION = 24;
    private IDevInfoView mIDevInfoView;
    /**
     * Group handle created in the constructor and released in onDestroy; registerListener attaches
     * its listener to it, and subclasses may override that method.
     */
    protected ITuyaGroup mTuyaGroup;
    private Uri imageUri;
    private String tempFileName = "img";
    private ModifyGroupInfoInteractor mModifyGroupInfoInteractor;


    /**
     * mGroupId is not assigned here, so it must already hold the group id after the superclass
     * constructor; the group instance must exist before registerListener runs, because that method
     * dereferences mTuyaGroup.
     */
    public GroupPanelMorePresenter(Context context, Intent intent, IPanelMoreView utilityView) {
        super(context, intent, utilityView);
        mTuyaGroup = TuyaHomeSdk.newGroupInstance(mGroupId);
        registerListener();
    }

    /**
     * Only info updates are acted on; the dp, dp-code and removal callbacks are left empty.
     */
    protected void registerListener() {
        mTuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onGroupInfoUpdate(long groupId) {
                // Looks the group up by the id given to the callback; if it is no longer in the
                // cache, the update is ignored.
                GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (bean != null) {
                    // Room info is requested before the menu is rebuilt; loadMenuData gets the
                    // group's current name and whatever currentRoomName holds at this moment.
                    getRoomBaseInfo();
                    loadMenuData(bean.getName(), currentRoomName);
                }
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {

            }

            @Override
            public void onDpUpdate(long groupId, String dps) {

            }

            @Override
            public void onGroupRemoved(long groupId) {

            }
        });
    }

    @Override
    public void onItemClick(TextBean bean) {
        int itemId = bean.getId();

        if (itemId == R.id.action_edit_group) {
            if (isAdmin) {
                editGroup();
            }
        } else if (itemId == R.id.action_group_dismiss) {
            showUnBindDialog();
        } else if (itemId == R.id.action_unconnect) {
            // The action_unconnect row carries a tag mapped through RemoveEnum: REMOVE_GROUP
            // dismisses the group, REMOVE_SHARE leaves a group shared with this user, and any
            // other tag does nothing.
            if (RemoveEnum.to(bean.getTag()) == RemoveEnum.REMOVE_GROUP) {
                showUnBindDialog();
            } else if (RemoveEnum.to(bean.getTag()) == RemoveEnum.REMOVE_SHARE) {
                showUnBindShareGroupDialog(mGroupId);
            }

        } else if (itemId == R.id.action_group_rename) {
            if (isAdmin) {
                showRenameDialog(null);
            }
        } else if (itemId == R.id.rl_panel_edit_device_rl) {
            PanelLogRecorder.getInstance().handleLog(16, null);
            gotoGroupBaseInfoActivity();
        } else if (itemId == R.id.action_feedback) {
            // Guest accounts are sent to the guest info page and never reach feedback.
            if (LoginUtil.isGuest()) {
                LoginUtil.gotoGuestInfo(mContext);
                return;
            }
            PanelLogRecorder.getInstance().handleLog(1, null);
            PanelUtils.gotoFeedbackActivity2(mContext, getDevId(), mPanelName);
        } else if (itemId == R.id.action_group_position) {
            if (isAdmin) {
                gotoConfigGroupPosition();
            }
        } else if (itemId == R.id.action_share) {
            gotoGroupShareUserActivity();
        } else if (itemId == R.id.action_smart_and_auto) {
            String uri = "tuyaSmart://devManualAndSmart?groupId=" + mGroupId;
            UrlRouter.execute(mContext, uri);
        } else if (itemId == R.id.action_add_shortcut) {
            int iddd = R.id.action_add_shortcut;
        } else if (bean.getId() == R.id.action_goto_web) {
            // Needs a bundle holding a non-empty "url"; otherwise the tap is dropped. The page
            // opens through the "tuyaweb" route with a single-space title.
            if (bean.getBundle() == null) {
                return;
            }
            String url = bean.getBundle().getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb").putString("Uri", url).putString("Title", " "));
        }
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
    }

    @Override
    public void onDestroy() {
        // Superclass cleanup runs before the group handle is released.
        super.onDestroy();
        mTuyaGroup.onDestroy();
    }

    /**
     * 编辑群组
     */
    protected void editGroup() {
        // Returns silently if either the group or its product is missing from the cache. Standard
        // groups open the Wi-Fi group device list with the id under "extra_group_id"; other groups
        // go through GroupDeviceListActivity.startEdit.
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (bean == null) {
            return;
        }
        String productId = bean.getProductId();
        if (TuyaHomeSdk.getDataInstance().getProductBean(productId) == null) return;

        if (bean.isStandard()) {
            Intent intent = new Intent(mContext, GroupWifiDeviceListActivity.class);
            intent.putExtra("extra_group_id", mGroupId);
            mContext.startActivity(intent);
        } else {
            GroupDeviceListActivity.startEdit(mContext, mGroupId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1006, the code gotoConfigGroupPosition uses,
        // triggers updateData; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    updateData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts from a file: URI and replaces it with a content URI under the authority "<package
     * name>.fileprovider" only when an external cache dir exists and the API level is at least 24.
     * Without an external cache dir, the file: URI is returned on every version. FileProvider
     * throws if the file lies outside the paths configured for that authority.
     */
    private Uri getCaptureImageOutputUri(Context context, File cameraFile) {
        Uri outputFileUri = Uri.fromFile(cameraFile);
        if (context.getExternalCacheDir() != null) {
            if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
                outputFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", cameraFile);
            } else {
                outputFileUri = Uri.fromFile(cameraFile);
            }
        }
        return outputFileUri;
    }


    @Override
    public void initData() {
        // Shared-from info is fetched only for groups the cache marks as shared.
        super.initData();
        getRoomBaseInfo();
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (null != bean && bean.isShare()) {
            getShareGroupFrom();
        }
    }

    public void getShareGroupFrom() {
        // The answer arrives by callback. On success the ShareInfoBean is wrapped in a Result and
        // posted as message 1017; on failure an empty 1018 is posted and an error tip is shown.
        mPanelMoreUseCaseManager.getShareGroupFromInfo(mGroupId, new ITuyaResultCallback<ShareInfoBean>() {
            @Override
            public void onSuccess(ShareInfoBean result) {
                L.d(TAG, "name--" + result.getName());
                L.d(TAG, "phone--" + result.getMobile());
                Result model = new Result(result);
                mHandler.sendMessage(MessageUtil.getMessage(1017, model));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendEmptyMessage(1018);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
            }
        });
    }


    private void gotoGroupBaseInfoActivity() {
        // Sends both the device id and the group id, with EXTRA_IS_GROUP set to true; the name
        // extra is added only while the group is still cached. mContext is cast to Activity, so
        // this presenter must be built with an Activity context.
        Intent intent = new Intent(mContext, DevBaseInfoActivity.class);
        intent.putExtra("intent_devid", getDevId());
        intent.putExtra(EXTRA_PANEL_GROUP_ID, mGroupId);
        intent.putExtra(EXTRA_IS_GROUP, true);
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (null != bean) {
            intent.putExtra(EXTRA_PANEL_NAME, bean.getName());
        }
        ((Activity) mContext).startActivity(intent);
    }

    protected void showUnBindDialog() {
        // On confirm, SelfRemove is posted on the event bus before the dismiss request starts, so
        // it goes out whether or not the dismissal later succeeds.
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext, R.string.ty_simple_confirm_title, R.string.group_dismiss_dialog_title,
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {

                        TuyaSmartSdk.getEventBus().post(new SelfRemove());
                        // Dismisses through a freshly created group instance, not through
                        // mTuyaGroup.
                        TuyaHomeSdk.newGroupInstance(mGroupId).dismissGroup(new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // Tip text is the localized "fail" string, a space, then the
                                // server's message.
                                NetworkErrorHandler.showErrorTip(mContext, errorCode, mContext.getString(com.tuya.smart.panel.R.string.fail) + " " + errorMessage);
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                // On success, DeviceServiceManager is told the group is gone, then
                                // message 1013 is posted to the view.
                                DeviceServiceManager.onGroupDissolved(mGroupId);
                                mHandler.sendEmptyMessage(1013);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Removal runs only on confirm; cancel does nothing.
     */
    private void showUnBindShareGroupDialog(final long groupId) {
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext, R.string.ty_simple_confirm_title, R.string.device_confirm_removeshare,
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {
                        unBindShareGroup(groupId);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Same order as dismissal: SelfRemove is posted first, then PanelShareBusiness asks for the
     * share to be removed. The success path reports mGroupId rather than the groupId parameter;
     * the two match when the call comes from onItemClick.
     */
    private void unBindShareGroup(long groupId) {
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        PanelShareBusiness business = new PanelShareBusiness();
        business.removeShareGroup(groupId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                // The error code comes from the business response; the message text comes from the
                // callback's string argument.
                NetworkErrorHandler.showErrorTip(mContext, bizResponse.errorCode, mContext.getString(com.tuya.smart.panel.R.string.fail) + " " + s);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                DeviceServiceManager.onGroupDissolved(mGroupId);
                mHandler.sendEmptyMessage(1013);
            }
        });

    }

    /**
     * Returns null once the group is no longer in the SDK cache.
     */
    public GroupBean getGroupInfo() {
        return TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
    }

    /**
     * Guests are redirected to guest info. Otherwise the share editor route gets the group id,
     * mode "group" and NOT_FINISH_BEFORE_ACTIVITY set to true.
     */
    protected void gotoGroupShareUserActivity() {
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("intent_groupid", mGroupId);
        bundle.putString("intent_mode", "group");
        bundle.putBoolean(NOT_FINISH_BEFORE_ACTIVITY, true);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group_share_edit").putExtras(bundle));
    }

    protected void gotoConfigGroupPosition() {
        // Started for result with request code 1006, so a successful change makes onActivityResult
        // reload the data; this also requires an Activity context.
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_groupid", mGroupId);
        intent.putExtra("intent_action_roomid", currentRoomId);
        ((Activity) mContext).startActivityForResult(intent, 1006);
    }

    /**
     * The input dialog is prefilled with mPanelName; callback may be null, as onItemClick passes
     * it.
     */
    protected void showRenameDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext, mContext.getString(R.string.rename), "",
                "", mPanelName, mContext.getString(R.string.save),
                mContext.getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {


                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean onConfirm(String input) {
                        // Whitespace-only input is rejected: message 1011 carries the empty-name
                        // string resource, and false is returned to the dialog.
                        if (input.trim().isEmpty()) {

                            mHandler.sendMessage(MessageUtil.getMessage(1011, com.tuyasmart.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        // The untrimmed input is sent, e.g. " Lamp " is saved as " Lamp ".
                        renameTitle(input, callback);
                        return true;
                    }
                });
    }

    /**
     * On success the order is: optional callback, group-name event, DeviceServiceManager update,
     * toast, then message 1012 with the new name in Result.obj. A failure only shows an error tip.
     */
    @Deprecated
    protected void renameTitle(final String name, final ISuccessCallback callback) {
        TuyaHomeSdk.newGroupInstance(mGroupId).renameGroup(name, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(name);
                }
                EventSender.groupNameEdit();
                DeviceServiceManager.onGroupNameChanged(mGroupId, name);
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                Result model = new Result();
                model.obj = name;
                mHandler.sendMessage(MessageUtil.getMessage(1012, model));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mContext, errorCode, mContext.getString(com.tuya.smart.panel.R.string.fail) + " " + errorMessage);
            }
        });
    }

    @Override
    public List<BaseUIDelegate<?, ?>> generateDelegateList() {
        List<BaseUIDelegate<?, ?>> delegates = new ArrayList<>();

        ClickableTextUIDelegate bottomBtnDelegate = new ClickableTextUIDelegate(mContext);
        bottomBtnDelegate.setOnTextItemClickListener(this);
        delegates.add(bottomBtnDelegate);

        SubTitleClickableUIDelegate menuItemDelegate = new SubTitleClickableUIDelegate(mContext);
        menuItemDelegate.setOnTextItemClickListener(this);
        menuItemDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<SubTitleViewHolder, SubTitleClickableBean>() {
            @Override
            public void onGetHolder(SubTitleViewHolder subTitleViewHolder, SubTitleClickableBean clickableBean) {
                // Only rows whose tag equals TAG_DEV_FROM lose the subtitle's compound drawables;
                // the tag is null-checked first, so rows without a tag are left untouched.
                if (clickableBean != null && clickableBean.getTag() != null && clickableBean.getTag().equals(PanelMoreConfigTag.Companion.getTAG_DEV_FROM())) {
                    subTitleViewHolder.getSubTitle().setCompoundDrawables(null, null, null, null);
                }
            }
        });
        delegates.add(menuItemDelegate);

        HeaderUIDelegate headerDelegate = new HeaderUIDelegate(mContext);
        headerDelegate.setOnTextItemClickListener(this);
        delegates.add(headerDelegate);

        SubHeadingDelegate subHeadingDelegate = new SubHeadingDelegate(mContext);
        subHeadingDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<SubHeadingViewHolder, SubHeadingTextBean>() {
            @Override
            public void onGetHolder(SubHeadingViewHolder subHeadingViewHolder, SubHeadingTextBean subHeadingTextBean) {
                // Subheading and empty rows share the theme's B1 background colour.
                subHeadingViewHolder.itemView.setBackgroundColor(TyTheme.INSTANCE.getB1());
            }
        });
        delegates.add(subHeadingDelegate);

        // The horizontal row is bound to mDevId as it stands when the list is generated.
        delegates.add(new HorizontalUIDelegate(mContext, mDevId));

        ButtonTextUIDelegate buttonTextDelegate = new ButtonTextUIDelegate(mContext);
        buttonTextDelegate.setOnTextItemClickListener(this);
        buttonTextDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<ButtonTextViewHolder, ButtonTextBean>() {
            @Override
            public void onGetHolder(ButtonTextViewHolder buttonTextViewHolder, ButtonTextBean buttonTextBean) {
                // The M2 text colour is applied only when the holder's item view is itself a
                // TextView.
                if (buttonTextViewHolder.itemView instanceof TextView) {
                    ((TextView) buttonTextViewHolder.itemView).setTextColor(TyTheme.INSTANCE.getM2());
                }
            }
        });
        delegates.add(buttonTextDelegate);

        EmptyDelegate emptyDelegate = new EmptyDelegate(mContext);
        emptyDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<EmptyViewHolder, EmptyBean>() {
            @Override
            public void onGetHolder(EmptyViewHolder emptyViewHolder, EmptyBean emptyBean) {
                emptyViewHolder.itemView.setBackgroundColor(TyTheme.INSTANCE.getB1());
            }
        });
        delegates.add(emptyDelegate);

        return delegates;
    }
}
