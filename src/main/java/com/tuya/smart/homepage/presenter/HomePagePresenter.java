/*
 * Drives the home page device list: it turns family, device, network and permission events into
 * calls on the view manager and the model, and navigates through a router presenter. The
 * constructor builds the view manager, router, permission helper and model, and passes the model
 * the inherited handler, so the model reports back as Message codes in handleMessage. Each data
 * request also posts a 15-second timeout message, and every path that ends the load removes it.
 * Listeners registered in the constructor and in setSecurityApi are released in onDestroy,
 * including the event bus registration.
 */
package com.tuya.smart.homepage.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.homepage.api.ISecurityApiPresenter;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.device.list.api.IClientListPresenter;
import com.tuya.smart.homepage.device.list.api.IRoomIdHolder;
import com.tuya.smart.homepage.event.EventSender;
import com.tuya.smart.homepage.model.HomepageModel;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.security.api.SecurityApi;
import com.tuya.smart.homepage.service.HomepageServiceImpl;
import com.tuya.smart.homepage.utils.FamilyHomeUtils;
import com.tuya.smart.homepage.utils.LangChangeDetector;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.homepage.utils.VibrateUtil;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FamilyToastUtil;
import com.tuyasmart.stencil.app.AppUiSdkConfig;
import com.tuyasmart.stencil.app.Constant;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.MyDeviceUpdateEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;
import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;
import com.tuyasmart.stencil.event.type.MyDeviceListUpdateModel;
import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;
import com.tuyasmart.stencil.manager.FamilyManager;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

import java.util.List;

/**
 * One instance serves one home fragment. Its many listener interfaces all funnel into the same
 * model and view manager, so a callback from any service or event can start a reload or repaint.
 */
public class HomePagePresenter extends BasePresenter implements IClientListPresenter, OpenDevControlPanelEvent,
        GroupDeviceJumpEvent, NetWorkStatusEvent, MyDeviceUpdateEvent, HomepageServiceListener, PersonalInfoEvent, ISecurityApiPresenter {
    private static final String TAG = "HomePagePresenter";
    /**
     * IPC_SWITCH and IPC_THRESHOLD are storage keys written from the config message in
     * handleMessage and read back in getIpcCount.
     */
    private static final String IPC_SWITCH = "ipc_switch";
    private static final String IPC_THRESHOLD = "ipc_threshold";
    /**
     * Storage keys for the auth guide values; this class only writes them, from the config
     * message.
     */
    private static final String AUTH_GUIDE_CATEGORY = "auth_guide_category";
    private static final String AUTH_GUIDE_URL = "auth_guide_url";
    /**
     * Handler code for the delayed group panel jump, used only by the GroupDeviceJumpEventModel
     * handler and handleMessage.
     */
    private static final int WHAT_JUMP_GROUP_PAGE = 10212;
    private static final int HANLDER_DELAY_MILLIS = 1000;
    /**
     * Paired with RESULT_CANCEL in onActivityResult: a cancelled first-family creation exits the
     * application.
     */
    private static final int REQUEST_CREATE_FIRST_FAMILY = 12340;
    private static final int RESULT_CANCEL = -2;
    /**
     * Request code passed to checkSinglePermissionWhitFragment and checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 222;
    /**
     * Timeout message code; REQUEST_DATA_TIME_LIMIT below is 15 * 1000 = 15000 ms, the wait before
     * it fires.
     */
    private static final int MSG_REQUEST_DATA_TIMEOUT = 10214;
    private static final int REQUEST_DATA_TIME_LIMIT = 15 * 1000;
    protected IHomepageModel mModel;
    private HomeListViewManager mHomeListViewManager;
    private IRouterPresenter mRouterPresenter;
    private CheckPermissionUtils mCheckPermission;
    private Activity mActivity;
    private Fragment mFragment;
    private HomeProperty mHomeProperty;
    private AbsPanelCallerService mAbsPanelCallerService;
    private AbsCustomPanelService mCustomPanelCallerService;
    private AbsFamilyService mAbsFamilyService;
    private AbsDeviceService mAbsDeviceService;
    private HomepageServiceImpl mHomepageServiceImpl;
    private AbsFamilyBusinessService mAbsFamilyBusinessService;
    /**
     * Confirm action for the "contact manager" dialogs; its body is empty, so confirming only
     * closes the dialog flow.
     */
    private FamilyDialogUtils.ConfirmListener mNoneDoneListener = new FamilyDialogUtils.ConfirmListener() {
        @Override
        public void onConfirmClick() {
        }
    };
    /**
     * Set from outside through setSecurityApi; while it is null, device add/remove events and
     * security clicks do nothing.
     */
    private SecurityApi mSecurityApi;
    private IRoomIdHolder mRoomIdHolder;

    /**
     * Registered in the constructor and unregistered in onDestroy. It reacts to family-level
     * changes pushed by the family service.
     */
    private OnFamilyChangeExObserver mOnFamilyChangeExObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void onNotifyNoneFamily() {

        }

        @Override
        public void onNotifyNoneFamily(boolean isFromPushService) {
            // No family means no list data will arrive, so the pending load timeout is cancelled
            // before routing away.
            mHandler.removeMessages(MSG_REQUEST_DATA_TIMEOUT);
            AbsFamilyBusinessService businessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
            // The empty-family page is opened only when the business service exists and its
            // no-family screen is not already on top, so repeated notifications do not stack it.
            if (businessService != null && !businessService.noFamilyActivityInTop()) {
                if (AppUiSdkConfig.isUseTuyaHome()) {
                    // Closes every other activity except the current one, identified by its local
                    // class name, before the empty-family page opens.
                    Constant.finishOtherActivity(mActivity.getLocalClassName());
                }
                mRouterPresenter.gotoEmptyFamily(isFromPushService);
            }
        }

        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> familyBeanList, HomeBean currentHomeBean) {
            // The same FamilyHomeUtils results the model also sends through messages 9094 and 9095
            // are applied here directly.
            boolean hasBadge = FamilyHomeUtils.showHomeFuncManager(mActivity, familyBeanList, currentHomeBean);
            mHomeListViewManager.updateToolbar(hasBadge);

            boolean hasDashborad = FamilyHomeUtils.isFamilyInfoCompleted(mActivity, currentHomeBean);
            mHomeListViewManager.updateDashboard(hasDashborad);
        }

        @Override
        public void onCurrentFamilyRemoved(long homeId, String currentFamilyName, boolean isSignalHome) {
            // Only non-single-home removals show a dialog. It is sent through the router to the
            // "home" target with its text in bundle extras.
            if (!isSignalHome) {
                // The quoted family name is appended to the resource title and then used as the
                // format pattern; for example a name of Kitchen yields the title text followed by
                // "Kitchen" in quotes.
                String title = String.format(mActivity.getResources().getString(R.string.ty_remove_out_family_title) + "\"%s\"", currentFamilyName);
                UrlBuilder urlBuilder = new UrlBuilder(mActivity, "home");
                Bundle bundle = new Bundle();
                bundle.putString("event_type", "show_dialog");
                bundle.putString("dialog_txt", mActivity.getResources().getString(R.string.ty_remove_out_family_subtitle));
                bundle.putString("confirm_button", mActivity.getResources().getString(R.string.got_it));
                bundle.putString("dialog_title", title);
                bundle.putString("dialog_id", "current_family_removed");
                urlBuilder.putExtras(bundle);
                UrlRouter.execute(urlBuilder);
            }
        }

        @Override
        public void onCurrentFamilyNameChanged(String newFamilyName) {
            mHomeListViewManager.updateFamilyName(newFamilyName);
        }

        @Override
        public void onFamilyShift(long homeId, String homeName) {
            // Only a real change of family resets the UI. Shifting to the id the model already
            // caches is ignored, which avoids a needless reload.
            if (homeId != mModel.getCurrentCacheFamilyId()) {
                mHomeListViewManager.clearUICache();
                mHomeListViewManager.loadStart();
                mModel.shiftFamily(homeId);
                checkSkillTips(homeId);
            }
        }
    };

    /**
     * Amazon skill tips are checked only when the social login manager returns an instance;
     * otherwise this does nothing.
     */
    private void checkSkillTips(long homeId) {
        ITuyaAmazonLogin iAmazonLogin = SocialLoginManager.getAmazonLoginInstance();
        if (iAmazonLogin != null) {
            iAmazonLogin.checkSkillTips(mActivity, homeId);
        }
    }

    /**
     * Adds an extra list view keyed by family id next to the main view, which the constructor
     * registers under id 0 with no room filter.
     */
    void registerExHomeView(long familyId, IHomeListView view, IRoomFilter roomFilter) {
        mHomeListViewManager.registerListener(familyId, view, roomFilter);
    }

    void unregisterExHomeView(long id) {
        mHomeListViewManager.unregisterListener(id);
    }

    /**
     * Room or device membership changes invalidate the whole list, so loading is shown and the
     * model refetches everything.
     */
    @Override
    public void onRoomRelationChanged() {
        L.v(TAG, "onRoomRelationChanged");
        mHomeListViewManager.loadStart();
        mModel.requestData();
    }

    @Override
    public void onFamilyDevsChanged() {
        L.v(TAG, "onFamilyDevsChanged.");
        mHomeListViewManager.loadStart();
        mModel.requestData();
    }

    /**
     * A network change only refreshes cached data and shows no loading state, unlike the two
     * methods above.
     */
    @Override
    public void onNetChangedUpdateCache() {
        L.v(TAG, "onNetChangedUpdateCache.");
        mModel.updateCacheData();
    }

    /**
     * Registered only in setSecurityApi, when both a security API and a device service exist. It
     * recomputes the security entrance for the current home whenever devices come or go.
     */
    private final OnDeviceServiceListener onDeviceServiceListener = new DefaultDeviceAddOrRemoveListener() {
        @Override
        public void onDeviceRemoved(String devId) {
            L.d(TAG, "onDeviceRemoved, devId: " + devId);
            // A current home id of 0L is treated as no home, so no check is made.
            if (mSecurityApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
                mSecurityApi.checkHomeSecurityEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
        }

        @Override
        public void onDevicesAdd(List<String> devIds, boolean isGroup) {
            L.d(TAG, "onDevicesAdd, devicesIds: " + devIds);
            if (mSecurityApi != null && mAbsFamilyService != null && 0L != mAbsFamilyService.getCurrentHomeId()) {
                mSecurityApi.checkHomeSecurityEntrance(mAbsFamilyService.getCurrentHomeId(), null);
            }
        }
    };


    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        // Updates the no-network tip first. Warning data is re-requested only once the network is
        // back.
        netStatusCheck(event.isAvailable());
        if (event.isAvailable()) {
            mModel.requestWarnData();
        }
    }

    @Override
    public void onEvent(GroupDeviceJumpEventModel event) {
        // The group id travels in message.obj and the jump runs 1000 ms later through
        // handleMessage and jumpToGroupPage.
        Message message = Message.obtain();
        message.obj = event.getGroupId();
        message.what = WHAT_JUMP_GROUP_PAGE;
        mHandler.sendMessageDelayed(message, HANLDER_DELAY_MILLIS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CREATE_FIRST_FAMILY && resultCode == RESULT_CANCEL) {
            Constant.exitApplication();
        }
    }

    public void onResume() {
        // Checks the network again on each resume, because the tip may be stale after the page was
        // hidden.
        netStatusCheck(NetworkUtil.isNetworkAvailable(mActivity));
    }

    public void onPause() {
        // Cancels any panel opening in progress so it does not finish while the page is paused.
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.cancel();
        }
    }

    /**
     * resId is read only when available is false; hiding the tip ignores it.
     */
    private void networkTip(boolean available, int resId) {
        if (available) {
            mHomeListViewManager.hideNetWorkTipView();
        } else {
            mHomeListViewManager.showNetWorkTipView(resId);
        }
    }

    private void netStatusCheck(boolean available) {
        if (available) {
            // The -1 is never used, because networkTip ignores the resource id when the network is
            // available.
            networkTip(true, -1);
        } else {
            networkTip(false, com.tuyasmart.stencil.R.string.ty_no_net_info);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was interrupted and is ignored.
        if (requestCode == REQUEST_CODE_FOR_PERMISSION && grantResults.length > 0) {
            if (mCheckPermission.onRequestPermissionsResult(permissions, grantResults)) {
                mModel.updateBLEStatus(mModel.isBLEEnable(), true);
            } else {
                FamilyToastUtil.showFaimlyToast(mActivity, R.string.ty_ble_permission_tip);
                PreferencesGlobalUtil.set("HAS_CHOOSE_PROHIBIT_BLE_LOCATE", true);
            }
        }
    }

    /**
     * Runs for message 9091 once the model has new list data: it ends loading, cancels the timeout
     * and pushes style, admin flag, rooms and items to every registered view.
     */
    private void updateDeviceList(Message msg) {
        mHomeListViewManager.loadFinish();
        mHomeListViewManager.showUpdateBt(false);
        mHandler.removeMessages(MSG_REQUEST_DATA_TIMEOUT);
        L.e(TAG, "updateDeviceList " + mModel.getHomeUIBeanList().size());
        mHomeProperty.setStyle(mModel.getCurrentStyle());
        mHomeProperty.setAdmin(mModel.isInCurrentFamilyAdmin());
        mHomeListViewManager.updateData(mHomeProperty, mModel.getRoomUIBeanList(), mModel.getHomeUIBeanList());
        if (mAbsFamilyService != null) {
            mHomeListViewManager.updateFamilyName(mAbsFamilyService.getCurrentHomeName());
        }
        // The message object must hold a boxed long id; the unboxing cast throws if it is missing
        // or of another type.
        long id = (long) msg.obj;
        // costAUpdateRequest returns -1 when nothing else is queued. Any other value is the id for
        // a follow-up 9091 message.
        long temp = mModel.costAUpdateRequest(id);
        if (temp != -1) {
            // schedules another list refresh once the pending update request is due
            mHandler.sendMessageDelayed(MessageUtil.getMessage(9091, temp), 1500);
        }
        getIpcCount(mModel.getHomeUIBeanList());
    }

    /**
     * Decides whether the IPC preview is shown: the switch must be on, the threshold non-zero, and
     * enough items must qualify.
     */
    private void getIpcCount(List<HomeItemUIBean> homeUIBeanList) {

        boolean ipcSwitch = StorageHelper.getBooleanValue(IPC_SWITCH);
        int ipcThreshold = StorageHelper.getIntValue(IPC_THRESHOLD, 0);
        // A stored threshold of 0, which is also the default when nothing was saved, hides the
        // preview without counting.
        if (!ipcSwitch || ipcThreshold == 0) {
            mHomeListViewManager.setIpcPreviewVisible(false);
            return;
        }
        int sum = 0;
        if (homeUIBeanList != null) {
            for (HomeItemUIBean bean : homeUIBeanList) {
                // Items without a category, and shared items, never count toward the threshold.
                if (bean.getCategory() == null || bean.isShared()) {
                    continue;
                }
                if (TextUtils.equals(bean.getCategory(), "sp")) {
                    sum++;
                    // Counting stops at the threshold. For example, with threshold 2 and items sp,
                    // shared sp, sp, the shared one is skipped and the third item reaches 2, so
                    // the preview is shown.
                    if (sum >= ipcThreshold) {
                        break;
                    }
                }
            }
        }

        if (sum >= ipcThreshold) {
            mHomeListViewManager.setIpcPreviewVisible(true);
        } else {
            mHomeListViewManager.setIpcPreviewVisible(false);
        }
    }

    /**
     * Receives the model's results posted to the shared handler. Handled codes return true, and
     * unknown codes go to the base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9091: {
                updateDeviceList(msg);
                break;
            }
            // Load failure: ends loading and the timeout. The error is shown as a toast and passed
            // on unless its code equals the one excluded here.
            case 9093:
                mHomeListViewManager.loadFinish();
                mHandler.removeMessages(MSG_REQUEST_DATA_TIMEOUT);
                Result result = (Result) msg.obj;
                if (result != null && !"11100123".equals(result.getErrorCode())) {
                    mHomeListViewManager.showToast(result.getError());
                    mHomeListViewManager.onRequestFailure(result.getErrorCode(), result.getError());
                }
                // The empty-by-error state is shown only when no list is cached, so a failed
                // refresh keeps existing items visible.
                if (mModel.getHomeUIBeanList() == null || mModel.getHomeUIBeanList().isEmpty()) {
                    mHomeListViewManager.updateNoneDataByError();
                }
                break;
            case 9092:
                // The location permission is asked for only while the user has not refused it
                // before; see onRequestPermissionsResult.
                if (!PreferencesGlobalUtil.getBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE")) {
                    mCheckPermission.checkSinglePermissionWhitFragment(mFragment, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_FOR_PERMISSION);
                }
                break;
            case 9098:
                mHomeListViewManager.startDeviceDiscovery();
                break;
            case WHAT_JUMP_GROUP_PAGE: {
                long groupId = (long) msg.obj;
                jumpToGroupPage(groupId);
                break;
            }
            case 9097: {
                // The instanceof check lets a null or unexpected object pass silently. A
                // ConfigBean has each setting persisted, and then the custom panel service reloads
                // its config.
                if (msg.obj instanceof ConfigBean) {
                    ConfigBean configBean = (ConfigBean) msg.obj;
                    StorageHelper.setBooleanValue(IPC_SWITCH, configBean.isIpcSwitch());
                    StorageHelper.setIntValue(IPC_THRESHOLD, configBean.getIpcThreshold());
                    StorageHelper.setStringValue(AUTH_GUIDE_CATEGORY, configBean.getAuthGuideCategory());
                    StorageHelper.setStringValue(AUTH_GUIDE_URL, configBean.getAuthGuideUrl());
                    PreferencesGlobalUtil.set("group_guide_url", configBean.getDeviceGroupGuideUrl());
                    if (mCustomPanelCallerService != null) {
                        mCustomPanelCallerService.reloadConfig();
                    }
                }
                break;
            }
            case 9094: {
                boolean showFuncManager = (boolean) msg.obj;
                mHomeListViewManager.updateToolbar(showFuncManager);
                break;
            }
            case 9095: {
                boolean hasDashboard = (boolean) msg.obj;
                mHomeListViewManager.updateDashboard(hasDashboard);
                break;
            }
            // Fires only if no success, failure or no-family path removed it within 15000 ms after
            // requestCountdown. The user then gets an error toast and a manual update button.
            case MSG_REQUEST_DATA_TIMEOUT: {
                mHomeListViewManager.showToast(R.string.load_error);
                mHomeListViewManager.loadFinish();
                mHomeListViewManager.showUpdateBt(true);
                break;
            }
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * A group id that the SDK data cache no longer knows is ignored, with no message.
     */
    private void jumpToGroupPage(long groupId) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            openItemPanel(groupBean);
        }
    }

    public void requestAvailableFamilies() {
        mModel.requestAvailableFamilies();
    }

    public void onHeaderClicked() {
        mRouterPresenter.gotoPersonalInfo();
    }

    /**
     * The first load shows the loading state and asks for config as well as the first page of
     * data. A plain refresh in requestListData only requests data.
     */
    @Override
    public void requestListDataAtInit() {
        mHomeListViewManager.loadStart();
        mModel.requestConfig();
        mModel.requestDataFirstLoad();
        requestCountdown();
    }

    @Override
    public void requestListData() {
        mModel.requestData();
        requestCountdown();
    }

    /**
     * Removing any pending timeout first restarts the 15-second window, so rapid refreshes keep a
     * single timeout and not several.
     */
    private void requestCountdown() {
        mHandler.removeMessages(MSG_REQUEST_DATA_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DATA_TIMEOUT, REQUEST_DATA_TIME_LIMIT);
    }

    @Override
    public void onItemClick(HomeItemUIBean homeItemUIBean) {
        // The model maps the UI item to the object behind it. openItemPanel acts only on GroupBean
        // or DeviceBean and ignores any other type.
        Object data = mModel.getClickData(homeItemUIBean);
        if (data != null) {
            openItemPanel(data);
            StatUtil.setStatEvent("4f3nbUVR1c9H3ofCcpRen");
        } else {
            // When no click data exists, the counter gates a cache refresh, and the refresh bumps
            // the counter.
            if (mCountsFix % 3 == 0) {
                mModel.updateCacheData();
                mCountsFix++;
            }
        }
    }



    /**
     * Groups open with the current admin flag so the panel can limit editing. Devices open without
     * it. Without a panel caller service, nothing opens.
     */
    private void openItemPanel(Object data) {
        if (null == data) {
            return;
        }
        if (mAbsPanelCallerService == null) {
            return;
        }

        if (data instanceof GroupBean) {
            mAbsPanelCallerService.goPanel(mActivity, (GroupBean) data, mModel.isInCurrentFamilyAdmin());
        } else if (data instanceof DeviceBean) {
            mAbsPanelCallerService.goPanel(mActivity, (DeviceBean) data);
        }
    }

    @Override
    @Deprecated
    public void onCreateFamilySuccess() {

    }

    @Override
    public void onDeviceShortcutsClick(ClientDpUiBean dpUiBean) {
        EventSender.sendDpControlUsefulFun(dpUiBean, mModel.isInCurrentFamilyAdmin());
    }

    @Override
    public void onDeviceShortcutsBottomDialog(List<ClientDpUiBean> childClientDpUiBeans) {
        EventSender.sendDpControlUsefulFun(childClientDpUiBeans, mModel.isInCurrentFamilyAdmin());
    }

    @Override
    public void onSwitchClick(HomeItemUIBean uiBean) {
        EventSender.sendDpControlSwitch(uiBean, mModel.isInCurrentFamilyAdmin());
        StatUtil.setStatEvent("edffd7f343789da1ff93a0e4277aacd8");
    }

    @Override
    public void onShowUsefulTools(HomeItemUIBean uiBean) {
        // Flips the item's expanded state; the null list argument distinguishes this overload from
        // the one taking a data list.
        mModel.updateShownData(null, uiBean, !uiBean.isShowAllSubItems());
        StatUtil.setStatEvent("6dfa046915ea3795c8b7c349e0ed380d");
    }

    @Override
    public void onShowUsefulTools(List<HomeItemUIBean> dataList, HomeItemUIBean uiBean) {
        mModel.updateShownData(dataList, uiBean, !uiBean.isShowAllSubItems());
        StatUtil.setStatEvent("6dfa046915ea3795c8b7c349e0ed380d");
    }

    @Override
    public void onEventMainThread(DevControlPanelEventModel event) {
        // Opens the panel by gateway id through the caller's check-and-tip path, only when the
        // panel caller service was found.
        if (null != mAbsPanelCallerService) {
            mAbsPanelCallerService.goPanelWithCheckAndTip(mActivity, event.getGwId(), event.getExtraInfo());
        }
    }

    @Override
    public void onEvent(PersonalInfoEventModel event) {
        mHomeListViewManager.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        // Releases everything the constructor and setSecurityApi registered. The device listener
        // is unregistered even when it was never registered.
        super.onDestroy();
        if (null != mAbsPanelCallerService) {
            mAbsPanelCallerService.onDestroy();
        }
        if (null != mAbsDeviceService) {
            mAbsDeviceService.unregisterDeviceServiceListener(onDeviceServiceListener);
        }
        if (mModel != null) {
            ((BaseModel) mModel).onDestroy();
        }
        if (null != mAbsFamilyService) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(mOnFamilyChangeExObserver);
        }
        if (null != mHomepageServiceImpl) {
            mHomepageServiceImpl.onDestroy();
        }

        if (null != mAbsFamilyBusinessService) {
            mAbsFamilyBusinessService.unregisterFamilyCompleteListener(mOnFamilyCompleteListener);
            mAbsFamilyBusinessService.unregisterLeaveFamilyListener(mOnLeaveFamilyListener);
        }
        // Matches the event bus register call at the start of the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(MyDeviceListUpdateModel event) {
        mModel.updateCacheData();
    }

    @Override
    public void onRoomManagerClick() {
        StatUtil.setStatEvent("2ec6bf7d398f63b1bab56d5746bf1549");
        // Only admins reach room management. Others get a dialog whose confirm runs
        // mNoneDoneListener, and both buttons return true.
        if (mModel.isInCurrentFamilyAdmin()) {
            mRouterPresenter.gotoRoomManager();
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_room_none_permission_title), mActivity.getString(R.string.ty_contact_manager),
                    mActivity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (mNoneDoneListener != null) {
                                mNoneDoneListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }

    }

    public void onSpeechClick() {
        StatUtil.setStatEvent("d077b17f40473eecb363881a6404faec");
        mRouterPresenter.gotoSpeech();
    }

    @Override
    public void onAddDeviceClick() {
        // Falls back to home id 0 when no family service was found.
        long homeId = mAbsFamilyService != null ? mAbsFamilyService.getCurrentHomeId() : 0;
        if (mModel.isInCurrentFamilyAdmin()) {
            // The device count for the limit check uses FamilyManager's current home id. The
            // navigation below uses homeId from the family service.
            List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyManager.getInstance().getCurrentHomeId());
            // At or over the limit the device config page is not opened. For example, with a limit
            // of 100 and 100 devices the over-limit dialog shows and the method returns.
            if (deviceBeans != null && deviceBeans.size() >= getDeviceAllowMaxNum()) {
                FamilyDialogUtils.showConfirmDialog(mActivity, "", mActivity.getString(R.string.ty_home_device_over_limit), mActivity.getString(R.string.got_it), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                return;
            }
            mRouterPresenter.gotoDeviceConfig(mActivity, homeId);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_room_none_permission_title), mActivity.getString(R.string.ty_contact_manager),
                    mActivity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (mNoneDoneListener != null) {
                                mNoneDoneListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    public void onNotifyPullRefresh() {
        mRouterPresenter.onNotifyPullRefresh();
    }

    public void onNetWorkErrorClick() {
        mRouterPresenter.gotoNetCheck();
    }

    @Override
    public void onClientOrderClick() {
        StatUtil.setStatEvent("3e9c21353d80a01330171d2c63fc1492");
        // Any role above 0 may reorder. When no model exists, getCurrentHomeRole returns -999,
        // which also takes the dialog path.
        if (getCurrentHomeRole() > 0) {
            // The room id comes from the room holder when one was set, else null. The empty string
            // item id is passed in place of a specific item.
            mRouterPresenter.gotoClientOrderActivity(mModel.getCurrentCacheFamilyId(), "", getRoomIdHolder() != null ? getRoomIdHolder().getRoomId() : null);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_member_not_operate), mActivity.getString(R.string.ty_contact_manager),
                    mActivity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (mNoneDoneListener != null) {
                                mNoneDoneListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    @Override
    public void onShiftStyle() {
        StatUtil.setStatEvent("3e001bec6c2c38a5f65d04a164af63d9");
        mModel.shiftStyle();
    }

    @Override
    public Style getCurStyle() {
        return mModel.getCurrentStyle();
    }

    @Override
    public void onSecurityClick() {
        // Opening security needs a security API, a family service and a non-zero current home;
        // otherwise the click is ignored.
        if (null != mSecurityApi && null != mAbsFamilyService && 0L != mAbsFamilyService.getCurrentHomeId()) {
            mSecurityApi.gotoHomeSecurity(mFragment.getContext());
        }
    }

    @Override
    public void setSecurityApi(SecurityApi securityApi) {
        mSecurityApi = securityApi;
        // The device listener is registered only when a non-null API arrives. Calling this twice
        // with an API registers the same listener again.
        if (null != mSecurityApi && null != mAbsDeviceService) {
            mAbsDeviceService.registerDeviceServiceListener(onDeviceServiceListener);
        }
    }

    @Override
    public SecurityApi getSecurityApi() {
        return mSecurityApi;
    }

    @Override
    public void setRoomIdHolder(IRoomIdHolder roomIdHolder) {
        this.mRoomIdHolder = roomIdHolder;
    }

    @Override
    public IRoomIdHolder getRoomIdHolder() {
        return mRoomIdHolder;
    }

    /**
     * -999 is the fallback when no model exists; callers treat any value at or below 0 as a
     * non-operating role.
     */
    @Override
    public int getCurrentHomeRole() {
        if (mModel != null) {
            return mModel.getCurrentFamilyRole();
        } else {
            return -999;
        }
    }

    @Override
    public void onShareDevManagerClick() {
        long homeId = mAbsFamilyService != null ? mAbsFamilyService.getCurrentHomeId() : 0;
        mRouterPresenter.goShareReceiveActivity(homeId);
    }

    /**
     * Destroys the family service itself, which onDestroy never does; onDestroy only unregisters
     * this class's observer.
     */
    public void destroyFamilyService() {
        if (mAbsFamilyService != null) {
            mAbsFamilyService.onDestroy();
        }
    }

    /**
     * Order matters: the model needs the handler and the permission helper, so it is built after
     * them. The event bus registration here is undone at the end of onDestroy.
     */
    public HomePagePresenter(Fragment fragment, IHomeListView homeListView) {
        super(fragment.getContext());
        TuyaSdk.getEventBus().register(this);

        mActivity = fragment.getActivity();
        mFragment = fragment;
        mHomeProperty = new HomeProperty();
        mHomeListViewManager = new HomeListViewManager();
        // The main view is registered under id 0 with no room filter; registerExHomeView adds
        // views under family ids.
        mHomeListViewManager.registerListener(0, homeListView, null);
        mRouterPresenter = new RouterPresenter(mActivity);
        mCheckPermission = new CheckPermissionUtils(mActivity);
        mModel = new HomepageModel(fragment.getContext(), mActivity, mHandler, mCheckPermission);
        mAbsPanelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        mCustomPanelCallerService = (AbsCustomPanelService) MicroServiceManager.getInstance().findServiceByInterface(AbsCustomPanelService.class.getName());
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (null != mAbsFamilyService) {
            // Registers the family observer, then checks skill tips for the home that is current
            // at creation.
            mAbsFamilyService.registerFamilyShiftObserver(mOnFamilyChangeExObserver);
            checkSkillTips(mAbsFamilyService.getCurrentHomeId());
        }

        mAbsDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        // The homepage service is cast to the concrete HomepageServiceImpl, so this presenter can
        // register itself as its listener.
        mHomepageServiceImpl = (HomepageServiceImpl) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (null != mHomepageServiceImpl) {
            mHomepageServiceImpl.setHomepageServiceListener(this);
        }

        mAbsFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (null != mAbsFamilyBusinessService) {
            // These listener fields are declared below the constructor, but field initializers run
            // before the constructor body, so they are already set here.
            mAbsFamilyBusinessService.registerFamilyCompleteListener(mOnFamilyCompleteListener);
            mAbsFamilyBusinessService.registerLeaveFamilyListener(mOnLeaveFamilyListener);
        }
        boolean isLangChanged = LangChangeDetector.isLanguageChanged(mActivity);
        L.d(TAG, "app language changed : " + isLangChanged);
        if (isLangChanged) {
            StatUtil.setStatEvent("4f472f9159e7fb624bc1dc388fe0951f");
        }
        if (mCustomPanelCallerService != null) {
            // A first-click rule from the custom panel service, if any, is put into the panel
            // caller service ahead of normal panel opening.
            BaseClickDeal baseClickDeal = mCustomPanelCallerService.generateFirstDeviceClickDeal();
            if (baseClickDeal != null) {
                mAbsPanelCallerService.insertFirstClickDeal(true, baseClickDeal);
            }
        }
    }

    /**
     * Any family detail update, such as name, location or rooms, is passed to the view manager;
     * the parameters themselves are not used.
     */
    private OnFamilyCompleteListener mOnFamilyCompleteListener = new OnFamilyCompleteListener() {
        @Override
        public void onFamilyUpdated(long homeId, String name, double lon, double lat, String geoName, List<String> roomList) {
            mHomeListViewManager.onFamilyUpdated();
        }
    };

    /**
     * After leaving a family, the family list is re-requested so the observer can pick the next
     * family or report none.
     */
    private OnLeaveFamilyListener mOnLeaveFamilyListener = new OnLeaveFamilyListener() {
        @Override
        public void onLeaveFamily(long homeId) {
            requestAvailableFamilies();
        }
    };

    /**
     * Starts at 0, so the first item click without click data refreshes the cache; it is used only
     * by onItemClick.
     */
    private int mCountsFix = 0;

    public void getLocalDeviceList() {
        mModel.getLocalDeviceList();
    }

    public void queryDeviceAllowMaxNum(){
        mModel.queryDeviceAllowMaxNum();
    }

    /**
     * Returns whatever limit the model currently holds; queryDeviceAllowMaxNum asks the model to
     * query it.
     */
    public long getDeviceAllowMaxNum(){
        return mModel.getReachedTheLimitNum();
    }

    /**
     * Reports false when no model exists, unlike the model's own answer.
     */
    public boolean isInCurrentFamilyAdmin() {
        if (mModel != null) {
            return mModel.isInCurrentFamilyAdmin();
        } else {
            return false;
        }
    }

    @Override
    public void onItemLongPressed(HomeItemUIBean itemUIBean) {
        // Members with a role of 0 or lower get a notice dialog; long-press reordering needs a
        // positive role.
        if (getCurrentHomeRole() <= 0) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getResources().getString(R.string.ty_member_not_operate),
                    mActivity.getResources().getString(R.string.ty_contact_manager), new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
        } else {
            // The vibration happens before the null check, so a null item still vibrates but opens
            // nothing.
            VibrateUtil.shake();
            if (itemUIBean == null) {
                return;
            }
            // Opens the order screen focused on the pressed item's id within the cached family,
            // with the holder's room id or null.
            mRouterPresenter.gotoClientOrderActivity(mModel.getCurrentCacheFamilyId(), itemUIBean.getId(), getRoomIdHolder() != null ? getRoomIdHolder().getRoomId() : null);
        }
    }

}
