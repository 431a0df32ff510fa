/*
 * Runs the camera settings screen for one device id: it builds a CameraSettingModel, shows that
 * model's item list, and turns user actions into model calls, confirm dialogs or navigation to
 * other screens. Item clicks pass through a PanelActionIntercept, and only after it lets them
 * continue does the model's onOperateClickItem run. The model is given mHandler, and each message
 * handled here is dispatched by msg.what in handleMessage, which hides any loading view first,
 * then refreshes the list, opens a screen, shows a toast or dialog, and finally passes the message
 * to the base class. The share check and the cloud storage URL lookup use their own network
 * helpers, which onDestroy releases together with the model.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.intercept.IPanelActionIntercept;
import com.tuya.smart.camera.base.intercept.InterceptCallback;
import com.tuya.smart.camera.base.intercept.PanelActionIntercept;
import com.tuya.smart.camera.base.utils.CameraUIThemeUtils;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraDisplayAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraIPCGateWayActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightVisionModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSirenAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraVideoLayoutActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraVoiceVolumeAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraWorkModeActivity;
import com.tuya.smart.ipc.panelmore.model.CameraSettingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.business.PanelMoreBusiness;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

/*
 *  OTA
 *  设备分享
 *  设备重命名
 *  设备移除
 * */
public class CameraSettingPresenter extends BasePanelMorePresenter {

    private static final String TAG = "CameraSettingPresenter";//日志TAG
    /**
     * Named forms of 2 and 3: they label the MID and HIGH cases in setPIRValue, and 2 is also the
     * hdType sent to the help center.
     */
    private static final int CASE_VALUE_2 = 2;
    private static final int CASE_VALUE_3 = 3;
    /**
     * Bundle keys used when handleMessage opens the help-center screen.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_HDMSG = "hdMsg";
    /**
     * Request codes for screens opened for a result: 30001 covers motion monitoring and ONVIF,
     * 30002 covers sound check and PIR, so a returned result only tells which of those two pairs
     * it came from.
     */
    public static final int BACK_COD_FOR_MONITOR = 30001;
    public static final int BACK_CODE_FOR_SOUND_CHECK = 30002;
    private String mDevId;
    private Context mContext;
    private ICameraSettingView mView;
    private ICameraSettingModel mModel;
    private IPanelActionIntercept mPanelActionIntercept;
    /**
     * Scheme plus app domain taken from the last cloud URL entry keyed "ipc"; it persists across
     * fetches, so a reply without such an entry reuses whatever an earlier fetch stored.
     */
    private String ipcUrl = "";
    /**
     * Reported to the calling activity by exitNormal under the extra_has_formart_sdcard key.
     */
    private boolean mHasFormatSdcard = false;

    /**
     * Cloud URL requester; a new one replaces this field on each getCloudStorageUrl click, so
     * onDestroy releases only the latest.
     */
    HBusiness hBusiness = null;
    /**
     * Set by renameTitle so the next 2070 message shows a success toast; cleared by 2070 or 1205,
     * so name updates not started from this presenter refresh silently.
     */
    private boolean localRequest;

    /**
     * Created lazily by the first share check and reused afterwards; cancelled and destroyed in
     * onDestroy.
     */
    private PanelMoreBusiness mPanelBusiness;

    /**
     * devId identifies the device for every model call and every screen opened from here; the view
     * receives its first item list before the constructor returns.
     */
    public CameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context);
        this.mDevId = devId;
        // A null id makes ActivityUtils.finishCamera() run, but construction does not return
        // early, so the model is still built with that null id.
        if (devId == null) {
            ActivityUtils.finishCamera();
        }
        mContext = context;
        mView = view;
        mPanelActionIntercept = new PanelActionIntercept();
        // The model receives mHandler so it can post messages; setModel then hands the same model
        // to the base presenter.
        mModel = new CameraSettingModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public String getDevId() {
        return mDevId;
    }

    /**
     * Central dispatcher for handler messages: each code maps to one action, and codes not listed
     * fall through to the default branch and are left to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Done for every message, so any loading view shown by publishPIR, unBindShareDevice or
        // renameTitle closes when the next message of any code arrives.
        mView.hideLoading();
        switch (msg.what) {
            // Codes 1203, 2071, 1402, 1405 and 1407 all just redraw the list from the model's
            // current data.
            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 2071:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1200:
                mView.exit(11102);
                break;
            case 1201:
                removeDevFail(msg);
                break;
            case 1413:
                UrlRouterUtils.gotoCameraTimeZoneSettingActivity(mContext, mDevId);
                break;
            case 1226:
                mView.gotoActivity(CameraSettingBellChimeActivity.gotoSettingBellChimeActivity(mDevId, mContext));
                break;
            // Toasts success only when the rename was started here by renameTitle, then asks the
            // model to reload the device name in either case.
            case 2070:
                if (localRequest) {
                    ToastUtil.shortToast(mContext, R.string.success);
                    localRequest = false;
                }
                mModel.updateDeviceName();
                break;
            case 1205:
                localRequest = false;
                break;
            // Here msg.arg1 is used as a string resource id; showRenameDialog posts this code with
            // its length and empty-name messages.
            case 1000001:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            // msg.obj must be a Boolean; a null obj would fail when it is unboxed.
            case 1401:
                setOfflineNotice((boolean) msg.obj);
                break;
            case 1402:
                versionCheckSuccCallback(msg);
                break;
            case 1404:
                mView.showToast(R.string.fail);
                break;
            case 1403:
                mView.showToast(R.string.ty_network_error);
                break;
            case 1030:
                handleOfflineSet(msg);
                break;
            case 1216:
                showUnBindDialog();
                break;
            case 1217:
                showUnBindShareDeviceDialog();
                break;
            case 1206: {
                UrlRouterUtils.gotoDeviceRename(mContext, getDevId(), getDeviceName());
            }
            break;
            case 1207:
                gotoDevShareUserActivity();
                break;
            case 1208:
                UrlRouterUtils.gotoDeviceInfo(mContext, mModel.getDevId());
                break;
            // 意见反馈
            case 1214:

                // Opens the help center in feedback mode for this device, with the device name as
                // title, hdType 2 and an empty hdMsg.
                Bundle bundle = new Bundle();
                bundle.putString("hdId", mModel.getDevId());
                bundle.putString(EXTRA_TITLE, mModel.getDeviceName());
                bundle.putString("extra_from", "choose_feedback");
                bundle.putInt("hdType", CASE_VALUE_2);
                bundle.putString(EXTRA_KEY, "categorieLast");
                bundle.putString(EXTRA_HDMSG, "");
                UrlRouterUtils.gotoActivity(mContext, bundle, "helpCenter");
                break;
            case 1209:
                // The service is looked up at run time; if none is registered the tap does
                // nothing.
                PersonalService manager = (PersonalService) MicroServiceManager.getInstance().findServiceByInterface(PersonalService.class.getName());
                if (manager != null) {
                    UrlRouter.execute(mContext, manager.getEchoUrl(mContext.getString(R.string.menu_title_echo)));
                }
                break;
            case 1210:
                mView.gotoActivity(CameraFunctionActivity.getGotoFunctionActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1234: // 夜视模式
                chooseNightVisionMode();
                break;
            case 1230:
                chooseNightMode();
                break;
            case 1218:
                mView.gotoActivity(CameraSoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case 1211:
                mView.gotoActivity(CameraMotionMonitorActivity.getGotoMovementCheckActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            case 1212:
                UrlRouterUtils.gotoOldCameraMotionActivity(mContext, mModel.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1213:
                mView.gotoActivity(CameraStorageCardActivity.getStorageCardActivityIntent(mDevId, mContext));
                break;
            case 1215:
                UrlRouterUtils.gotoCameraApPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1223:
                handleGoToCloudStorge();
                break;
            case 1220:
                // The PIR screen reuses the sound-check request code, so its result arrives under
                // 30002 as well.
                mView.gotoActivity(CameraPIRActivity.getGotoPIRActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case 1228:
                handleDevPosition();
                break;
            case 1025:
                UrlRouterUtils.gotoOTAPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1232:
                UrlRouterUtils.gotoSceneManual(mContext, mModel.getDevId());
                break;
            case 1219:
                mView.gotoActivity(CameraElectricActivity.getCameraElectricActivityIntent(mDevId, mContext));
                break;
            case 1408:
                mView.gotoActivity(CameraIPCGateWayActivity.getGotoCameraIPCGateWayActivityIntent(mDevId, mContext));
                break;
            case 1235:
                mView.gotoActivity(CameraVoiceVolumeAdjustActivity.getGotoVoiceVolumeAdjustActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1233:
                UrlRouterUtils.gotoWifiSwitch(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1231:
                mView.gotoActivity(CameraWorkModeActivity.gotoCameraWorkModeActivityIntent(mDevId, mContext));
                break;
            case 1302:
                UrlRouterUtils.gotoCameraStationStorageActivity(mContext, mDevId);
                break;
            case 1414:
                UrlRouterUtils.gotoDoorbellRemoteUnlockActivity(mContext, mDevId);
                break;
            case 1225:
                // Type 0 restarts the camera itself; code 1310 below passes type 1, which
                // restartDevice sends to the station restart instead.
                showRestartDialog(0);
                break;
            case 1410:
                mView.gotoActivity(CameraOnVifActivity.cameraOnVifActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            case 1310:
                showRestartDialog(1);
                break;
            case 1409:
                UrlRouterUtils.gotoCameraCloudDiskActivity(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1111:
                mView.gotoActivity(CameraDisplayAdjustActivity.gotoCameraDisplayAdjustActivity(mDevId, mContext));
                break;
            case 1112:
                mView.gotoActivity(CameraSirenAdjustActivity.gotoCameraSirenAdjustActivity(mDevId, mContext));
                break;
            case 1113:
                mView.gotoActivity(CameraVideoLayoutActivity.gotoCameraVideoLayoutActivity(mDevId, mContext));
                break;
            case 1114:
                UrlRouterUtils.gotoCameraPresetPointActivity(mContext, mDevId);
                break;
            case 1405:
                updateSettingData();
                break;
            case 1407:
                updateSettingData();
                break;
            default:

        }

        // The base class always sees the message too, and its return value becomes this method's
        // result.
        return super.handleMessage(msg);
    }

    private void chooseNightVisionMode() {
        mView.gotoActivity(CameraNightVisionModeActivity.getGotoNightVisionModeActivityIntent(mDevId, mContext));
    }

    /**
     * arg1 of 0 means the request succeeded; any other value, or a success with no bean, shows the
     * same failure toast.
     */
    private void handleOfflineSet(Message msg) {
        if (msg.arg1 == 0) {
            UpdateOffLineBean bean = ((UpdateOffLineBean) msg.obj);
            if (bean == null) {
                ToastUtil.shortToast(mContext, R.string.ty_activator_status_change_failure);
            } else {
                // A successful change with status false shows nothing; only status true shows the
                // warning text in a confirm dialog.
                if (bean.isStatus()) {
                    String warnText = bean.getWarnText();
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                            mContext, null, warnText);
                }
            }
        } else {
            ToastUtil.shortToast(mContext, R.string.ty_activator_status_change_failure);
        }
    }

    private void setOfflineNotice(boolean b) {
        mModel.setOfflineNotice(b);
    }

    private void chooseNightMode() {
        mView.gotoActivity(CameraNightModeActivity.getGotoNightModeActivityIntent(mDevId, mContext));
    }

    private void handleGoToCloudStorge() {
        getCloudStorageUrl();
    }

    /**
     * Opens the room picker preselected with the device's current room, read from the home SDK's
     * cached data.
     */
    private void handleDevPosition() {
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(mDevId);
        // A device with no room sends -1 as its room id.
        long currentRoomId = roomBean == null ? -1 : roomBean.getRoomId();
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_deviceid", mModel.getDevId());
        intent.putExtra("intent_action_roomid", currentRoomId);
        // mContext must be an Activity here, or the cast throws ClassCastException; the screen is
        // started with request code 0.
        com.tuyasmart.stencil.utils.ActivityUtils.startActivity((Activity) mContext, intent, 0, false);
    }

    /**
     * Both buttons close the dialog by returning true; only confirm triggers the restart, and type
     * is passed through unchanged to restartDevice.
     */
    private void showRestartDialog(final int type) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ipc_restart_device_comfirm), "",
                mContext.getString(R.string.ty_confirm), mContext.getString(R.string.ty_cancel), true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        restartDevice(type);
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }
                }
        );
    }

    /**
     * Exits with 11103 right after issuing the restart, without waiting for any result from the
     * model.
     */
    private void restartDevice(int type) {
        if (type == 0) {
            mModel.restartDevice();
        } else {
            mModel.restartStationDevice();
        }
        mView.exit(11103);
    }

    /**
     * Public so callers outside the handler, such as the view after a returned result, can force
     * the same list redraw used by several message codes.
     */
    public void updateSettingData() {
        mView.updateSettingList(mModel.getListShowData());
    }


    /**
     * 去掉共享设备
     */
    private void showUnBindShareDeviceDialog() {
        // Confirm removes the share through unBindShareDevice; cancel only closes the dialog.
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.device_confirm_removeshare), "",
                mContext.getString(R.string.ty_confirm), mContext.getString(R.string.ty_cancel), true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        unBindShareDevice();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }
                }
        );
    }

    private void unBindShareDevice() {
        // The loading view stays up until the next handler message, whatever its code, reaches
        // handleMessage.
        mView.showLoading();

        mModel.removeShareDevice();
    }

    /**
     * msg.obj should be a Result; its code and text are joined with no separator, so code "E1"
     * with text "Timeout" shows "E1Timeout". A null obj shows the generic failure string.
     */
    private void removeDevFail(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtil.shortToast(mContext, result.getErrorCode() + result.getError());
        } else {
            ToastUtil.shortToast(mContext, R.string.fail);
        }
    }

    /**
     * The message content is ignored; a successful version check only redraws the list.
     */
    private void versionCheckSuccCallback(Message message) {
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * 获取PIR的值
     */
    public int getPIRValue() {
        return mModel.getPIRValue();
    }

    /**
     * Maps a 0 to 3 index onto PIRMode: 0 CLOSE, 1 LOW, 2 MID, 3 HIGH. The value is only stored in
     * the model; publishPIR sends it.
     */
    public void setPIRValue(int workMode) {
        switch (workMode) {
            case 0:
                mModel.setPIRValue(PIRMode.CLOSE);
                break;
            case 1:
                mModel.setPIRValue(PIRMode.LOW);
                break;
            case CASE_VALUE_2:
                mModel.setPIRValue(PIRMode.MID);
                break;
            case CASE_VALUE_3:
                mModel.setPIRValue(PIRMode.HIGH);
                break;
            // Any other index is ignored and leaves the model's PIR value unchanged.
            default:
                break;
        }
    }

    /**
     * Shows loading before publishing; handleMessage hides it when the model's next message
     * arrives.
     */
    public void publishPIR() {
        mView.showLoading();
        mModel.publishPIR();
    }

    /**
     * The interceptor decides whether the click proceeds; if it never calls onContinue, the model
     * is not told and nothing happens.
     */
    public void onClick(final String id) {
        mPanelActionIntercept.isInterceptClick(id, new InterceptCallback() {
            @Override
            public void onContinue() {
                mModel.onOperateClickItem(id);
            }
        });
    }

    /**
     * Switches skip the interceptor and go straight to the model with the new state.
     */
    public void onSwitch(String id, boolean nowValue) {
        mModel.onOperateSwitchItem(id, nowValue);
    }

    /**
     * All third-party links share the fixed intercept id "onThirdSupportClick", so the interceptor
     * cannot tell one link from another.
     */
    public void onThirdSupportClick(final String url) {
        mPanelActionIntercept.isInterceptClick("onThirdSupportClick", new InterceptCallback() {
            @Override
            public void onContinue() {
                UrlRouter.execute(mContext, url);
            }
        });
    }

    /**
     * 共享设备
     */
    protected void gotoDevShareUserActivity() {
        // Guests are sent to the guest-info page and no share check is made.
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
            return;
        }

        ProgressUtils.showLoadingViewFullPage(mContext);
        if (mPanelBusiness == null) mPanelBusiness = new PanelMoreBusiness();
        mPanelBusiness.checkDeviceSupportShare(getDevId(), new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Integer integer, String errorMessage) {
                // The full-page loader is hidden on both outcomes before anything else happens.
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mContext, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Integer supportShareType, String errorMessage) {
                ProgressUtils.hideLoadingViewFullPage();

                // Any positive share type opens the share editor with that type; zero or negative
                // opens the "not supported" help page.
                if (supportShareType > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_devid", getDevId());
                    bundle.putString("intent_mode", "dev");
                    bundle.putInt("device_share_type", supportShareType);
                    // Asks the share editor not to finish the screen beneath it, so the user comes
                    // back to these settings.
                    bundle.putBoolean(PanelMorePresenter.NOT_FINISH_BEFORE_ACTIVITY, true);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_share_edit").putExtras(bundle));
                } else {
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "not_share_support_help"));
                }
            }
        });
    }

    /**
     * Only sets the result; it does not finish the activity, so the caller must still do that for
     * the result to be delivered.
     */
    public void exitNormal(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", mHasFormatSdcard);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Fetches the cloud storage hosts, takes the "ipc" one, adds the device query, and opens it in
     * the hybrid web screen.
     */
    private void getCloudStorageUrl() {
        RXClickUtils.clickView(new RXClickUtils.IViewClick() {
            @Override
            public void onClick() {
                // A fresh requester each time replaces the previous reference, which is not
                // destroyed here.
                hBusiness = new HBusiness();
                hBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMessage) {
                        L.d(TAG, "Url get failure");
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));

                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMessage) {
                        // A null list is treated like a network failure: it shows the same toast
                        // and opens nothing.
                        if (cloudUrlBeans == null) {
                            ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                            L.d(TAG, "jsonObject get failure");
                            return;
                        }
                        // If several entries have the key "ipc", the last one wins.
                        for (CloudUrlBean cloudUrlBean : cloudUrlBeans) {
                            if ("ipc".equals(cloudUrlBean.getKey())) {
                                ipcUrl = "https://" + cloudUrlBean.getAppDomain();
                            }
                        }
                        // The same UUID fills both instanceId and deviceId; for an English locale,
                        // UUID abc and home 7 the suffix is
                        // "?instanceId=abc&deviceId=abc&lang=en&homeId=7".
                        String param = "?instanceId=" + getUuid() + "&deviceId=" + getUuid() + "&lang=" + Locale.getDefault().getLanguage()
                                + "&homeId=" + FamilyManagerUtils.getCurrentHomeId();
                        UrlRouterUtils.gotoCloudHybridActivity(ipcUrl + param);
                    }
                });
            }
        });

    }

    /**
     * Validates the typed name against the resource limit before renaming; mContext must be an
     * Activity for the cast.
     */
    private void showRenameDialog() {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext, mContext.getString(R.string.rename), "",
                mModel.getDeviceName(),
                mContext.getString(R.string.ty_cancel),
                mContext.getString(R.string.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String value) {
                        final int changeDeviceNameLimitId = R.integer.change_device_name_limit;
                        final int limit = mContext.getResources().getInteger(changeDeviceNameLimitId);
                        final int tooLongId = R.string.ty_modify_device_name_length_limit;
                        // With a limit of 20, a 21-character name posts the too-long message and
                        // an empty name posts the empty message; only lengths 1 to 20 reach
                        // renameTitle. Both errors travel through the handler as code 1000001.
                        if (value.length() > limit) {
                            mHandler.sendMessage(MessageUtil.getMessage(1000001, tooLongId));
                        } else if (value.length() == 0) {
                            final int emptyId = R.string.device_name_is_null;
                            mHandler.sendMessage(MessageUtil.getMessage(1000001, emptyId));
                        } else {
                            renameTitle(value);
                        }
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Marks the rename as local so the 2070 reply shows a success toast.
     */
    private void renameTitle(String title) {
        mView.showLoading();
        mModel.renameTitle(title);
        localRequest = true;
    }

    /**
     * Used twice in the cloud storage query string.
     */
    public String getUuid() {
        return mModel.getUUID();
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    /**
     * Confirm removes the device through unBindDevice; cancel only closes the dialog.
     */
    private void showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.cancel_connect),
                mContext.getString(R.string.device_confirm_remove), mContext.getString(R.string.ty_confirm),
                mContext.getString(R.string.ty_cancel), true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        unBindDevice();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }
                }
        );

    }

    /**
     * Unlike share removal, no loading view is shown; the outcome comes back as 1200 (exit) or
     * 1201 (failure toast).
     */
    private void unBindDevice() {
        mModel.removeDevice();
    }

    /**
     * Each time the screen returns to the front, the room position is refreshed and a firmware
     * version check runs, as long as a model exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mModel != null) {
            mModel.updateDevicePosition();
            mModel.checkVersion();
        }
    }

    /**
     * Releases the model, the cloud URL requester and the share business before the base class
     * cleans up.
     */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        if (hBusiness != null) {
            hBusiness.onDestroy();
            hBusiness = null;
        }
        if (mPanelBusiness != null) {
            // Pending share requests are cancelled before the business is destroyed, so their
            // callbacks should not reach a destroyed screen.
            mPanelBusiness.cancelAll();
            mPanelBusiness.onDestroy();
        }
        // Called last, after this presenter's own helpers are released.
        super.onDestroy();
    }
}
