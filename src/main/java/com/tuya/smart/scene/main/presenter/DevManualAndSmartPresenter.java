/*
 * Backs a screen that lists the manual scenes and automations linked to one device or group. The
 * scene lists arrive through SceneDataModelManager in getDevData and are stored in manualList and
 * smartList. The view is then filled from handleMessage, after a message to mHandler. Click,
 * switch and result handlers turn list positions into execution, editor launches or row updates
 * through IManualAndSmartView.updateList with the TYPE_* codes. getDevName can set a failure flag
 * that later stops getDevData from loading.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.scene.main.view.IManualAndSmartView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Timer;

public class DevManualAndSmartPresenter extends BasePresenter {

    /**
     * Activity used for toasts, dialogs and as the launcher for the scene editor screens.
     */
    private Activity context;
    private SceneListModel sceneListModel;


    /**
     * Decides how deviceId is resolved: as a device id string, or parsed as a long group id.
     */
    private boolean isGroup;
    /**
     * Set by getDevName when the device or group cannot be found; getDevData only sees it if
     * getDevName ran first.
     */
    private boolean idError = false;

    /**
     * Change codes passed to updateList so the view knows which list, manual or smart, changed and
     * how.
     */
    public static final int TYPE_SMART_CHANGE = 100;
    public static final int TYPE_MANUAL_DELETE = 101;
    public static final int TYPE_MANUAL_MODIFY = 102;
    public static final int TYPE_SMART_MODIFY = 103;
    public static final int TYPE_SMART_DELETE = 104;

    /**
     * Sent by getDevData's success callback so that the view update happens in handleMessage.
     */
    public static final int WHAT_MESSAGE_DATA_SUC = 22222;


    private IManualAndSmartView sceneAndAutoView;
    /**
     * Both lists stay null until getDevData succeeds, so clickPage, clickOption, clickSwitch,
     * checkEmpty and backAndUpdateList need a finished load first.
     */
    private List<SmartSceneBean> manualList;
    private List<SmartSceneBean> smartList;
    private String deviceId;
    private Timer mCommandTimer;




    public DevManualAndSmartPresenter(Activity activity, IManualAndSmartView sceneAndAutoView, boolean isGroup, String deviceId) {
        this.context = activity;
        this.sceneAndAutoView = sceneAndAutoView;
        this.deviceId = deviceId;
        // The model reports through the shared mHandler, so its messages (such as the 20003 error
        // case) also land in handleMessage.
        sceneListModel = new SceneListModel(activity, mHandler);

        this.isGroup = isGroup;

        mCommandTimer = new Timer();

    }



    /**
     * Returns the device or group name. If the lookup fails it returns an empty string, shows a
     * toast and marks idError.
     */
    public String getDevName() {
        String name = "";
        if (!isGroup) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (deviceBean == null) {
                ToastUtil.shortToast(context, R.string.scene_not_find_dev_info);
                idError = true;
                return name;
            } else {
                return deviceBean.getName();
            }
        } else {
            // For groups deviceId must be numeric; Long.parseLong throws NumberFormatException
            // otherwise.
            GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(deviceId));
            if (bean == null) {
                ToastUtil.shortToast(context, R.string.scene_not_find_dev_info);
                idError = true;
                return name;
            } else {
                return bean.getName();
            }
        }
    }

    /**
     * 只有是家庭管理员才可以设置场景
     */
    public boolean canModify() {
        HomeBean homeBean = null;
        // A home id of 0 leaves homeBean null, so canModify returns false.
        if (0 != SceneUtil.getHomeId()) {
            homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        }
        return homeBean != null && homeBean.isAdmin();
    }

    /**
     * A type of 2 selects the smart list and opens its editor; any other type executes the manual
     * scene at that position.
     */
    public void clickPage(int position, int type) {
        if(2==type){
            gotoEditSmartScene(smartList.get(position));
        }else {
            SceneClickExecuteManager.getInstance().onItemClick(context,manualList.get(position), 1, true,position);
        }
    }

    public void clickOption(int position) {
        gotoEditManualScene(manualList.get(position));
    }

    /**
     * Flips the enabled flag on the stored bean before calling updateSmartEnable, so the model
     * receives the new state. The row is then refreshed with TYPE_SMART_CHANGE.
     */
    public void clickSwitch(int position) {
        SmartSceneBean bean = smartList.get(position);
        if (null == bean) {
            return;
        } else {
            if (bean.isEnabled()) {
                bean.setEnabled(false);
            } else {
                bean.setEnabled(true);
            }
            smartList.set(position, bean);
            sceneListModel.updateSmartEnable(bean);
            sceneAndAutoView.updateList(position, smartList.get(position), TYPE_SMART_CHANGE);
        }
    }


    //测试空页面
    public void checkEmpty() {
        // Shows the empty page only when both lists are empty; otherwise it leaves the view
        // unchanged.
        if (manualList.size() + smartList.size() == 0) {
            sceneAndAutoView.setNullPage();
        }
    }

    /**
     * If idError is already set, it shows the empty page without any request.
     */
    public void getDevData() {
        if (idError) {
            sceneAndAutoView.setNullPage();
            return;
        }

        SceneDataModelManager.getInstance().getDevSceneList(deviceId, new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuc(List<SmartSceneBean> manualSceneList, List<SmartSceneBean> smartSceneBeanList) {
                // Both lists are assigned before the message is sent, so handleMessage reads the
                // new data.
                manualList = manualSceneList;
                smartList = smartSceneBeanList;
                mHandler.sendEmptyMessage(WHAT_MESSAGE_DATA_SUC);


            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure only an error tip is shown; earlier lists and the view stay
                // unchanged.
                NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
            }
        });
    }

    /**
     * Applies the result of an edit screen. It reads the "type" and "SmartSceneBean" extras and
     * searches both lists by scene id. For example, an id found at manual index 4 with type 3
     * produces updateList(4, bean, TYPE_MANUAL_MODIFY). A missing "type" reads as 0, so nothing
     * changes.
     */
    public void backAndUpdateList(Intent data) {
        if (null == data || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        int type = bundle.getInt("type");
        SmartSceneBean bean = (SmartSceneBean) bundle.getSerializable("SmartSceneBean");
        if (bean == null) return;

        //type = 2为删除 ，3为修改
        int index = -1;
        for (int i = 0; i < manualList.size(); i++) {
            if (manualList.get(i).getId().equals(bean.getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0 && type == 2) {
            //删除
            sceneAndAutoView.updateList(index, bean, DevManualAndSmartPresenter.TYPE_MANUAL_DELETE);
        } else if (index >= 0 && type == 3) {
            //修改
            sceneAndAutoView.updateList(index, bean, DevManualAndSmartPresenter.TYPE_MANUAL_MODIFY);
        }

        // Resets index so a match in the manual list does not carry over into the smart list
        // search.
        index = -1;
        for (int i = 0; i < smartList.size(); i++) {
            if (smartList.get(i).getId().equals(bean.getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0 && type == 2) {
            //删除
            sceneAndAutoView.updateList(index, bean, DevManualAndSmartPresenter.TYPE_SMART_DELETE);
        } else if (index >= 0 && type == 3) {
            //修改
            sceneAndAutoView.updateList(index, bean, DevManualAndSmartPresenter.TYPE_SMART_MODIFY);
        }


    }


    /**
     * Returns true if deviceId appears as any condition's entity or any action's target. Group
     * actions count when the device is a member of the group.
     */
    public boolean checkExist(SmartSceneBean bean) {
        if (bean.getConditions() != null) {
            for (SceneCondition condition : bean.getConditions()) {
                if (condition.getEntityId().equals(deviceId)) {
                    return true;
                }
            }
        }
        if (bean.getActions() != null) {
            for (SceneTask action : bean.getActions()) {
                // Group membership is expanded only for "deviceGroupDpIssue" actions, and only
                // when deviceId resolves to a device.
                if (TextUtils.equals("deviceGroupDpIssue", action.getActionExecutor()) && TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) != null) {
                    String category = action.getEntityId();
                    // For these actions the entity id is treated as a numeric group id.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(category));
                    if (groupBean == null) {
                        // An unknown group is skipped, with no direct id comparison for that
                        // action.
                        continue;
                    } else {
                        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                        for (DeviceBean deviceBean : deviceBeans) {
                            if (TextUtils.equals(deviceBean.getDevId(), deviceId)) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (action.getEntityId().equals(deviceId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns true for every message, so none falls through to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_MESSAGE_DATA_SUC:
                if (manualList.size() + smartList.size() == 0) {
                    sceneAndAutoView.setNullPage();
                } else {
                    // The list codes 1 and 2 match the type values that clickPage expects.
                    sceneAndAutoView.setRecycler(manualList, 1);
                    sceneAndAutoView.setRecycler(smartList, 2);
                }
                break;
            // Result messages under this code carry a Result, whose error code and text become a
            // tip.
            case 20003:
                if (msg.obj != null) {
                    Result result = (Result) msg.obj;
                    NetworkErrorHandler.showErrorTip(context, result.getErrorCode(), result.getError());
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * 进行情景的编辑
     */
    public void gotoEditManualScene(SmartSceneBean sceneMenuBean) {
        // Does nothing for a null argument or when the id has no cached SmartSceneBean. Otherwise
        // it sets that bean as the current edit target before opening the manual editor with
        // request code 909.
        if (sceneMenuBean == null) {
            return;
        }
        SmartSceneBean tempSmartBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneMenuBean.getId());

        if(tempSmartBean==null){
            return;
        }
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(tempSmartBean);
        SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (null != sceneEditService) {
            Intent intent = new Intent();
            intent.putExtra("imageUri", sceneMenuBean.getBackground());
            sceneEditService.gotoManulEditActivity(context,intent,909);
        }
    }


    public void showNoPermissionDialog() {
        FamilyDialogUtils.showConfirmDialog(context, context.getResources().getString(R.string.ty_member_not_operate),
                context.getResources().getString(R.string.ty_contact_manager),
                context.getResources().getString(R.string.got_it),
                null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        sceneListModel.onDestroy();
        if (null != mCommandTimer) {
            mCommandTimer.cancel();
        }
    }

    /**
     * A cached scene opens the smart editor at once. Otherwise the full detail is fetched first,
     * and nothing happens when the id is unknown.
     */
    public void gotoEditSmartScene(SceneMenuBean sceneMenuBean) {
        if (sceneMenuBean == null) {
            return;
        }
        SmartSceneBean tempSmartBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneMenuBean.getId());
        SceneEditService sceneEditService = (SceneEditService) MicroServiceManager.getInstance()
                .findServiceByInterface(SceneEditService.class.getName());
        if (tempSmartBean != null) {
            if (tempSmartBean.isCached()) {
                SceneDataModelManager.getInstance().setCurEditSmartSceneBean(tempSmartBean);
                if (sceneEditService != null) {
                    sceneEditService.gotoSmartEditActivity(context, new Bundle(), 909);
                }
            } else {
                // After the fetch, the current edit bean is the fetched one, not the cached entry
                // looked up above.
                SceneDataModelManager.getInstance().getSceneDetail(tempSmartBean.getId(), new SceneCacheDataManager.SceneDataDetailRequestListener() {
                    @Override
                    public void onSuc(SmartSceneBean sceneBean) {
                        ProgressUtils.hideLoadingViewFullPage();
                        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
                        if (sceneEditService != null) {
                            sceneEditService.gotoSmartEditActivity(context, new Bundle(), 909);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // The full-page loading view is hidden in both callbacks, so neither
                        // outcome leaves it showing.
                        ProgressUtils.hideLoadingViewFullPage();
                        NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
                    }
                });
            }
        }
    }
}
