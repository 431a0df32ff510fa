/*
 * Shared presenter logic for creating and editing a scene. It reads launch extras from the hosting
 * activity's intent, sends condition and action edits to activities supplied by looked-up scene
 * services, and reacts to result messages that arrive through handleMessage. A subclass supplies
 * the model through getDataModel, which the constructor calls, and implements saveScene. The
 * instance registers on the SDK event bus in the constructor and unregisters in onDestroy. Bus
 * events about conditions, tasks and effective periods refresh the view's lists and set hasUpdate,
 * which hasSceneEdit reports. initView must run after construction, because it sets the mode flags
 * (isSmartCreate, isRnZigbee, gateway id) that later save, delete and device-choice steps read.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.event.AddSceneListEvent;
import com.tuya.smart.scene.base.event.AddSceneNoticeTaskEvent;
import com.tuya.smart.scene.base.event.SceneConditionRefreshEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneFaceConditionsGetEvent;
import com.tuya.smart.scene.base.event.SceneTaskRefreshEvent;
import com.tuya.smart.scene.base.event.UpdateEffectivePeriodEvent;
import com.tuya.smart.scene.base.event.model.AddSceneListTaskEventModel;
import com.tuya.smart.scene.base.event.model.AddSceneNoticeTaskventModel;
import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;
import com.tuya.smart.scene.base.manager.SceneActivityManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.impl.SmartCreatInteractorImpl;
import com.tuya.smart.scene.main.presenter.SceneListPresenter;
import com.tuya.smart.scene.precondition.api.PreconditionService;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.utils.FamilyToastUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Abstract base for the scene create and edit presenters. It implements seven scene event
 * interfaces, so once it is registered in the constructor, bus events for any of them reach the
 * onEvent handlers below.
 */
public abstract class BaseScenePresenter extends BasePresenter implements AddSceneListEvent, SceneModifyActionEvent, AddSceneNoticeTaskEvent,
        SceneConditionRefreshEvent, SceneTaskRefreshEvent, UpdateEffectivePeriodEvent, SceneFaceConditionsGetEvent {

    /**
     * When true, addSceneTask sends a "ruleEnable" request as "ruleTrigger" instead. It is set
     * only through setMaunalCondition.
     */
    protected boolean isMaunalCondition = false;
    public static final String EXTRA_KEY_SCENE_PRECONDITIONS = "scene_preconditions";
    public static final String EXTRA_KEY_SCENE_DATA = "scene_data";
    public static final String EXTRA_KEY_SCENE_MAP_DATA = "scene_map_data";
    /**
     * True when the intent carries isAutoType or extra_isSmartCreate, or when the launching device
     * is a Zigbee sub-device. It decides between showing the bottom save button and loading the
     * condition list, and it gates the enable dialog after a scene is created.
     */
    protected boolean isSmartCreate;
    /**
     * Value of the "isAutoType" extra, or -1 when it is absent. Value 2 prefills a task, 4
     * prefills a condition, and only these two values trigger createAutoSuc after enabling an
     * automation.
     */
    private int mAutoType;
    /**
     * Set in initView when the launching device, or a local task of a panel-bound scene being
     * edited, is a Zigbee sub-device. It hides the Zigbee condition entry, forwards the gateway to
     * the device chooser and triggers createZigbee(false) when creation fails.
     */
    protected boolean isRnZigbee;
    /**
     * Copied from the create_scene_is_all_devices extra and forwarded unchanged to the device
     * chooser in gotoZigbeeDeivce.
     */
    protected boolean isAllDevices;
    /**
     * Entity type codes compared in editCondition to choose which editor screen opens.
     */
    public static final int ENTITY_TYPE_DEVICE = 1;
    public static final int ENTITY_TYPE_WEATHER = 3;
    public static final int ENTITY_TYPE_TIMER = 6;
    public static final int ENTITY_TYPE_PIR = 7;
    /**
     * Message codes switched on in handleMessage. Each is expected to carry a Result in msg.obj,
     * except WHAT_ZIGBEE_EDIT_SHOW_EMPTY and WHAT_PRELOAD_SCENE_SUC.
     */
    public static final int MSG_SCENE_CREATE_SUCC = 1102;
    public static final int MSG_SCENE_CREATE_FAIL = 1103;
    public static final int MSG_SCENE_DELETE_SUCC = 1104;
    public static final int MSG_SCENE_DELETE_FAIL = 1105;
    public static final int MSG_SCENE_MODIFY_SUCC = 1106;
    public static final int MSG_SCENE_MODIFY_FAIL = 1107;
    public static final int WHAT_ZIGBEE_VALIDATE = 1108;
    public static final int WHAT_ZIGBEE_RETRY = 1109;
    public static final int WHAT_ZIGBEE_VALIDATE_DELETE = 1110;
    public static final int WHAT_ZIGBEE_DELETE_RETRY = 1111;
    public static final int WHAT_ZIGBEE_EDIT_SHOW_EMPTY = 1112;

    /**
     * Further handleMessage codes: condition extras, automation enable results and scene
     * preloading results.
     */
    public static final int WHAT_CONDITION_ALL_SUC = 1120;
    public static final int WHAT_ENABLE_AUTO_SUC = 1121;
    public static final int WHAT_ENABLE_AUTO_FAIL = 1122;
    public static final int WHAT_PRELOAD_SCENE_SUC = 1131;
    public static final int WHAT_PRELOAD_SCENE_FAIL = 1132;
    /**
     * Looked up in the constructor. Every use checks it for null first, so analytics are skipped
     * when no service is found.
     */
    private StatService statService;

    protected Activity mContext;
    protected ISceneEditView mView;
    protected IBaseSceneModel mModel;
    /**
     * Scene background list taken from SceneDataModelManager in initView, with
     * SceneListPresenter.defualtBgs as the fallback for Zigbee creation.
     */
    private List<String> mDefaultBg;
    /**
     * Mesh id of the Zigbee sub-device found in initView. gotoZigbeeDeivce passes it as the "gwId"
     * extra.
     */
    private String mGatewayId;
    private AbsSceneConditionService mSceneConditionService;
    private AbsSceneActionService mSceneActionService;
    /**
     * Starts from the intent extra in initView and is overwritten when a WHAT_CONDITION_ALL_SUC
     * message arrives.
     */
    private boolean isExistFaceDetect;
    private boolean isExistDoorreconition;

    /**
     * getDataModel is a subclass hook called from this constructor, so a subclass implementation
     * runs before the subclass's own field initialisers and must not depend on them.
     */
    public BaseScenePresenter(Activity context, ISceneEditView view) {
        super(context);
        mContext = context;
        mView = view;
        // The model is fetched first, because initView and every edit method read mModel.
        mModel = getDataModel();
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        mSceneConditionService = (AbsSceneConditionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
        mSceneActionService = (AbsSceneActionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneActionService.class.getName());
        // Registration makes events arrive as soon as construction finishes. onDestroy must run to
        // unregister, or the bus keeps referring to this presenter.
        TuyaSdk.getEventBus().register(BaseScenePresenter.this);
        // The repository is handed this presenter's handler. The interactor built on it backs
        // checkLimit.
        SmartResporityImpl repository = new SmartResporityImpl(mContext, mHandler);
        mSmartCreatInteractor = new SmartCreatInteractorImpl(repository);
    }

    /**
     * Read by addSceneTask only.
     */
    public void setMaunalCondition(boolean maunalCondition) {
        isMaunalCondition = maunalCondition;
    }

    /**
     * Assigned in the constructor body. It has no initialiser, so that assignment is its only
     * value.
     */
    private SmartCreatInteractorImpl mSmartCreatInteractor;


    /**
     * A maxCount of 0 checks the manual-scene limit, and any other value checks the general scene
     * limit; the number itself is not otherwise used. For example, checkLimit(0) calls
     * checkMaunalIsInLimit and checkLimit(5) calls checkSceneIsInLimit.
     */
    public boolean checkLimit(int maxCount) {
        if (maxCount == 0) {
            return mSmartCreatInteractor.checkMaunalIsInLimit();
        }
        return mSmartCreatInteractor.checkSceneIsInLimit();
    }

    /**
     * Implemented by each subclass; checkSceneIsOk is available to validate name, tasks and
     * condition conflicts first.
     */
    public abstract void saveScene();


    /**
     * Returns true for every code handled here and passes any other code to the base presenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case MSG_SCENE_CREATE_SUCC:
                result = (Result) msg.obj;
                SceneBean bean = (SceneBean) result.getObj();
                // Caches the new scene in the shared scene map, keyed by its id and wrapped as a
                // SmartSceneBean, before any screen closes.
                SceneDataModelManager.getInstance().getSceneBeanMap().put(bean.getId(), new SmartSceneBean(bean));
                List<SceneCondition> conditions = bean.getConditions();
                // The tab switch gets true when the scene has no conditions, or has exactly one
                // condition of entity type 99, the same single-condition form that
                // addSceneCondition(99) builds. Any other condition list sends false.
                if (conditions == null || conditions.isEmpty() || (conditions.size() == 1 && conditions.get(0).getEntityType() == 99)) {
                    SceneEventSender.sendSceneTabSwitch(true);
                } else {
                    SceneEventSender.sendSceneTabSwitch(false);
                }
                if (mModel.isRecommended()) {
                    SceneEventSender.sendAddSceneFromRecommand();
                }
                // Earlier screens in the create flow are asked to close before this one finishes.
                SceneEventSender.closeBeforeActivity();
                SceneEventSender.closeCreateActivity();

                new SceneActionBusiness().createZigbee(mContext, true);
                // The enable dialog appears only for smart creation with at least one condition
                // and a scene that is not recommended. Otherwise the activity returns result type
                // 1 and shows a save toast.
                if (isSmartCreate && bean.getConditions() != null && !bean.getConditions().isEmpty() && !mModel.isRecommended()) {
                    mView.showEnableDialog(bean.getId());
                } else {
                    backAndUpdateSceneList(null, 1);
                    FamilyToastUtil.showFaimlyToast(mContext.getApplicationContext(), R.string.save_success);
                }

                break;
            case MSG_SCENE_CREATE_FAIL:
                // Zigbee creation reports its failure through createZigbee(false). In every case
                // the save tap is re-enabled and the network error is shown.
                if (isRnZigbee) {
                    new SceneActionBusiness().createZigbee(mContext, false);
                }
                result = (Result) msg.obj;
                mView.setHasClickOnce(false);
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
            case MSG_SCENE_DELETE_SUCC:
                FamilyToastUtil.showFaimlyToast(mContext.getApplicationContext(), R.string.ty_del_scene_succ);
                result = (Result) msg.obj;
                // A delete result carries the deleted SmartSceneBean. It is returned to the caller
                // with result type 2 after the delete action is reported.
                SmartSceneBean smartSceneBean = (SmartSceneBean) result.getObj();
                new SceneActionBusiness().sceneDelete(mContext, smartSceneBean.getId());
                backAndUpdateSceneList(smartSceneBean, 2);
                break;
            case MSG_SCENE_DELETE_FAIL:
            // Delete and modify failures share one path: re-enable the save tap and show the error
            // text as a toast.
            case MSG_SCENE_MODIFY_FAIL:
                result = (Result) msg.obj;
                mView.setHasClickOnce(false);
                mView.showAttentionToast(result.getError());
                break;
            case MSG_SCENE_MODIFY_SUCC:
                FamilyToastUtil.showFaimlyToast(mContext.getApplicationContext(), R.string.save_success);
                result = (Result) msg.obj;
                SmartSceneBean smartSceneBean2 = (SmartSceneBean) result.getObj();
                // The conditions field is read directly and goes through the same tab-switch rule
                // as creation.
                List<SceneCondition> conditions1 = smartSceneBean2.conditions;
                if (conditions1 == null || conditions1.isEmpty() || (conditions1.size() == 1 && conditions1.get(0).getEntityType() == 99)) {
                    SceneEventSender.sendSceneTabSwitch(true);
                } else {
                    SceneEventSender.sendSceneTabSwitch(false);
                }
                new SceneActionBusiness().editAuto(mContext, smartSceneBean2.getId());
                // A modified scene is returned with result type 3.
                backAndUpdateSceneList(smartSceneBean2, 3);
                break;
            // Validation and retry results both hand their map to hideZigbeeView. The delete
            // variants below use hideZigbeeViewDelete.
            case WHAT_ZIGBEE_VALIDATE:
                result = (Result) msg.obj;
                Map objs = (Map) result.getObj();
                mView.hideZigbeeView(objs);
                break;
            case WHAT_ZIGBEE_RETRY:
                result = (Result) msg.obj;
                objs = (Map) result.getObj();
                mView.hideZigbeeView(objs);
                break;
            case WHAT_ZIGBEE_VALIDATE_DELETE:
                result = (Result) msg.obj;
                objs = (Map) result.getObj();
                mView.hideZigbeeViewDelete(objs);
                break;
            case WHAT_ZIGBEE_DELETE_RETRY:
                result = (Result) msg.obj;
                objs = (Map) result.getObj();
                mView.hideZigbeeViewDelete(objs);
                break;
            case WHAT_CONDITION_ALL_SUC:
                result = (Result) msg.obj;
                // The two keys match the intent extras that initView reads, so these values
                // replace the launch-time flags.
                Map<String, Object> extraProperty = (Map<String, Object>) result.getObj();
                Boolean hasFace = (Boolean) extraProperty.get("extra_exist_faceDetect");
                Boolean hasDoor = (Boolean) extraProperty.get("extra_exist_doorreconition");
                isExistFaceDetect = hasFace;
                isExistDoorreconition = hasDoor;
                break;
            case WHAT_ZIGBEE_EDIT_SHOW_EMPTY:
                mView.hideLoadingDialog();
                // Closes the loading dialog and posts an empty list event with code 30 on the SDK
                // bus.
                TuyaSdk.getEventBus().post(new EventSceneZigbeeModel(30, new ArrayList<>()));
                break;
            case WHAT_ENABLE_AUTO_SUC:
                result = (Result) msg.obj;
                String automationId = (String) result.getObj();
                // createAutoSuc is reported only for the intent-driven prefill flows (auto types 2
                // and 4).
                if (mAutoType == 2 || mAutoType == 4) {
                    new SceneActionBusiness().createAutoSuc(mContext, automationId);
                }
                break;
            case WHAT_ENABLE_AUTO_FAIL:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                if (mAutoType == 2 || mAutoType == 4) {
                    // On failure the flows for types 2 and 4 still report createAutoSuc with the
                    // model's scene id, but only when the scene has a non-empty id.
                    SmartSceneBean sceneBean = mModel.getSceneBean();
                    if (sceneBean != null && !TextUtils.isEmpty(sceneBean.getId())) {
                        new SceneActionBusiness().createAutoSuc(mContext, sceneBean.getId());
                    }
                }
                break;
            case WHAT_PRELOAD_SCENE_SUC:
                mView.preloadSceneDataSuccess();
                break;
            case WHAT_PRELOAD_SCENE_FAIL:
                result = (Result) msg.obj;
                mView.preloadSceneDataFailed(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Type codes used by handleMessage: 1 is created, 2 is deleted, 3 is modified. The bean is
     * null for creation. It differs from onlyBack only by first sending a UI update request.
     */
    private void backAndUpdateSceneList(SmartSceneBean smartSceneBean, int type) {
        EventSender.sendUIUpdateRequest();
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("SmartSceneBean", smartSceneBean);
        mContext.setResult(Activity.RESULT_OK, intent);
        mView.finishActivity();
    }

    /**
     * Sets the same result as backAndUpdateSceneList but sends no UI update request.
     */
    public void onlyBack(SmartSceneBean smartSceneBean, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("SmartSceneBean", smartSceneBean);
        mContext.setResult(Activity.RESULT_OK, intent);
        mView.finishActivity();
    }

    /**
     * Entity type 99 needs no screen. It replaces the whole condition list of the scene under edit
     * with one new condition of that type and broadcasts an update with index -1. Every other type
     * opens the condition activity for the current scene id.
     */
    public void addSceneCondition(int entityType) {
        if (entityType == 99) {
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            List<SceneCondition> conditions = new ArrayList<>();
            conditions.add(condition);
            SceneDataModelManager.getInstance().getCurEditSmartSceneBean().setConditions(conditions);
            SceneEventSender.updateSceneCondition(-1);
        } else {
            SceneActivityManager.getInstance().gotoConditionActivity(mContext, entityType, mModel.getSceneBean().getId());
        }
    }

    public void addSceneTask(String type) {
        // The rewrite applies only when the manual-condition flag is set, so the action picker
        // opens in trigger mode.
        if (isMaunalCondition && TextUtils.equals(type, "ruleEnable")) {
            type = "ruleTrigger";
        }
        // The action screen receives the current task list, the source type extra, the panel type
        // and whether the scene is bound to either panel kind.
        SceneActivityManager.getInstance().gotoActionActivity(mContext, type, mModel.getSceneBean().getId(), false, mModel.getAllSceneTaskList(), mContext.getIntent().getStringExtra("createSceneSourceType"), mModel.getSceneBean().getPanelType(), isBoundedPanel());
    }

    /**
     * Opens the effective-period screen for the current scene with request code 0. The result
     * comes back as an UpdateEffectivePeriodModel event.
     */
    public void chooseEffectivePeriod() {
        PreconditionService service = (PreconditionService) MicroServiceManager.getInstance().findServiceByInterface(PreconditionService.class.getName());
        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
        service.gotoEffectivePeriod(mContext, intent, 0);
    }

    /**
     * It has two paths. With an isAutoType extra, it forces smart creation and queues a one-item
     * prefill. Without one, it checks the launching device and the bound panel for Zigbee, picks a
     * background list and adjusts tips and the condition entry. Both paths then set the save mode,
     * the face and door flags and the analytics event.
     */
    public void initView() {
        mAutoType = mContext.getIntent().getIntExtra("isAutoType", -1);
        isSmartCreate = mContext.getIntent().getBooleanExtra("extra_isSmartCreate", false);
        if (mAutoType != -1) {
            isSmartCreate = true;
            // Posting to the handler defers the prefill until after initView returns. The save
            // button, flag reads and analytics below therefore run first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only values 2 and 4 prefill anything. Any other value besides -1 still
                    // counts as smart creation but adds nothing.
                    switch (mAutoType) {
                        case 2:
                            initTaskData();
                            break;
                        case 4:
                            initConditionData();
                            break;
                    }
                }
            });
        } else {
            boolean bindForPanel = false;
            boolean bindForPanelAi = false;
            String devId = mContext.getIntent().getStringExtra("devId");
            isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
            // A launching device that is a Zigbee sub-device supplies the gateway mesh id and
            // forces smart creation.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                if (deviceBean.isZigBeeSubDev()) {
                    mGatewayId = deviceBean.getMeshId();
                    isRnZigbee = true;
                    isSmartCreate = true;
                }
            }
            // Only an edit presenter with a loaded scene checks its tasks. For a panel-bound
            // scene, the first local task whose device is a Zigbee sub-device sets the Zigbee flag
            // and gateway, and the loop stops there.
            if (this instanceof SceneEditPresenter && mModel.getSceneBean() != null) {
                bindForPanel = mModel.getSceneBean().isBoundForPanel();
                bindForPanelAi = mModel.getSceneBean().isLocalLinkage();
                if (bindForPanel) {
                    List<SceneTask> allSceneTaskList = mModel.getAllSceneTaskList();
                    for (SceneTask sceneTask : allSceneTaskList) {
                        String entityId = sceneTask.getEntityId();
                        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                        if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                            boolean localSceneTask = SceneUtil.isLocalSceneTask(sceneTask);
                            if (localSceneTask) {
                                isRnZigbee = true;
                                mGatewayId = deviceBean.getMeshId();
                                break;
                            }
                        }
                    }
                }
            }

            // The fallback to SceneListPresenter's defaults applies only to Zigbee creation when
            // the shared list is null or empty.
            mDefaultBg = SceneDataModelManager.getInstance().getSceneBgs();
            if (isRnZigbee && (mDefaultBg == null || mDefaultBg.isEmpty()) && this instanceof SceneCreatePresenter) {
                mDefaultBg = SceneListPresenter.defualtBgs;
            }

            if (mModel.getSceneBean() != null) {
                mView.displaySceneImage(mModel.getSceneBean().getCoverColor(),
                        mModel.getSceneBean().getCoverIcon(), mModel.getSceneBean().getBackground());
            }
            String scourceType = mContext.getIntent().getStringExtra("createSceneSourceType");
            // The Zigbee condition entry is hidden for Zigbee scenes, panel-bound scenes, and any
            // launch that carries a source type.
            if (isRnZigbee || isBoundedPanel() || !TextUtils.isEmpty(scourceType)) {
                mView.hideZigeeCondition();
            }
            // Manual tips appear when the source type is "createScene", or when the scene is bound
            // to a panel whose panel type is not 1.
            boolean isPanelTips = TextUtils.equals(scourceType, "createScene");
            boolean isPanelTips2 = isBoundedPanel() && mModel.getSceneBean().getPanelType() != 1;
            if (isPanelTips || isPanelTips2) {
                mView.showManualTips();
            }
            // Smart tips are shown only for a local-linkage scene being edited, because
            // bindForPanelAi stays false on every other path.
            if (bindForPanelAi) {
                mView.showSmartTips();
            }
        }
        // Smart creation shows the bottom save button. Otherwise the model is asked for the
        // condition list.
        if (isSmartCreate) {
            mView.showBottomSave();
        } else {
            mModel.getConditionList();
        }
        // These reads run on both paths and set the face and door flags from the launch intent. A
        // later WHAT_CONDITION_ALL_SUC message can replace them.
        isExistFaceDetect = mContext.getIntent().getBooleanExtra("extra_exist_faceDetect", false);
        isExistDoorreconition = mContext.getIntent().getBooleanExtra("extra_exist_doorreconition", false);
        buryPoint();
    }

    public boolean isSmartCreate() {
        return isSmartCreate;
    }

    /**
     * Reports "panel" as the source when the scene is bound to a panel or a source type extra is
     * present, and "smart" otherwise. Edit pages that are not smart creation log the first event
     * and all other pages the second.
     */
    private void buryPoint() {
        if (statService != null) {
            Map<String, String> valuesMap = new HashMap<>(1);
            String scourceType = mContext.getIntent().getStringExtra("createSceneSourceType");
            valuesMap.put("source", isBoundedPanel()||!TextUtils.isEmpty(scourceType) ? "panel" : "smart");
            if (!isSmartCreate && mView.isEditPage()) {
                statService.event("3929ec701cad0860fa9bba25a08ac341", valuesMap);
            } else {
                statService.event("8b4633269119ecbb7b1f4c873d97f08f", valuesMap);
            }
        }
    }

    public boolean isExistFaceDetect() {
        return isExistFaceDetect;
    }

    public boolean isExistDoorreconition() {
        return isExistDoorreconition;
    }

    /**
     * Builds one device data-point task from the devId, dpId, dpValue and actionDisplay extras,
     * stores it as a new task in the shared data model and broadcasts a task update with index -1.
     */
    private void initTaskData() {
        mView.displaySceneImage(null, null, null);
        String devId = mContext.getIntent().getStringExtra("devId");
        String dpId = mContext.getIntent().getStringExtra("dpId");
        String dpValue = mContext.getIntent().getStringExtra("dpValue");
        String actionDisplay = mContext.getIntent().getStringExtra("actionDisplay");
        mContext.getIntent().getStringExtra("actionExcutor");
        HashMap<String, Object> actionMap = new HashMap<>();
        // The value is typed from its text: "true" and "false" become booleans, an all-digit
        // string becomes an Integer, and anything else stays a String. For example "25" maps to
        // 25, but "-5" is not all digits and stays the string "-5". An empty dpValue leaves the
        // action map empty.
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                actionMap.put(dpId, true);
            } else if (dpValue.equals("false")) {
                actionMap.put(dpId, false);
            } else if (isNumeric(dpValue)) {
                actionMap.put(dpId, Integer.parseInt(dpValue));
            } else {
                actionMap.put(dpId, dpValue);
            }
        }

        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, actionMap);
        Map<String, List<String>> selectedMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(actionDisplay)) {
            String[] ssList = null;
            // The display text is split on the ASCII colon if it has one, otherwise on the
            // full-width colon. For example "Power:On" becomes ["Power", "On"]. Text without
            // either colon stays one element, and text made only of colons splits into zero parts,
            // leaving the list empty.
            if (actionDisplay.contains(":")) {
                ssList = actionDisplay.split(":");
            } else {
                ssList = actionDisplay.split("：");
            }
            if (ssList.length > 0) {
                for (String temp : ssList) {
                    list.add(temp);
                }
            }
            selectedMap.put(dpId, list);
        }
        // The display map is set even when it is empty, so the task always carries an
        // actionDisplayNew value.
        task.setActionDisplayNew(selectedMap);
        SceneDataModelManager.getInstance().sceneTaskCreate(null, task);
        SceneEventSender.updateSceneTask(-1);
    }

    /**
     * Builds one device condition from the intent extras and stores it as a new condition with
     * index -1. It returns without any update when the device is not in the local data cache. The
     * entityType extra must be an integer string for parseInt to succeed.
     */
    public void initConditionData() {
        mView.displaySceneImage(null, null, null);
        String devId = mContext.getIntent().getStringExtra("devId");
        String dpId = mContext.getIntent().getStringExtra("dpId");
        String dpValue = mContext.getIntent().getStringExtra("dpValue");
        String operator = mContext.getIntent().getStringExtra("operator");
        String exprDisplay = mContext.getIntent().getStringExtra("exprDisplay");
        String entityType = mContext.getIntent().getStringExtra("entityType");
        mContext.getIntent().getStringExtra("extraInfo");
        Rule rule = null;
        if (!TextUtils.isEmpty(dpValue)) {
            if (dpValue.equals("true")) {
                rule = BoolRule.newInstance("dp" + dpId, true);
            } else if (dpValue.equals("false")) {
                rule = BoolRule.newInstance("dp" + dpId, false);
            } else if (isNumeric(dpValue)) {
                // Numeric values choose the comparison from the operator extra: "less" maps to
                // "<", "equal" to "=", and anything else, including a missing operator, to ">".
                // For example dpId "3", dpValue "30" and operator "less" give ValueRule("dp3",
                // "<", 30).
                String logic = ">";
                if ("less".equals(operator)) {
                    logic = "<";
                } else if ("equal".equals(operator)) {
                    logic = "=";
                }
                rule = ValueRule.newInstance("dp" + dpId, logic, Integer.parseInt(dpValue));
            } else {//枚举
                // A non-boolean, non-numeric value becomes an enum rule. An empty dpValue leaves
                // the rule null, and it is passed on unchanged.
                rule = EnumRule.newInstance("dp" + dpId, dpValue);
            }
        }
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) return;
        SceneCondition condition = SceneCondition.createDevCondition(bean, dpId, rule);
        condition.setExprDisplay(exprDisplay);
        condition.setEntityType(Integer.parseInt(entityType));
        SceneDataModelManager.getInstance().sceneConditionUpdate(null, condition, -1);
        SceneEventSender.updateSceneCondition(-1);
    }

    /**
     * Accepts only ASCII digits, with no sign, decimal point or spaces. "12" is true, while "1.5"
     * and "-3" are false. Because of the "*", the empty string also matches, so callers check for
     * emptiness first. The pattern is compiled again on each call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Recommended scenes use their own delete call. Other scenes take the Zigbee path only when
     * they are not local-linkage, their conditions count as manual, and an original task is a
     * local task on a Zigbee sub-device with a non-empty mesh id. Every other scene uses a plain
     * deleteScene.
     */
    public void delete() {
        if (mModel.getSceneBean().isRecommended()) {
            mModel.deleteRecommendScene();
        } else {
            boolean isZigbeeGateway = false;
            // The original task list, not the edited one, decides the Zigbee path, because those
            // are the tasks already on the gateway.
            List<SceneTask> sceneTasks = mModel.getOldSceneTaskList();
            SmartSceneBean sceneBean = mModel.getSceneBean();
            if (!sceneBean.isLocalLinkage()) {
                boolean isManual = SceneConditionManager.getInstance().isManual(sceneBean.getConditions());
                if (isManual) {
                    for (SceneTask sceneTask : sceneTasks) {
                        String entityId = sceneTask.getEntityId();
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
                        if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                            boolean localSceneTask = SceneUtil.isLocalSceneTask(sceneTask);
                            if (localSceneTask && !TextUtils.isEmpty(deviceBean.getMeshId())) {
                                isZigbeeGateway = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (isZigbeeGateway) {
                mView.showDeleteZigbeeValidateView();
                mModel.zigbeeAllDelete(sceneTasks);
            } else {
                mModel.deleteScene();
            }
        }
    }

    /**
     * Deletes through the model directly, skipping the recommended and Zigbee checks in delete.
     */
    public void modelDelete() {
        mModel.deleteScene();
    }

    /**
     * Only marks the scene as changed so that hasSceneEdit reports true.
     */
    public void sceneUpdate() {
        hasUpdate = true;
    }

    /**
     * The model removes the task first, so the refreshed list no longer contains it.
     */
    public void deleteTask(SceneTask task, int position) {
        mModel.deleteTask(task, position);
        mView.updateTaskList(mModel.getTaskMenuList());
        hasUpdate = true;
    }

    public abstract boolean isMaunalCondition();

    public Map<String, SmartSceneBean> getSceneMap() {
        return mModel.getSceneMap();
    }

    public SmartSceneBean getSceneBean() {
        return mModel.getSceneBean();
    }

    /**
     * Same order as deleteTask: the model removes the condition, the view refreshes, and the scene
     * is marked changed.
     */
    public void deleteCondition(SceneCondition condition, int position) {
        mModel.deleteCondition(condition, position);
        mView.updateConditionList(mModel.getConditionMenuList());
        hasUpdate = true;
    }

    /**
     * Chooses an editor by entity type and passes the condition as JSON along with its list
     * position and the scene id. Types not matched by any branch do nothing.
     */
    public void editCondition(final SceneCondition bean, final int position) {
        int entityType = bean.getEntityType();
        if (entityType == ENTITY_TYPE_WEATHER) {
            List<Object> expr = bean.getExpr();
            boolean valueType = false;
            try {
                // The value-operator screen is used when the first expression entry is a list
                // whose third element is an Integer, for example [a, b, 20]. Any other shape, or a
                // cast failure caught below, falls back to the operator list screen.
                if (expr != null && expr.size() > 0) {
                    List<Object> conditoinItem = (List<Object>) expr.get(0);

                    valueType = conditoinItem.size() > 2 && conditoinItem.get(2) instanceof Integer;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (valueType) {
                mSceneConditionService.openConditionValueOperatorActivity(mContext, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
            } else {
                mSceneConditionService.openConditionOperateListActivity(mContext, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
            }

        } else if (bean.getEntityType() == 16) {
            // Type 16 always opens the operator list screen, with no check of the expression.
            mSceneConditionService.openConditionOperateListActivity(mContext, position,
                    mModel.getSceneBean().getId(), JSONObject.toJSONString(bean), true);
        } else if (bean.getEntityType() == ENTITY_TYPE_TIMER) {
            // The timer editor receives the condition object itself rather than its JSON form.
            mSceneConditionService.openConditionTimerActivity(mContext, position,
                    mModel.getSceneBean().getId(), bean);
        } else if (bean.getEntityType() == 9) {
            // Type 9 passes all face conditions for the same entity, not just this one, and no
            // position.
            List<SceneCondition> conditions = mModel.getAllFaceConditions(bean.getEntityId());
            mSceneConditionService.openFaceDetectActivity(mContext, bean.getEntityId(), mModel.getSceneBean().getId(), JSONObject.toJSONString(conditions));
        } else if (bean.getEntityType() == 11) {
            mSceneConditionService.openDoorRecoginitionActivity(mContext, bean.getEntityId(), mModel.getSceneBean().getId(), position, JSONObject.toJSONString(bean));
        } else if (bean.getEntityType() == ENTITY_TYPE_DEVICE || bean.getEntityType() == ENTITY_TYPE_PIR || bean.getEntityType() == 13) { //设备型条件
            // Device-type conditions return silently when the device is not in the local cache,
            // before any loading view appears.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getEntityId()) == null)
                return;
            // The full-page loading view stays up until one of the callbacks below hides it.
            ProgressUtils.showLoadingViewFullPage(mContext);
            TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(bean.getEntityId(),
                    new ITuyaResultCallback<List<TaskListBean>>() {
                        @Override
                        public void onSuccess(List<TaskListBean> result) {
                            ProgressUtils.hideLoadingViewFullPage();
                            // The schema map is read from the device bean again inside the
                            // callback to work out the percent, speed and seconds-to-hours flags
                            // that the list screen needs.
                            Map<String, SchemaExt> schemaExtMap =
                                    SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(bean.getEntityId()));
                            // 判断是否是百分比
                            boolean isPercent = PercentUtils.isPercent(schemaExtMap, bean.getEntitySubIds());
                            boolean lessAndEqualToSpeed = PercentUtils.isPercent1(schemaExtMap, bean.getEntitySubIds());
                            // 是否是秒换算小时
                            boolean isSecndsToHour = SceneUtil.isSecndsToHour(schemaExtMap, bean.getEntitySubIds());

                            // The fetched operation list and the condition are combined. A wrapper
                            // of type "value" opens the value editor with the entity id, and any
                            // other type opens the list editor with the three flags.
                            if (TextUtils.equals(ConditionUtil.taskTransConditionBeanWrapper(result, bean, bean.getEntityId()).getType(), "value")) {
                                mSceneConditionService.openConditionValueOperatorActivity(mContext, position, mModel.getSceneBean().
                                                getId(), JSONObject.toJSONString(bean), true,
                                        bean.getEntityId());
                            } else {

                                mSceneConditionService.openConditionOperateListActivity(mContext, position, mModel.getSceneBean().
                                        getId(), JSONObject.toJSONString(bean), bean.getEntityId(), isPercent, lessAndEqualToSpeed,
                                        isSecndsToHour);
                            }


                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ProgressUtils.hideLoadingViewFullPage();
                            // Re-enables the tap so the user can try again after the error tip.
                            mView.setHasClickOnce(false);
                            NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMsg);
                        }
                    });

        } else if (bean.getEntityType() == 10) {//地理围栏
            // Geofence editing is offered only when CountryUtils.isForeign() is true. Otherwise a
            // not-supported toast appears.
            if (CountryUtils.isForeign()) {
                mSceneConditionService.openGeofenceSelectActivity(mContext, position, mModel.getSceneBean().getId(), JSONObject.toJSONString(bean));
            } else {

                ToastUtil.shortToast(mContext, R.string.scene_android_not_support);
            }
        }
    }

    /**
     * Chooses an editor by the task's action executor. An executor not matched by any branch does
     * nothing.
     */
    public void editTask(SceneTask task, int position, int virtualPosition) {
        String actionType = task.getActionExecutor();
        // Executors starting with "rule" open a scene chooser preloaded with the matching tasks
        // already in the scene. "ruleTrigger" collects every ruleTrigger task and opens the manual
        // chooser. Any other rule executor collects ruleEnable and ruleDisable tasks and opens the
        // smart chooser.
        if (!TextUtils.isEmpty(actionType) && actionType.startsWith("rule")) {
            List<SceneTask> taskList = mModel.getAllSceneTaskList();
            List<SceneTask> selectList = new ArrayList<>();
            if (TextUtils.equals(actionType, "ruleTrigger")) {
                for (SceneTask task0 : taskList) {
                    if (!TextUtils.isEmpty(task0.getActionExecutor()) && task0.getActionExecutor().equals("ruleTrigger")) {
                        selectList.add(task0);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", (Serializable) selectList);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseManualActivity(mContext, intent);
            } else {
                for (SceneTask task0 : taskList) {
                    if (!TextUtils.isEmpty(task0.getActionExecutor())) {
                        if (task0.getActionExecutor().equals("ruleEnable") || task0.getActionExecutor().equals("ruleDisable")) {
                            selectList.add(task0);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("entityId", task.getEntityId());
                intent.putExtra("scenes", (Serializable) selectList);
                intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
                mSceneActionService.gotoChooseSmartActivity(mContext, intent);
            }

        } else if (TextUtils.equals(actionType, "appPushTrigger") ||
                TextUtils.equals(actionType, "mobileVoiceSend") || TextUtils.equals(actionType, "smsSend")) {
            Intent intent = new Intent();
            List<SceneTask> taskList = mModel.getAllSceneTaskList();
            for (SceneTask task0 : taskList) {
                if (TextUtils.equals(task0.getActionExecutor(), "appPushTrigger")) {
                    intent.putExtra("isChoosePush", true);
                }
                if (TextUtils.equals(task0.getActionExecutor(), "mobileVoiceSend")) {
                    intent.putExtra("isChoosePhone", true);
                }
                if (TextUtils.equals(task0.getActionExecutor(), "smsSend")) {
                    intent.putExtra("isChooseSms", true);
                }
            }
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            mSceneActionService.gotoPushOperatorActivity(mContext, intent);
        } else if (TextUtils.equals(actionType, "delay")) {
            Intent intent = new Intent();
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            // virtualPosition identifies the delay task being edited in the delay screen.
            intent.putExtra("extra_task_temp_id", virtualPosition);
            mSceneActionService.gotoDelayActivity(mContext, intent);
        } else if (TextUtils.equals(actionType, "irIssueVii")) {
            try {
                AbsPanelCallerService panelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                String devId = task.getEntityId();
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean == null) return;
                String uiid = task.getUiid();
                if (!TextUtils.isEmpty(uiid)) {
                    try {
                        JSONObject jo = JSONObject.parseObject(uiid);
                        String ui_id = (String) jo.get("id");
                        String ui_phase = (String) jo.get("android_online");
                        deviceBean.getProductBean().getUiInfo().setUi(ui_id + "_" + ui_phase);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (panelCallerService != null) {
                    Bundle extras = new Bundle();
                    Map<String, Object> extraProperty = task.getExtraProperty();
                    // Each extra property value is put into the bundle as a string, along with the
                    // executor property as JSON and the task position.
                    for (Map.Entry<String, Object> entry : extraProperty.entrySet()) {
                        extras.putString(entry.getKey(), (String) entry.getValue());
                    }
                    extras.putString("executorProperty", JSONObject.toJSONString(task.getExecutorProperty()));
                    extras.putInt("taskPosition", virtualPosition);
                    panelCallerService.goPanel(mContext, deviceBean, null, extras);
                } else {
                    openActionCreateListActivity(task, virtualPosition);
                }
            } catch (Error error) {
                openActionCreateListActivity(task, virtualPosition);
            }

        } else if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
            Intent intent = new Intent();
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
            if (groupBean == null) return;
            List<DeviceBean> deviceBeanList = groupBean.getDeviceBeans();
            if (deviceBeanList != null && !deviceBeanList.isEmpty()) {
                intent.putExtra("devId", deviceBeanList.get(0).getDevId());
            }
            intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            intent.putExtra("extra_task_temp_id", virtualPosition);
            intent.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
            intent.putExtra("extra_is_group", true);
            intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
            intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            intent.putExtra("panelType", mModel.getSceneBean().getPanelType());

            mSceneActionService.gotoActionCreateListActivity(mContext, intent);
        } else if (TextUtils.equals(task.getActionExecutor(), "dpIssue") || TextUtils.equals(task.getActionExecutor(), "toggle") || TextUtils.equals(task.getActionExecutor(), "dpStep")) {//设备
            Intent intent = new Intent();
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            if (bean == null) return;
            intent.putExtra("devId", task.getEntityId());
            intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
            intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
            intent.putExtra("extra_task_temp_id", virtualPosition);

            if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {//分组
                intent.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
                intent.putExtra("extra_is_group", true);
            }
            intent.putExtra("boundedPanel", mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel());
            intent.putExtra("boundForPanel", mModel.getSceneBean().isBoundForPanel());
            intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
            intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
            mSceneActionService.gotoActionCreateListActivity(mContext, intent);
        }
    }

    /**
     * Fallback editor used for infrared tasks. It looks the action service up again through
     * MicroContext and, unlike the device branch of editTask, adds no panel or source-type extras.
     */
    private void openActionCreateListActivity(SceneTask task, int virtualPosition) {
        AbsSceneActionService sceneActivityService = (AbsSceneActionService) MicroContext.findServiceByInterface(AbsSceneActionService.class.getName());
        Intent intent = new Intent();
        intent.putExtra("devId", task.getEntityId());
        intent.putExtra("extra_task_data", JSONObject.toJSONString(task));
        intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
        intent.putExtra("extra_task_temp_id", virtualPosition);
        if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
            intent.putExtra("extra_group_id", Long.valueOf(task.getEntityId()));
            intent.putExtra("extra_is_group", true);
        }
        sceneActivityService.gotoActionCreateListActivity(mContext, intent);
    }


    /**
     * Set by every edit path in this class and never reset here. hasSceneEdit reads it.
     */
    private boolean hasUpdate = false;

    /**
     * Reports a change when the name field differs from the model's name, when the model says it
     * was edited, or when any local edit set hasUpdate.
     */
    public boolean hasSceneEdit() {
        return !mView.getSceneName().equals(mModel.getSceneName()) || mModel.hasEdit() || hasUpdate;
    }

    /**
     * Checks in a fixed order and stops at the first failure: the name must not be empty or all
     * spaces, at least one task must exist, and for match type 2 the conditions must not conflict.
     */
    protected boolean checkSceneIsOk() {
        // 验证数据是否满足
        String sceneName = mView.getSceneName();
        // A missing name opens the name dialog. The flag tells the dialog whether the host is
        // ManualAddActivity.
        if (TextUtils.isEmpty(sceneName) || CommonUtil.isStringAllSpace(sceneName)) {
            mView.showEditNameDialog(mContext instanceof ManualAddActivity);
            return false;
        }
        List<SceneTask> taskList = mModel.getAllSceneTaskList();
        if (taskList == null || taskList.isEmpty()) {
            mView.setHasClickOnce(false);
            mView.showAttentionToast(mContext.getString(R.string.actions_not_empty));
            return false;
        }
        List<SceneCondition> conditions = mModel.getAllSceneConditionList();
        int type = mModel.getSceneBean().getMatchType();
        // The conflict check runs only for match type 2, through
        // ConditionUtil.existConflictConditionWhenAndMode.
        if (type == 2) {
            boolean hasConflicts = ConditionUtil.existConflictConditionWhenAndMode(conditions);
            if (hasConflicts) {
                mView.setHasClickOnce(false);
                mView.showAttentionToast(mContext.getString(R.string.ty_scene_not_support_and_multi_condition));
                return false;
            }
        }
        return true;
    }


    /**
     * Required by SceneModifyActionEvent. The event is received but changes nothing.
     */
    @Override
    public void onEvent(SceneModifyActionEventModel model) {


    }

    /**
     * Answers a request for face conditions by sending back every face condition in the model for
     * the given device id.
     */
    @Override
    public void onEvent(SceneFaceConditionsGetModel model) {
        String devId = model.getDevId();
        SceneEventSender.sendFaceCondtionsData(mModel.getAllFaceConditions(devId));
    }

    @Override
    public void onEvent(AddSceneNoticeTaskventModel model) {
        // Marks the scene as changed and redraws the task list from the model.
        hasUpdate = true;
        mView.updateTaskList(mModel.getTaskMenuList());
    }

    /**
     * Marks both the presenter and the model as edited, redraws the conditions and, if the name is
     * still empty, fills it in from the first condition and task.
     */
    @Override
    public void onEvent(SceneConditionRefreshModel model) {
        hasUpdate = true;
        mModel.sceneHasEdit();
        mView.updateConditionList(mModel.getConditionMenuList());

        if (TextUtils.isEmpty(mView.getSceneName())) {
            fillSceneName();
        }
    }

    /**
     * Delivered on the main thread. Unlike the condition handler, it also asks the model to update
     * actions before redrawing the task list.
     */
    @Override
    public void onEventMainThread(SceneTaskRefreshModel model) {
        hasUpdate = true;
        mModel.sceneHasEdit();
        mModel.updateAction();
        mView.updateTaskList(mModel.getTaskMenuList());
        if (TextUtils.isEmpty(mView.getSceneName())) {
            fillSceneName();
        }
    }

    /**
     * A name is generated only when both the condition and task menu lists are non-empty. It is
     * built from the first condition and the first task, and the first items are cast to
     * SceneCondition and SceneTask.
     */
    private void fillSceneName() {
        if (mModel.getConditionMenuList() != null && !mModel.getConditionMenuList().isEmpty()) {
            if (mModel.getTaskMenuList() == null || mModel.getTaskMenuList().isEmpty()) {
                return;
            }
            String title = SceneUtil.titleGeneral(mContext, (SceneCondition) mModel.getConditionMenuList().get(0), (SceneTask) mModel.getTaskMenuList().get(0));
            mView.showSceneName(title);
        }
    }

    @Override
    public void onEvent(AddSceneListTaskEventModel model) {
        hasUpdate = true;
        mView.updateTaskList(mModel.getTaskMenuList());
    }

    /**
     * Unregisters from the bus that the constructor registered on. The model is cast to BaseModel,
     * so every getDataModel result must extend it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BaseModel) mModel).onDestroy();
    }

    /**
     * Marks the scene as changed and asks the view to redraw the effective period.
     */
    @Override
    public void onEvent(UpdateEffectivePeriodModel model) {
        hasUpdate = true;
        mView.updateEffectivePeriod();
    }

    /**
     * Both setters mark the scene as changed before passing the value to the model.
     * setConditionType also updates the view.
     */
    public void setStickTop(boolean isTop) {
        hasUpdate = true;
        mModel.setStickTop(isTop);
    }

    public void setConditionType(int conditionType) {
        hasUpdate = true;
        mModel.setConditionType(conditionType);
        mView.updateConditionType(conditionType);
    }

    /**
     * Returns the Zigbee flag set in initView.
     */
    public boolean isOnlyZigbee() {
        return isRnZigbee;
    }

    public boolean isBoundForWiFiPanel() {
        return mModel.getSceneBean().isBoundForWiFiPanel();
    }

    /**
     * True when the scene is bound to either a panel or a Wi-Fi panel. The model must already hold
     * a scene bean.
     */
    public boolean isBoundedPanel() {
        return mModel.getSceneBean().isBoundForPanel() || mModel.getSceneBean().isBoundForWiFiPanel();
    }

    /**
     * Maps each task's entity id to the executor property keys of all its tasks before opening the
     * device chooser. For example, two tasks on device A with keys {1} and {1,2} give A → [1, 1,
     * 2], since the lists keep duplicates. The map extra is added only when the map is non-empty.
     */
    public void gotoZigbeeDeivce() {
        Map<String, List<String>> taskFunctionMap = new HashMap<>();
        List<SceneTask> allTaskList = mModel.getAllSceneTaskList();
        if (allTaskList != null) {
            for (SceneTask task : allTaskList) {
                List<String> functionlist = taskFunctionMap.get(task.getEntityId());
                Map<String, Object> task_action = task.getExecutorProperty();
                if (functionlist == null) {
                    functionlist = new ArrayList<>();
                }
                if (task_action != null) {
                    Set<String> functionset = task_action.keySet();
                    functionlist.addAll(functionset);
                }
                taskFunctionMap.put(task.getEntityId(), functionlist);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", mModel.getSceneBean().getId());
        // The gateway id is sent only on the Zigbee path, so the chooser can limit devices to that
        // gateway's scene.
        if (isRnZigbee) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", mGatewayId);
        }
        if (!taskFunctionMap.isEmpty()) {
            intent.putExtra("taskDevDp", (Serializable) taskFunctionMap);
        }
        if (isAllDevices) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
        intent.putExtra("boundedPanel", isBoundedPanel());
        intent.putExtra("panelType", mModel.getSceneBean().getPanelType());
        mSceneActionService.gotoDeviceChooseActivity(mContext, intent);
    }

    /**
     * Logs the enable event when analytics is available, then enables through the model. Results
     * come back as WHAT_ENABLE_AUTO_SUC or WHAT_ENABLE_AUTO_FAIL, which use mAutoType.
     */
    public void enableSmart(String smartId) {
        if (null != statService) {
            statService.event("7459a8c7154929a2c2b94352b0720fc6");
        }
        mModel.enableSmart(smartId);
    }

    /**
     * Same pattern as enableSmart, with the disable event and model call.
     */
    public void disableSmart(String smartId) {
        if (null != statService) {
            statService.event("234cd330202851f8115d740f5df0423b");
        }
        mModel.disableSmart(smartId);
    }

    /**
     * Passes the current isSmartCreate flag, so it should be called after initView has set it. The
     * view's preload callbacks are driven by the WHAT_PRELOAD_SCENE messages.
     */
    public void preloadSceneData() {
        mModel.preloadSceneData(isSmartCreate);
    }

    /**
     * Called once from the constructor. The model it returns must also be a BaseModel, because
     * onDestroy casts to that type.
     */
    protected abstract IBaseSceneModel getDataModel();
}
