/*
 * Presenter for the smart-scene creation screen, which drives navigation to the condition, action,
 * edit and recommendation pages. At construction it clears the scene being edited in
 * SceneDataModelManager, registers on the SDK event bus and asks the model for the condition list.
 * The result comes back through mHandler into handleMessage, which sets the face-detect and door
 * flags and mMemberGoHome. Those values are later passed on to the condition page or as intent
 * extras to the smart edit page. Before opening pages, the methods check scene or manual count
 * limits through the interactor, and onDestroy must be called to unregister from the bus and
 * release the model.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.DeleteRecommandEvent;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.model.DeleteRecommandModel;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.manager.SceneActivityManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.model.SmartCreataModel;
import com.tuya.smart.scene.main.view.ISmartCreateView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartCreataPresenter extends BasePresenter implements SceneTaskRefreshEvent, SceneConditionRefreshEvent, ScenePageCloseEvent, DeleteRecommandEvent {
    private SmartCreataModel mModel;
    private ISmartCreateView mSmartCreateView;
    private Activity mAc;
    /**
     * Starts false and only ever becomes true in handleMessage, so it stays false until the
     * condition list has loaded.
     */
    private boolean isShowFaceDetect;
    private boolean isShowDoorReconition;
    private final SmartCreatInteractor mSmartCreatInteractor;

    public static final int ACTION_EXECUTE_DEVICE = 1;
    public static final int ACTION_EXECUTE_SMART = 2;
    public static final int ACTION_SEND_MESSAGE = 3;
    public static final int ACTION_DELAY = 4;
    /**
     * handleMessage reads the condition-list result under these two codes, with a Result in
     * msg.obj.
     */
    public static final int WHAT_CONDITIONS_SUC = 5001;
    public static final int WHAT_CONDITIONS_FAIL = 5002;
    /**
     * The last type-11 wrapper in the loaded condition list. It stays null until
     * WHAT_CONDITIONS_SUC arrives and is handed to the condition page as it stands.
     */
    private ConditionBeanWrapper mMemberGoHome;

    public SmartCreataPresenter(Activity ac, ISmartCreateView view) {
        mAc = ac;
        mSmartCreateView = view;
        // 清理一下数据
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(new SmartSceneBean());
        mModel = new SmartCreataModel(ac, mHandler);
        // Needed so the onEvent and onEventMainThread handlers below get called; onDestroy undoes
        // it.
        TuyaSdk.getEventBus().register(this);
        // handleMessage later reads the loaded list under WHAT_CONDITIONS_SUC or
        // WHAT_CONDITIONS_FAIL.
        mModel.getConditionList();

        SmartResporityImpl resporityImp = new SmartResporityImpl(ac, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(resporityImp);

    }

    public void gotoConditionActivity(int contionType) {
        // 如果超过层数告诉ui
        if (mSmartCreatInteractor.checkSceneIsInLimit()) {
            mSmartCreateView.showExceedSceneNumLimitView();
            return;
        }
        // mMemberGoHome is passed even when it is still null because the list has not loaded yet.
        SceneActivityManager.getInstance().gotoConditionActivity(mAc, contionType, "", mMemberGoHome);
    }

    public void gotoActionActivity(String actionType) {
        // 先跳转智能执行页
        SceneActivityManager.getInstance().gotoActionActivity(mAc, actionType, "", true);
    }

    public void saveManualCondition() {

        // 如果超过层数告诉ui
        if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
            mSmartCreateView.showExceedManualNumLimitView();
            return;
        }
        SceneCondition condition = new SceneCondition();
        // 99 is the entity type that gotoEditSceneActivity sends to the manual limit check.
        condition.setEntityType(99);
        SceneConditionManager.getInstance().sceneConditionCreate(null, condition);
        mSmartCreateView.showConditionView();

    }

    public void gotoRecommendDetailActivity(SmartSceneBean smartBean) {
        Intent intent = new Intent(mAc, RecommandActivity.class);
        // A null bean gets neither branch and is sent without a "recommand_type" extra. No or
        // empty conditions become one type-99 condition, and the bean is marked top, stored as the
        // current edit and sent as type 0. Two or more conditions, or one that is not type 99,
        // give type 1 with the bean enabled. A single type-99 condition falls through with no type
        // extra.
        if (smartBean != null && (smartBean.getConditions() == null || smartBean.getConditions().isEmpty())) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            conditions.add(condition);
            smartBean.setConditions(conditions);
            smartBean.setTop(true);
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartBean);
            intent.putExtra("recommand_type", 0);
        } else if (smartBean != null && smartBean.getConditions() != null && (smartBean.getConditions().size() > 1 || (smartBean.getConditions().size() == 1 && smartBean.getConditions().get(0).getEntityType() != 99))) {
            smartBean.setEnabled(true);
            intent.putExtra("recommand_type", 1);
        }


        intent.putExtra("recommand_data", smartBean);
        ActivityUtils.startActivity(mAc, intent, 3, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_CONDITIONS_SUC:
                Result result = (Result) msg.obj;
                //  判断是否在执行界面展示人脸侦测和智能门锁ui
                List<ConditionBeanWrapper> list = (List<ConditionBeanWrapper>) result.getObj();
                // A later type-11 entry overwrites mMemberGoHome. The flags are only set to true
                // here, never cleared.
                for (ConditionBeanWrapper conBeanWrapper : list) {
                    if (conBeanWrapper.getEntityType() == 9) {
                        isShowFaceDetect = true;
                    }
                    if (conBeanWrapper.getEntityType() == 11) {
                        isShowDoorReconition = true;
                        mMemberGoHome = conBeanWrapper;
                    }
                }
                mSmartCreateView.showFaceDetectAndDoorReconition(isShowFaceDetect, isShowDoorReconition);
                break;
            case WHAT_CONDITIONS_FAIL:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mAc, result.getErrorCode(), result.getError());
                break;
        }
        // The base handler still runs for every message, including the two handled here.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps bus events from reaching the presenter while the model is
        // being torn down.
        TuyaSdk.getEventBus().unregister(this);
        mModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(SceneTaskRefreshModel event) {
        // 跳转智能编辑页
        Intent intent = new Intent();
        intent.putExtra("extra_isSmartCreate", true);
        intent.putExtra("extra_exist_faceDetect", isShowFaceDetect);
        intent.putExtra("extra_exist_doorreconition", isShowDoorReconition);
        // If no SceneEditService is registered, no edit page opens but the back call below still
        // runs.
        SceneEditService editService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (editService != null) {
            editService.gotoSmartEditActivity(mAc, intent, 0);

        }
        // UI 返回
        ActivityUtils.back(mAc, 3);
    }

    @Override
    public void onEvent(SceneConditionRefreshModel event) {
        mSmartCreateView.showConditionView();
    }

    public void gotoEditSceneActivity(SmartSceneBean smartBean) {
        if (smartBean == null) return;
        // Same defaulting as the recommendation path, but here the bean is not marked top.
        if (smartBean.getConditions() == null || smartBean.getConditions().isEmpty()) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            conditions.add(condition);
            smartBean.setConditions(conditions);
        }
        // 判断是否超过层数
        for (SceneCondition condition : smartBean.getConditions()) {
            if (condition.getEntityType() == 99) {
                // 如果超过层数告诉ui
                if (mSmartCreatInteractor.checkMaunalIsInLimit()) {
                    mSmartCreateView.showExceedManualNumLimitView();
                    return;
                }
            } else {
                if (mSmartCreatInteractor.checkSceneIsInLimit()) {
                    mSmartCreateView.showExceedSceneNumLimitView();
                    return;
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("extra_isSmartCreate", true);
        intent.putExtra("extra_exist_faceDetect", isShowFaceDetect);
        intent.putExtra("extra_exist_doorreconition", isShowDoorReconition);
        // The bean becomes the current edit only after every limit check has passed.
        SceneDataModelManager.getInstance().setCurEditSmartSceneBean(smartBean);
        SceneEditService editService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        if (editService != null) {
            editService.gotoSmartEditActivity(mAc, intent, 0);

        }
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        // Any other close type is ignored.
        if (event.getType() == 1999) {
            mAc.finish();
        }
    }

    @Override
    public void onEvent(DeleteRecommandModel event) {
        ToastUtil.shortToast(mAc.getApplicationContext(), R.string.ty_scene_recom_not_interest_toast);
    }
}
