/*
 * Runs the page where a user picks a device or group function to use as a scene action, and turns
 * those picks into SceneTask objects. The constructor reads intent extras to choose edit mode (a
 * serialized task is present) or create mode, then builds the model, which reports through
 * handleMessage. When the function list loads successfully, updateView builds the rows and opens a
 * dialog for each row that already has a value. Step, value, enum and light dialogs each store
 * three maps keyed by wrapper id, and getActionData later turns them into tasks. Subclasses start
 * loading in initList and react to a saved choice in onTaskClick; in edit mode, cancelling or
 * dismissing a dialog closes the page.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.ActionListModel;
import com.tuya.smart.scene.action.model.IActionListModel;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ExtraPropertyBean;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneModifyFunctionEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.ColorTemperatureUtils;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TempUnitTransferUtils;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialogUtil;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.NumberUtils;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply initList to start loading and onTaskClick to act on a stored choice.
 * Registering on the event bus lets this class get function change and page close events until
 * onDestroy.
 */
public abstract class ActListPresenter extends BasePresenter implements SceneModifyFunctionEvent, ScenePageCloseEvent {

    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_GROUP_NAME = "extra_group_name";
    /**
     * Holds the serialized list of dp ids the scene already uses. It is read only in create mode.
     */
    public static final String EXTRA_HAS_SELECT_DPS = "extra_has_select_dps";
    public static final String EXTRA_IS_GROUP = "extra_is_group";
    public static final String EXTRA_ROOM_NAME = "extra_room_name";
    /**
     * Message codes handled in handleMessage. A success rebuilds the rows and a failure shows a
     * network error tip.
     */
    public static final int MSG_GET_FUNCTION_LIST_SUCC = 1201;
    public static final int MSG_GET_FUNCTION_LIST_FAIL = 1202;
    /**
     * Key for the colour hex in the extra property map that the light dialog stores.
     */
    public static final String RGBA = "rgba";
    /**
     * Prefix of a light row subtitle, followed by the colour hex from
     * ColorTemperatureUtils.hsvToHexArgb.
     */
    public static final String RGB_COLON = "RGB:";

    private IFuncListView mView;
    protected IActionListModel mModel;
    protected final Activity mContext;
    protected String groupName;
    /**
     * Stays null in edit mode, so updateView then puts every row in the unchosen group.
     */
    protected List<String> mDps; // 已经添加的DPs
    /**
     * Collects the wrapper id of each row whose dp is already in the scene. updateView appends to
     * it and getDpsMenu exposes it.
     */
    protected List<String> mMenuTag;
    protected String mSceneId;
    /**
     * Non-null only in edit mode. getActionData writes the chosen properties straight into this
     * object.
     */
    protected SceneTask mSceneTask = null;
    protected boolean isRnZigbee;
    protected long groupId;
    protected boolean isGroup;
    protected String mDevId;
    protected int mTempId;

    /**
     * True only when task data came in the intent. It makes a confirm call onTaskClick and makes
     * cancel or dismiss call backActivity.
     */
    private boolean isEdit = false;
    private boolean isAllDevices;
    private boolean boundForPanel;
    /**
     * boundedPanel and panelType decide, together with createSceneSourceType, whether the step
     * menu comes first and whether enum options are filtered.
     */
    private boolean boundedPanel;
    private int panelType;
    /**
     * Compared with "createSceneAllDevices" in needPreChooseStep and with "createScene" in
     * enumSchema. An empty value counts as the single panel case.
     */
    private String createSceneSourceType;


    /**
     * The rows on screen. updateView rebuilds it, and the dialog confirms change subtitles in
     * place and push it to the view again.
     */
    private ArrayList<MenuBean> menuBeanArrayList = new ArrayList<>();
    /**
     * Set true once an option is picked in the step menu, so dismissing that menu does not close
     * the page in edit mode. Nothing resets it, so it stays true for the rest of the presenter's
     * life.
     */
    private boolean mIsContinueChooseStepValue = false;

    public ActListPresenter(Activity activity, IFuncListView funcListView) {
        super(activity);
        mContext = activity;
        mView = funcListView;
        // A non-empty extra_task_data means an existing task is being edited. It is parsed with
        // fastjson into mSceneTask.
        String sceneTask = mContext.getIntent().getStringExtra("extra_task_data");
        if (!TextUtils.isEmpty(sceneTask)) {  //编辑
            mSceneTask = JSONObject.parseObject(sceneTask, SceneTask.class);
            mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
            mTempId = mContext.getIntent().getIntExtra("extra_task_temp_id", -1);
            isEdit = true;
        } else { //新建
            groupName = mContext.getIntent().getStringExtra(EXTRA_GROUP_NAME);
            mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
            // An unchecked cast of the serializable extra. It is null when the extra is missing,
            // and updateView checks for that.
            mDps = (List<String>) mContext.getIntent().getSerializableExtra(EXTRA_HAS_SELECT_DPS);
        }

        // Defaults to 0 when no group id was passed.
        groupId = mContext.getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        isGroup = mContext.getIntent().getBooleanExtra(EXTRA_IS_GROUP, false);
        mDevId = mContext.getIntent().getStringExtra("devId");
        isRnZigbee = mContext.getIntent().getBooleanExtra("isRNZigbee", false);
        isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
        boundForPanel = mContext.getIntent().getBooleanExtra("boundForPanel", false);
        boundedPanel = mContext.getIntent().getBooleanExtra("boundedPanel", false);
        panelType = mContext.getIntent().getIntExtra("panelType", 0);
        createSceneSourceType = mContext.getIntent().getStringExtra("createSceneSourceType");
        // Must run after isGroup is read because the model takes it. The presenter's handler lets
        // load results come back through handleMessage.
        mModel = new ActionListModel(mContext, mHandler, isGroup);
        // Paired with the unregister in onDestroy. Without it the two onEvent methods would never
        // be called.
        TuyaSdk.getEventBus().register(this);
        mMenuTag = new ArrayList<>();

        // Schema extensions for mDevId. spliceMenuBeanSubTitle uses them to spot percent and
        // seconds-to-hour dps.
        mSchemaExtMap = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId));

        // The flag maps must exist before the first updateView, because spliceMenuBeanSubTitle
        // writes to them.
        mIsPercentMap = new HashMap<>();
        mIsPercent1Map = new HashMap<>();
        mIsSecondToHourMap = new HashMap<>();
        mIsSecondToHour1Map = new HashMap<>();
    }

    /**
     * Each subclass starts loading the function list here. The result reaches updateView through
     * the handler.
     */
    public abstract void initList();

    /**
     * 构建列表显示的数据
     */
    private void updateView() {
        // If the model has no actions, the rows are not rebuilt. Only the dialogs of rows from an
        // earlier build that already have a subtitle are reopened.
        List<ActionBeanWrapper> actionWrapperList = mModel.getActionList();
        if (actionWrapperList == null || actionWrapperList.isEmpty()) {
            for (MenuBean menuBean : menuBeanArrayList) {
                if (!TextUtils.isEmpty(menuBean.getSubTitle())) {
                    if (needPreChooseStep(menuBean)) {
                        showStepCapacityDialog(menuBean);
                    } else {
                        showFunctionDialog(menuBean);
                    }
                }
            }
            return;
        }
        List<MenuBean> menuBeans = new ArrayList<>();
        List<MenuBean> menuBeansForMenuTag = new ArrayList<>();
        for (ActionBeanWrapper actionBeanWrapper : actionWrapperList) {
            // The tag holds the wrapper id as text. Every later lookup parses it back with
            // Integer.parseInt or Long.parseLong, so it must stay numeric.
            MenuBean bean = new MenuBean();
            bean.setTitle(actionBeanWrapper.getName());
            bean.setUri("mock");
            bean.setTag(String.valueOf(actionBeanWrapper.getId()));
            bean.setData(new IMenuBean());
            // Builds the subtitle and records the percent or time flags for this id as a side
            // effect. showFunctionDialog depends on those flags.
            String content = spliceMenuBeanSubTitle(actionBeanWrapper);
            // Applies only to a chosen value whose schema unit is Celsius or Fahrenheit and
            // differs from the app's current unit. The chosen key is then converted with the
            // schema scale and shown in the app's unit.
            if (actionBeanWrapper.getChooseKey() != null && actionBeanWrapper.getType().equals("value")
                    && actionBeanWrapper.getValueSceheamData() != null && (TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN)
                    || TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)) && !TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign()) && actionBeanWrapper.getChooseKey() != null) {
                content = TempUnitTransferUtils.showOriginToTransfer(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(), String.valueOf(actionBeanWrapper.getChooseKey()), actionBeanWrapper.getValueSceheamData().getScale()) + TemperatureUtils.getTempUnitSign();
            }
            // For function wrappers, a stored rgba overrides the text subtitle. Without extra
            // properties, editing a dpStep task shows the step text instead.
            if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
                FunctionListBeanWrapper functionListBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
                ExtraPropertyBean extraProperty = functionListBeanWrapper.getExtraProperty();
                if (extraProperty != null) {
                    if (!TextUtils.isEmpty(functionListBeanWrapper.getExtraProperty().getRgba())) {
                        content = RGB_COLON + functionListBeanWrapper.getExtraProperty().getRgba();
                    }
                } else {
                    SceneTask sceneTask = mSceneTask;
                    if (sceneTaskIsStepTask(sceneTask)) {// 编辑 场景下 需要显示具体的步进正负 针对已添加到场景中的设备
                        // Returns an empty string for every row whose dp is not the task's dp.
                        // Those rows get no subtitle, so only the edited dp's dialog opens below.
                        content = getDpStepChooseValue(mSceneTask, functionListBeanWrapper);
                    }
                }
            }
            bean.setSubTitle(new SpannableString(content));

            // Rows are deduplicated by tag within each group separately. mMenuTag still receives
            // the id even when the row is a duplicate.
            if (mDps != null && mDps.contains(String.valueOf(actionBeanWrapper.getDpId()))) {// 已选择的DP排在后面
                mMenuTag.add(String.valueOf(actionBeanWrapper.getId()));
                boolean isChoose = false; // 按id去重
                for (MenuBean mMenu : menuBeansForMenuTag) {
                    if (mMenu.getTag().equals(String.valueOf(actionBeanWrapper.getId()))) {
                        isChoose = true;
                        break;
                    }
                }
                if (!isChoose) {
                    menuBeansForMenuTag.add(bean);
                }
            } else {
                boolean isChoose = false; // 按id去重
                for (MenuBean mMenu : menuBeans) {
                    if (mMenu.getTag().equals(String.valueOf(actionBeanWrapper.getId()))) {
                        isChoose = true;
                        break;
                    }
                }
                if (!isChoose) {
                    menuBeans.add(bean);
                }
            }
        }

        // Unchosen functions come first and already chosen ones last. The list is rebuilt on
        // each call, so a second call (for example from onEvent) replaces the existing rows.
        menuBeanArrayList.clear();
        menuBeanArrayList.addAll(menuBeans);
        menuBeanArrayList.addAll(menuBeansForMenuTag);
        // The view is refreshed before the loop, so rows are visible behind the dialogs that open
        // next.
        mView.updateList(menuBeanArrayList);
        // Each row with a subtitle opens its dialog at once. In edit mode that is normally the
        // single task being edited.
        for (MenuBean menuBean : menuBeanArrayList) {
            if (!TextUtils.isEmpty(menuBean.getSubTitle())) {
                if(needPreChooseStep(menuBean)){
                    showStepCapacityDialog(menuBean);
                }else{
                    showFunctionDialog(menuBean);
                }
            }
        }
    }

    /**
     * Example: executor property {dpId: 22, type: "high", step: 20} with a wrapper on dp 22 gives
     * the turn-up text plus "20%". Any type other than "high" gives the turn-down text. A missing
     * key gives an empty string.
     */
    private String getDpStepChooseValue(SceneTask sceneTask, FunctionListBeanWrapper actionBeanWrapper) {
        if (sceneTask == null || actionBeanWrapper == null) return "";
        Map<String, Object> executorProperty = sceneTask.getExecutorProperty();
        Object dpIdObj = executorProperty.get("dpId");
        Object typeObj = executorProperty.get("type");
        Object stepObj = executorProperty.get("step");
        if (dpIdObj != null && typeObj != null && stepObj != null) {
            // The dp id is parsed from its text form, so a non-numeric value throws
            // NumberFormatException.
            if (Long.parseLong(String.valueOf(dpIdObj)) != actionBeanWrapper.getDpId()) return "";

            String type = String.valueOf(typeObj);
            int step = Integer.parseInt(String.valueOf(stepObj));
            Activity context = mContext;
            String desc = context.getString(TextUtils.equals(type, "high") ? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);
            return desc + step + "%";
        }
        return "";
    }

    /**
     * Schema map from the constructor, plus four flag maps keyed by wrapper id text.
     * spliceMenuBeanSubTitle fills the flag maps and showFunctionDialog reads them.
     */
    private Map<String, SchemaExt> mSchemaExtMap;
    private Map<String, Boolean> mIsPercentMap;
    private Map<String, Boolean> mIsPercent1Map;
    private Map<String, Boolean> mIsSecondToHourMap;
    private Map<String, Boolean> mIsSecondToHour1Map;

    /**
     * Used after a temperature conversion. For a value type with a schema it appends the app's
     * current unit sign to the converted text; in every other case, including an empty key, it
     * returns an empty string.
     */
    private String spliceMenuBeanSubTitle(ActionBeanWrapper actionBeanWrapper, String chooseKey) {
        if (!TextUtils.isEmpty(chooseKey)) {
            if (actionBeanWrapper.getType().equals("value") && actionBeanWrapper.getValueSceheamData() != null) {
                return chooseKey + TemperatureUtils.getTempUnitSign();
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Checks in order: percent, percent from one, seconds to hour, seconds to hour 1, then plain
     * value. The first match records its flag for this id and formats the chosen key. Keys that
     * are not integers throw in the first four branches.
     */
    private String spliceMenuBeanSubTitle(ActionBeanWrapper actionBeanWrapper) {

        String chooseKey = actionBeanWrapper.getChooseRangeValue();

        if (PercentUtils.isPercent(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsPercentMap.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseKey)) {
                chooseKey = PercentUtils.getPercent(Integer.parseInt(chooseKey), actionBeanWrapper.getValueSceheamData().getMin(), actionBeanWrapper.getValueSceheamData().getMax());
            }
        } else if (PercentUtils.isPercent1(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsPercent1Map.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseKey)) {
                chooseKey = PercentUtils.getPercentFromOne(Integer.parseInt(chooseKey), actionBeanWrapper.getValueSceheamData().getMin(), actionBeanWrapper.getValueSceheamData().getMax());
            }
        } else if (SceneUtil.isSecndsToHour(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsSecondToHourMap.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseKey)) {
                chooseKey = TimeTransferUtils.secondToShowText(mContext, Integer.parseInt(chooseKey));
            }
        } else if (SceneUtil.isSecndsToHour1(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsSecondToHour1Map.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseKey)) {
                chooseKey = TimeTransferUtils.secondToShowText(mContext, Integer.parseInt(chooseKey));
            }
        } else if (!TextUtils.isEmpty(chooseKey)) {
            if (actionBeanWrapper.getType().equals("value")) {
                ValueSchemaBean valueSceheamData = actionBeanWrapper.getValueSceheamData();
                if (valueSceheamData != null) {
                    // Example: key "255" with scale 1 gives r = 10 and "25.5" plus the unit. Key
                    // "1234" with scale 2 gives "12.34". String.format uses the default locale, so
                    // the decimal separator can differ.
                    if (valueSceheamData.getScale() > 0) {
                        double r = Math.pow(10, valueSceheamData.getScale());
                        chooseKey = String.format("%." + valueSceheamData.getScale() + "f", Integer.parseInt(chooseKey) / r);
                        chooseKey += valueSceheamData.getUnit();
                    } else {
                        chooseKey += valueSceheamData.getUnit();
                    }
                }
            }
        }
        return chooseKey;
    }

    /**
     * Returns the live list, so callers see ids that later updateView calls add.
     */
    public List<String> getDpsMenu() {
        return mMenuTag;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_FUNCTION_LIST_SUCC:
                updateView();
                break;
            case MSG_GET_FUNCTION_LIST_FAIL:
                // On failure msg.obj must be a Result, or the cast throws.
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;
            default:
                // Other message codes go to the base presenter. The two handled codes return true.
                return super.handleMessage(msg);
        }
        return true;
    }


    /**
     * Enum options of the most recently opened common dialog. onConfirm indexes into whatever list
     * is current at that moment.
     */
    List<OperateBean> titleList = new ArrayList<>();

    /**
     * Three maps keyed by wrapper id, filled on confirm. getActionData makes one task per executor
     * property entry and attaches the other two only where the same key is present.
     */
    private Map<Long, Map<String, Object>> extraPropertyMap = new HashMap<>();
    private Map<Long, Map<String, Object>> executorPropertyMap = new HashMap<>();
    private Map<Long, Map<String, List<String>>> actionMapMap = new HashMap<>();

    protected List<SceneTask> getActionData() {
        List<SceneTask> actionBeanList = new ArrayList<>();

        for (Map.Entry<Long, Map<String, Object>> mapEntry : executorPropertyMap.entrySet()) {
            // The cast needs every stored executor map to be a HashMap. The ones built in this
            // class are.
            HashMap<String, Object> propertyMap = (HashMap<String, Object>) mapEntry.getValue();
            HashMap<String, Object> map = new HashMap<>();
            // Step detection runs on the map as stored, so a step choice turns the executor into
            // "dpStep" before the toggle and group checks.
            boolean hasStepAction = hasStepFeatureForExecutorProperty(propertyMap);
            boolean hasToggle = false;
            for (Map.Entry<String, Object> action : propertyMap.entrySet()) {
                map.put(action.getKey(), action.getValue());
                // Any property whose value equals "toggle" makes the task a toggle task, unless it
                // is a step task.
                if (action.getValue().equals("toggle")) {
                    hasToggle = true;
                }
            }

            SceneTask sceneTask;
            // In edit mode every entry reuses and overwrites mSceneTask, so each list element is
            // that one object and it ends with the last entry's map. Priority is step, then
            // toggle, then group issue, then plain issue.
            if (isEdit) {
                sceneTask = mSceneTask;
                sceneTask.setExecutorProperty(map);
                if (hasStepAction) {
                    sceneTask.setActionExecutor("dpStep");
                } else if (hasToggle) {
                    sceneTask.setActionExecutor("toggle");
                } else if (isGroup) {
                    sceneTask.setActionExecutor("deviceGroupDpIssue");
                } else {
                    sceneTask.setActionExecutor("dpIssue");
                }
            } else {
                // In create mode a new dp task is made for mDevId. For a group, the step or toggle
                // executor set just above is replaced by the group issue executor below.
                sceneTask = TuyaHomeSdk.getSceneManagerInstance().createDpTask(mDevId, map);
                if (hasStepAction) {
                    sceneTask.setActionExecutor("dpStep");
                } else if (hasToggle) {
                    sceneTask.setActionExecutor("toggle");
                } else {
                    sceneTask.setActionExecutor("dpIssue");
                }
                if (isGroup) {
                    // The entity switches to the group id. The name and icon are set only when
                    // they are available.
                    sceneTask.setEntityId(String.valueOf(groupId));
                    GroupBean deviceBeanNoCache = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                    if (!TextUtils.isEmpty(groupName)) {
                        sceneTask.setEntityName(groupName);
                    }
                    if (deviceBeanNoCache != null && !TextUtils.isEmpty(deviceBeanNoCache.getIconUrl())) {
                        sceneTask.setDevIcon(deviceBeanNoCache.getIconUrl());
                    }
                    sceneTask.setActionExecutor("deviceGroupDpIssue");
                }
            }

            // New extra keys are merged over the task's existing extra properties, so a key stored
            // earlier is overwritten and other keys are kept.
            if (extraPropertyMap.containsKey(mapEntry.getKey())) {
                Map<String, Object> extraProperty = sceneTask.getExtraProperty();
                if (extraProperty == null) {
                    extraProperty = new HashMap<>();
                }
                Map<String, Object> extraPropertyNew = extraPropertyMap.get(mapEntry.getKey());
                if (extraPropertyNew != null && !extraPropertyNew.isEmpty()) {
                    for (Map.Entry<String, Object> mapEntryNew : extraPropertyNew.entrySet()) {
                        extraProperty.put(mapEntryNew.getKey(), mapEntryNew.getValue());
                    }
                }
                sceneTask.setExtraProperty(extraProperty);
            }
            if (actionMapMap.containsKey(mapEntry.getKey())) {
                sceneTask.setActionDisplayNew(actionMapMap.get(mapEntry.getKey()));
            }
            actionBeanList.add(sceneTask);
        }
        return actionBeanList;
    }

    /**
     * Example: {step: 10, dpId: 3, type: "low"} is a step task. A missing type becomes the text
     * "null" through String.valueOf, so it fails the check.
     */
    private boolean hasStepFeatureForExecutorProperty(Map<String, Object> propertyMap){
        Object step = propertyMap.get("step");
        Object dpId = propertyMap.get("dpId");
        String type = String.valueOf(propertyMap.get("type"));
        return step != null && dpId != null && (TextUtils.equals(type, "high") || TextUtils.equals(type, "low"));
    }

    /**
     * Offers the regular function and, when available, turn up and turn down. Index 1 means turn up
     * when the high step is present, otherwise turn down.
     */
    public void showStepCapacityDialog(MenuBean menuBean){
        // The first wrapper the model returns for this id drives the menu. Non-function wrappers
        // get no menu.
        int id = Integer.parseInt(menuBean.getTag());
        List<ActionBeanWrapper> actionBeanWrappers = mModel.getActionBeanWrapper(id);
        if (actionBeanWrappers.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrappers.get(0);
        if (!(actionBeanWrapper instanceof FunctionListBeanWrapper)) {
            return;
        }
        final FunctionListBeanWrapper functionBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
        List<String> chooseList = new ArrayList<>();
        // Example: high and low values both present give items 0 regular, 1 up, 2 down. Only low
        // present gives 0 regular and 1 down, which is why index 1 falls into case 2.
        chooseList.add(mContext.getString(R.string.ty_scene_regular) + functionBeanWrapper.getName());
        FunctionDataPoint.StepDpPropertyBean stepHighDpProperty = functionBeanWrapper.getStepHighDpProperty();
        if(hasStepCapacity(stepHighDpProperty)){
            chooseList.add(mContext.getString(R.string.ty_scene_turn_up) + functionBeanWrapper.getName());
        }

        FunctionDataPoint.StepDpPropertyBean stepLowDpProperty = functionBeanWrapper.getStepLowDpProperty();
        if(hasStepCapacity(stepLowDpProperty)){
            chooseList.add(mContext.getString(R.string.ty_scene_turn_down) + functionBeanWrapper.getName());
        }
        final String[] chooseItems = new String[chooseList.size()];
        chooseList.toArray(chooseItems);
        Dialog dialog = FamilyDialogUtils.showBottomChooseDialog(mContext, "", "", chooseItems, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int index) {
                // Set before the sub-dialog opens, so the dismiss listener below does not close
                // the page once a choice is made.
                mIsContinueChooseStepValue = true;
                switch (index){
                    case 0:
                        showFunctionDialog(menuBean);
                        break;
                    case 1:
                        if (hasStepCapacity(functionBeanWrapper.getStepHighDpProperty())) {
                            int checkedIndex = getStepValueCheckedIndex(menuBean, functionBeanWrapper.getStepHighDpProperty().getValue(), "high");
                            showStepValueListDialog(chooseItems[index], functionBeanWrapper.getStepHighDpProperty().getValue(), checkedIndex, menuBean, "high");
                            break;
                        }
                        // Without turn up values, index 1 is turn down.
                    case 2:
                        int lowCheckedIndex = getStepValueCheckedIndex(menuBean, functionBeanWrapper.getStepLowDpProperty().getValue(), "low");
                        showStepValueListDialog(chooseItems[index], functionBeanWrapper.getStepLowDpProperty().getValue(), lowCheckedIndex, menuBean, "low");
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                if(isEdit){
                    backActivity();
                }
            }
        });
        // In edit mode, dismissing without a choice closes the page, because there is nothing left
        // to edit.
        if(dialog != null){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isEdit && !mIsContinueChooseStepValue){
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Preselects the step value already shown. The subtitle must contain the same direction text;
     * then its digits are compared with each value. Example: a turn-up text plus "20%" gives "20",
     * and values [10, 20, 30] give index 1. Any other case returns -1.
     */
    private Integer getStepValueCheckedIndex(MenuBean menuBean, List<Integer> stepLowValue, String type){
        if(TextUtils.isEmpty(menuBean.getSubTitle())){
            return -1;
        }
        if(stepLowValue == null || stepLowValue.isEmpty() || TextUtils.isEmpty(type)){
            return -1;
        }
        String desc = mContext.getString(TextUtils.equals(type, "high") ? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);
        if(!menuBean.getSubTitle().toString().contains(desc)){
            return -1;
        }
        for(int i = 0; i < stepLowValue.size(); i++){
            String value = String.valueOf(stepLowValue.get(i));
            String subTitleValue = menuBean.getSubTitle().toString().replaceAll("[^0-9]","");
            if(TextUtils.equals(subTitleValue, value)){
                return i;
            }
        }
        return -1;
    }

    private void showStepValueListDialog(final String title, final List<Integer> values, int checkedIndex, final MenuBean menuBean, final String type){
        int id = Integer.parseInt(menuBean.getTag());
        List<ActionBeanWrapper> actionBeanWrappers = mModel.getActionBeanWrapper(id);
        if (actionBeanWrappers.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrappers.get(0);
        if (!(actionBeanWrapper instanceof FunctionListBeanWrapper)) {
            return;
        }
        final FunctionListBeanWrapper finalFunctionBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
        final ActionBeanWrapper finalActionBeanWrapper = actionBeanWrapper;
        // Each value is listed as a percent, for example 10 becomes "10%".
        String[] chooseItems = new String[values.size()];
        for(int i = 0; i < values.size(); i++){
            chooseItems[i] = values.get(i) + "%";
        }
        Dialog dialog = FamilyDialogUtils.showSingleChooseDialog(mContext, "", title, chooseItems, checkedIndex, mContext.getString(R.string.ty_smart_scene_save), mContext.getString(R.string.ty_cancel), true, true, new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                int index = (int) o;
                // An index out of range stores nothing but still returns true.
                if (index >= 0 && index < values.size()) {
                    int value = values.get(index);
                    String chooseKey = getStepDisplayValue(type, value);

                    // The wrapper's chosen key becomes the display text, such as the turn-up text
                    // plus "30%", not the number itself.
                    finalActionBeanWrapper.setChooseKey(chooseKey);
                    for (MenuBean menu : menuBeanArrayList) {
                        String tag = menu.getTag();
                        long id = finalActionBeanWrapper.getId();
                        if (Long.parseLong(tag) == id) {
                            menu.setSubTitle(new SpannableString(chooseKey));
                        }
                    }
                    mView.updateList(menuBeanArrayList);
                    //数值型操作
                    putStepExecutorProperty(finalFunctionBeanWrapper, value, type);
                    putStepActionMap(finalFunctionBeanWrapper, value, type);
                    if (isEdit) {
                        onTaskClick();
                    }
                }
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                if(isEdit){
                    backActivity();
                }
                return true;
            }

            @Override
            public void onChoose(Object o) {

            }
        });
        // In edit mode the page closes on every dismiss, including the one that follows a confirm.
        if(dialog != null){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isEdit){
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Example: dp 5 with schema min 10, max 1000, value 20 and type "high" stores {dpId: 5, min:
     * 10, max: 1000, step: 20, type: "high"}. The wrapper must have a value schema.
     */
    private void putStepExecutorProperty(FunctionListBeanWrapper functionListBeanWrapper, int value, String type){
        ValueSchemaBean valueSceheamData = functionListBeanWrapper.getValueSceheamData();
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("dpId", functionListBeanWrapper.getDpId());
        propertyMap.put("min", valueSceheamData.getMin());
        propertyMap.put("max", valueSceheamData.getMax());
        propertyMap.put("step", value);
        propertyMap.put("type", type);
        executorPropertyMap.put(functionListBeanWrapper.getId(), propertyMap);
    }

    /**
     * The display map is keyed by the dp id as text and holds the function name followed by the
     * step text.
     */
    private void putStepActionMap(FunctionListBeanWrapper functionListBeanWrapper, int value, String type){
        Map<String, List<String>> actionMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(functionListBeanWrapper.getName());
        String valueDesc = getStepDisplayValue(type, value);
        list.add(valueDesc);
        actionMap.put(String.valueOf(functionListBeanWrapper.getDpId()), list);
        actionMapMap.put(functionListBeanWrapper.getId(), actionMap);
    }

    /**
     * Example: type "high" and 30 give the turn-up text followed by "30%". Any other type gives
     * the turn-down text.
     */
    private String getStepDisplayValue(String type, int value){
        String desc = mContext.getString(type.equals("high")? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);
        String valueDesc = desc + value + "%";
        return valueDesc;
    }

    /**
     * A direction counts only when its bean and value list exist and the list is not empty.
     */
    private boolean hasStepCapacity(FunctionDataPoint.StepDpPropertyBean stepLowDpProperty){
        return stepLowDpProperty != null && stepLowDpProperty.getValue() != null && !stepLowDpProperty.getValue().isEmpty();
    }

    private boolean sceneTaskIsStepTask(SceneTask sceneTask){
        if(sceneTask == null){
            return false;
        }
        return TextUtils.equals(sceneTask.getActionExecutor(), "dpStep");
    }

    /**
     * True only when the function is not type 1, the page was opened in one of three contexts, and
     * at least one step direction exists. The contexts are the all-devices source, a bound panel
     * of type 1, or no bound panel and no source type. Example: a bound panel of type 2 opens the
     * regular dialog directly.
     */
    public boolean needPreChooseStep(MenuBean menuBean){
        int id = Integer.parseInt(menuBean.getTag());
        List<ActionBeanWrapper> actionBeanWrappers = mModel.getActionBeanWrapper(id);
        if (actionBeanWrappers.isEmpty()) {
            return false;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrappers.get(0);
        if (!(actionBeanWrapper instanceof FunctionListBeanWrapper)) {
            return false;
        }
        final FunctionListBeanWrapper functionBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
        boolean isLiangdu = functionBeanWrapper.getFunctionType() == 1;
        boolean isCreateSceneAllDevices = TextUtils.equals(createSceneSourceType, "createSceneAllDevices");
        boolean isQuickPanelForNew = boundedPanel && panelType == 1;
        boolean isSinglePanelForNew =  !boundedPanel && TextUtils.isEmpty(createSceneSourceType);
        boolean isHasStep = hasStepCapacity(functionBeanWrapper.getStepHighDpProperty()) || hasStepCapacity(functionBeanWrapper.getStepLowDpProperty());
        if(!isLiangdu && (isCreateSceneAllDevices || isQuickPanelForNew || isSinglePanelForNew) && isHasStep){
            return true;
        }
        return false;
    }

    /**
     * Type 0 opens the common value or enum dialog. Type 1 opens one light dialog over all
     * wrappers for this id. Any other type opens nothing.
     */
    public void showFunctionDialog(final MenuBean menuBean) {
        int id = Integer.parseInt(menuBean.getTag());
        List<ActionBeanWrapper> actionBeanWrappers = mModel.getActionBeanWrapper(id);
        if (actionBeanWrappers.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrappers.get(0);
        if (!(actionBeanWrapper instanceof FunctionListBeanWrapper)) {
            return;
        }
        final FunctionListBeanWrapper finalFunctionBeanWrapper = (FunctionListBeanWrapper) actionBeanWrapper;
        if (finalFunctionBeanWrapper.getFunctionType() == 0) {
            boolean isPercent = false;
            // Ids with no recorded flag count as false. The null checks avoid unboxing a missing
            // Boolean.
            if (mIsPercentMap.get(menuBean.getTag()) != null)
                isPercent = mIsPercentMap.get(menuBean.getTag());
            boolean isPercent1 = false;
            if (mIsPercent1Map.get(menuBean.getTag()) != null)
                isPercent1 = mIsPercent1Map.get(menuBean.getTag());
            boolean isSecondToHour = false;
            if (mIsSecondToHourMap.get(menuBean.getTag()) != null)
                isSecondToHour = mIsSecondToHourMap.get(menuBean.getTag());
            boolean isSecondToHour1 = false;
            if (mIsSecondToHour1Map.get(menuBean.getTag()) != null)
                isSecondToHour1 = mIsSecondToHour1Map.get(menuBean.getTag());
            handleCommonFunction(finalFunctionBeanWrapper, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
        } else if (finalFunctionBeanWrapper.getFunctionType() == 1) {
            List<FunctionListBeanWrapper> wrapperList = new ArrayList<>();
            for (ActionBeanWrapper actionBeanWrapper1 : actionBeanWrappers) {
                if (actionBeanWrapper1 instanceof FunctionListBeanWrapper) {
                    wrapperList.add((FunctionListBeanWrapper) actionBeanWrapper1);
                }
            }
            handleLightFunction(wrapperList);
        }
    }

    /**
     * Value types get a countdown, an hours-and-minutes countdown, or a seek bar, chosen by the
     * time flags. All other types get a single-choice list built from enumSchema.
     */
    private void handleCommonFunction(final FunctionListBeanWrapper functionBeanWrapper, final boolean isPercent, final boolean isPercent1, final boolean isSecondToHour, final boolean isSecondToHour1) {
        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        contentViewPagerBean.setTitle(functionBeanWrapper.getName());
        AbsContentTypeViewBean contentTypeViewBean = null;
        contentViewPagerBean.setShowFooter(true);
        if (functionBeanWrapper.getType() != null && functionBeanWrapper.getType().equals("value")) {
            if (isSecondToHour) {
                contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN);
                contentTypeViewBean = new ContentTypeCountDownBean();
                ValueSchemaBean valueSceheamData = functionBeanWrapper.getValueSceheamData();
                ((ContentTypeCountDownBean) contentTypeViewBean).setMaxTime(valueSceheamData.getMax());
                ((ContentTypeCountDownBean) contentTypeViewBean).setMinTime(valueSceheamData.getMin());
                ((ContentTypeCountDownBean) contentTypeViewBean).setTime(functionBeanWrapper.getChooseKey() == null ? valueSceheamData.getMin() : Integer.parseInt(functionBeanWrapper.getChooseKey() + ""));
                ((ContentTypeCountDownBean) contentTypeViewBean).setNeedStartCounting(false);
            } else if (isSecondToHour1) {
                contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN_HM);
                contentTypeViewBean = new ContentTypeCountDownBean();
                ValueSchemaBean valueSceheamData = functionBeanWrapper.getValueSceheamData();
                ((ContentTypeCountDownBean) contentTypeViewBean).setMaxTime(valueSceheamData.getMax());
                ((ContentTypeCountDownBean) contentTypeViewBean).setMinTime(valueSceheamData.getMin());
                ((ContentTypeCountDownBean) contentTypeViewBean).setTime(functionBeanWrapper.getChooseKey() == null ? valueSceheamData.getMin() : Integer.parseInt(functionBeanWrapper.getChooseKey() + ""));
                ((ContentTypeCountDownBean) contentTypeViewBean).setNeedStartCounting(false);
            } else {
                contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
                contentTypeViewBean = new ContentTypeSeekBarBean();
                ValueSchemaBean valueSceheamData = functionBeanWrapper.getValueSceheamData();
                ((ContentTypeSeekBarBean) contentTypeViewBean).setStep(valueSceheamData.getStep());
                ((ContentTypeSeekBarBean) contentTypeViewBean).setScale(valueSceheamData.getScale());
                ((ContentTypeSeekBarBean) contentTypeViewBean).setCurrent(NumberUtils.isNumber(functionBeanWrapper.getChooseKey() + "") ? Integer.parseInt(functionBeanWrapper.getChooseKey() + "") : valueSceheamData.getMin());
                // A Celsius or Fahrenheit schema that differs from the app's unit passes both
                // units to the seek bar, so it can show converted values. The percent flags are
                // ignored in that case.
                if ((TextUtils.equals(valueSceheamData.getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)
                        || TextUtils.equals(valueSceheamData.getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN))
                        && !TextUtils.equals(valueSceheamData.getUnit(), TemperatureUtils.getTempUnitSign())) {
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setMax(valueSceheamData.getMax());
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setMin(valueSceheamData.getMin());
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setType(0);
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setUnit(valueSceheamData.getUnit());
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setTargetUnit(TemperatureUtils.getTempUnitSign());
                } else {
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setMax(valueSceheamData.getMax());
                    ((ContentTypeSeekBarBean) contentTypeViewBean).setMin(valueSceheamData.getMin());
                    if (isPercent) {
                        ((ContentTypeSeekBarBean) contentTypeViewBean).setType(2);
                    } else if (isPercent1) {
                        ((ContentTypeSeekBarBean) contentTypeViewBean).setType(3);
                    } else {
                        ((ContentTypeSeekBarBean) contentTypeViewBean).setType(0);
                        ((ContentTypeSeekBarBean) contentTypeViewBean).setUnit(valueSceheamData.getUnit());
                    }
                }
            }
        } else {
            contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
            contentTypeViewBean = new ContentTypeSingleChooseBean();
            // Replaces the shared titleList. checkItem stays -1 when no option matches the current
            // choice.
            titleList = enumSchema(functionBeanWrapper);
            String[] items = new String[titleList.size()];
            int checkItem = -1;
            for (int i = 0; i < titleList.size(); i++) {
                OperateBean bean = titleList.get(i);
                items[i] = bean.getTitle();
                if (bean.isChoose()) {
                    checkItem = i;
                }
            }
            ((ContentTypeSingleChooseBean) contentTypeViewBean).setChooseItem(checkItem);
            ((ContentTypeSingleChooseBean) contentTypeViewBean).setItems(items);
        }
        contentViewPagerBean.setContentTypeViewBean(contentTypeViewBean);
        List<ContentViewPagerBean> contentViewPagerBeans = new ArrayList<>();
        contentViewPagerBeans.add(contentViewPagerBean);
        Dialog dialog = ShortcutDialogUtil.showBottomTabDialog(mContext, contentViewPagerBeans, new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object obj) {
                // Any exception while saving is printed and keeps the dialog open, since nothing
                // is stored for this wrapper.
                try {
                    boolean isConvertTemper = false;
                    String convertValue = "";
                    Object chooseKey = null;
                    if (functionBeanWrapper.getType() != null && functionBeanWrapper.getType().equals("value")) {
                        // For value types, obj is the chosen number. For other types it is an
                        // index into titleList.
                        chooseKey = obj;
                    } else {
                        chooseKey = titleList.get((Integer) obj).getKey();
                    }
                    // This reads getValueSceheamData for enum types too. If it is null, no
                    // conversion is done.
                    if (functionBeanWrapper.getValueSceheamData() != null && (TextUtils.equals(functionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)
                            || TextUtils.equals(functionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN))) {
                        // Runs for any Celsius or Fahrenheit schema, even when it already matches
                        // the app's unit. convertValue holds the chosen key in the app's unit.
                        isConvertTemper = true;
                        convertValue = TempUnitTransferUtils.showOriginToTransfer(functionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(),
                                String.valueOf(chooseKey), functionBeanWrapper.getValueSceheamData().getScale());
                    }
                    // Stored on the wrapper before the rows are rebuilt, because the subtitle
                    // builders read the wrapper.
                    functionBeanWrapper.setChooseKey(chooseKey);

                    for (MenuBean menu : menuBeanArrayList) {
                        String tag = menu.getTag();
                        long id = functionBeanWrapper.getId();
                        if (Long.parseLong(tag) == id) {
                            if (isConvertTemper) {
                                // Converted values use the two-argument builder, which appends the
                                // app's unit sign.
                                menu.setSubTitle(new SpannableString(spliceMenuBeanSubTitle(functionBeanWrapper, convertValue)));
                            } else {
                                menu.setSubTitle(new SpannableString(spliceMenuBeanSubTitle(functionBeanWrapper)));
                            }
                        }
                    }
                    mView.updateList(menuBeanArrayList);
                    HashMap<String, Object> codeDpId = new HashMap<>();
                    Map<String, String> switchStatusDetail = new HashMap<>();
                    Map<String, Boolean> switchBooleanStatus = new HashMap<>();
                    // The percent and time flags go to the manager that builds the extra property.
                    // For temperatures, the original unit and scale are added next.
                    Map<String, Object> extraProperty = OperatorGenerateDataManager.generateDeviceInputTypeExtraProperty(functionBeanWrapper, isPercent, isPercent1, isSecondToHour,
                            isSecondToHour1, codeDpId);
                    if (isConvertTemper) {
                        extraProperty.put("originTempUnit", TextUtils.equals(functionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN) ? TemperatureUtils.TEMPER_FAHRENHEIT : TemperatureUtils.TEMPER_CELSIUS);
                        extraProperty.put("dpScale", functionBeanWrapper.getValueSceheamData().getScale());
                    }
                    Map<String, Object> executorProperty = OperatorGenerateDataManager.deviceMap(functionBeanWrapper, chooseKey);
                    Map<String, List<String>> actionMap = OperatorGenerateDataManager.deviceActionMap(mContext, functionBeanWrapper, isPercent, isPercent1,
                            isSecondToHour, isSecondToHour1, isConvertTemper, convertValue);
                    // All three maps are replaced for this id, so a later confirm overrides an
                    // earlier one.
                    extraPropertyMap.put(functionBeanWrapper.getId(), extraProperty);
                    executorPropertyMap.put(functionBeanWrapper.getId(), executorProperty);
                    actionMapMap.put(functionBeanWrapper.getId(), actionMap);
                    if (isEdit) {
                        onTaskClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public boolean onCancel(Object obj) {
                if(isEdit){
                    backActivity();
                }
                return true;
            }

            @Override
            public void onChoose(Object obj) {

            }
        });
        if(dialog != null){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isEdit){
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Titles and keys are paired by index, so the keys list must be at least as long as the titles
     * list.
     */
    private List<OperateBean> enumSchema(FunctionListBeanWrapper functionBeanWrapper) {
        List<String> enumStringArray = functionBeanWrapper.getRangeValues();
        List<Object> enumStringValueArray = functionBeanWrapper.getRangeKeys();
        List<OperateBean> datas = new ArrayList<>();
        int length = enumStringArray.size();
        for (int i = 0; i < length; i++) {
            OperateBean operateBean = new OperateBean();
            Object value = enumStringValueArray.get(i);

            boolean isNormalCreateScene = TextUtils.equals(createSceneSourceType, "createScene");
            boolean hideDataValue = boundedPanel && panelType != 1;

            // In a normal create flow, or on a bound panel whose type is not 1, options flagged by
            // SceneUtil.isOnlyServerExecute are left out.
            if (isNormalCreateScene || hideDataValue) {
                if (SceneUtil.isOnlyServerExecute(String.valueOf(value))) {
                    continue;
                }
            }

            operateBean.setTitle(enumStringArray.get(i));
            operateBean.setKey(value);
            // Compared as text, so numeric and string keys match. A null choice becomes "null".
            if (String.valueOf(functionBeanWrapper.getChooseKey()).equals(String.valueOf(value))) {
                operateBean.setChoose(true);
            } else {
                operateBean.setChoose(false);
            }

            datas.add(operateBean);
        }
        return datas;
    }

    /**
     * Merges every editable wrapper of a light function into one dialog. valueHSV holds colour HSV
     * values, or brightness at index 0 and temperature at index 1. colorMax and colorMin use index
     * 0 and index 1 in the same way.
     */
    private void handleLightFunction(List<FunctionListBeanWrapper> wrappers) {
        float[] valueHSV = new float[3];
        int[] colorMax = new int[2];
        int[] colorMin = new int[2];
        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        contentViewPagerBean.setTitle(wrappers.get(0).getName());

        contentViewPagerBean.setShowFooter(true);
        // Defaults for the white range. color1 copies them when it is processed, so a bright
        // wrapper later in the list does not change the colour range.
        int whiteMainMax = 255;
        int whiteMainMin = 27;
        for (final FunctionListBeanWrapper functionBeanWrapper : wrappers) {
            // Non-editable wrappers shape nothing in the dialog. They are only stored with their
            // default value on confirm.
            if (!functionBeanWrapper.getEditable()) {
                continue;
            }
            Object chooseKey = functionBeanWrapper.getChooseKey();
            String valueType = functionBeanWrapper.getValueType();
            // color2 uses ranges 0 to 1000 and 10 to 1000, with a fixed default string when
            // nothing has been chosen.
            if (valueType.equals("color2")) {
                contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_NEW);
                if (chooseKey == null) {
                    valueHSV = ColorTemperatureUtils.stringToHSV("000003e803e8");
                } else {
                    valueHSV = ColorTemperatureUtils.stringToHSV((String) chooseKey);
                }
                colorMax[0] = 1000;
                colorMax[1] = 1000;
                colorMin[0] = 0;
                colorMin[1] = 10;
            } else if (valueType.equals("color1")) {
                contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_OLD);
                if (chooseKey == null) {
                    valueHSV = ColorTemperatureUtils.rgbHSVToHSV("ff00000000ffff");
                } else {
                    valueHSV = ColorTemperatureUtils.rgbHSVToHSV((String) chooseKey);
                }
                colorMax[0] = 255;
                colorMax[1] = whiteMainMax;
                colorMin[0] = 0;
                colorMin[1] = whiteMainMin;
            } else {
                int max = 0;
                int min = 0;
                if (functionBeanWrapper.getValueSceheamData() != null) {
                    max = functionBeanWrapper.getValueSceheamData().getMax();
                    min = functionBeanWrapper.getValueSceheamData().getMin();
                }
                // Brightness takes its max from the schema unless it is 0, and its min from
                // PercentUtils.percentToValue(1, min, max). It sets the content type only when no
                // type was set earlier in the loop.
                if (valueType.equals("bright")) {
                    if(max != 0){
                        whiteMainMax = max;
                    }
                    whiteMainMin = PercentUtils.percentToValue(1, min, max);
                    if(contentViewPagerBean.getContentType() == null){
                        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
                    }
                    if (chooseKey == null) {
                        // Without a choice, brightness starts at the current maximum. The value
                        // goes into whatever array valueHSV holds at that moment.
                        valueHSV[0] = whiteMainMax;
                    } else {
                        valueHSV[0] = Float.valueOf(chooseKey + "");
                    }
                    colorMax[0] = whiteMainMax;
                    colorMin[0] = whiteMainMin;
                } else if (valueType.equals("light_temp")) {
                    // Colour temperature always sets its content type, so among the types that set
                    // one unconditionally, the last wrapper in the list wins.
                    contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_BAT);
                    if (chooseKey == null) {
                        valueHSV[1] = min;
                    } else {
                        valueHSV[1] = Float.valueOf(chooseKey + "");
                    }
                    colorMax[1] = max;
                    colorMin[1] = min;
                }
            }
        }

        ContentTypeLightBean contentTypeLightBean = new ContentTypeLightBean();
        contentTypeLightBean.setColorCurrent(valueHSV);
        contentTypeLightBean.setColorMax(colorMax);
        contentTypeLightBean.setColorMin(colorMin);
        contentViewPagerBean.setContentTypeViewBean(contentTypeLightBean);
        // With no editable colour, brightness or temperature wrapper, the dialog falls back to the
        // white brightness type.
        if(contentViewPagerBean.getContentType() == null){
            contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
        }
        List<ContentViewPagerBean> contentViewPagerBeans = new ArrayList<>();
        contentViewPagerBeans.add(contentViewPagerBean);
        Dialog dialog = ShortcutDialogUtil.showBottomTabDialog(mContext, contentViewPagerBeans, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object obj) {
                ContentTypeLightBackBean backBean = (ContentTypeLightBackBean) obj;
                MenuBean containsMenuBean = null;
                for (MenuBean menu : menuBeanArrayList) {
                    // Finds the row of the first wrapper. If several rows match, the last one is
                    // kept.
                    if (TextUtils.equals(menu.getTag() + "", wrappers.get(0).getId() + "")) {
                        containsMenuBean = menu;
                    }
                }

                if (containsMenuBean != null) {
                    containsMenuBean.setSubTitle(new SpannableString(RGB_COLON + ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV())));
                }

                mView.updateList(menuBeanArrayList);
                Map<String, Object> rgbMax = new HashMap<>();
                Map<String, Object> rgbMin = new HashMap<>();
                // rgbMax becomes the extra property, holding the colour hex and a function code.
                // rgbMin becomes the executor property, keyed by dp id text.
                rgbMax.put(RGBA, ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV()));
                for (FunctionListBeanWrapper wrapper : wrappers) {
                    ExtraPropertyBean extraPropertyBean = new ExtraPropertyBean();

                    extraPropertyBean.setRgba(ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV()));
                    // Colour types set the code "color_light" and brightness sets "white_light".
                    // With several wrappers, the last one written wins.
                    if (wrapper.getValueType().equals("color1")) {
                        rgbMin.put(String.valueOf(wrapper.getDpId()), ColorTemperatureUtils.hsvToRGBHSV(backBean.getPointHSV(), backBean.getValueHSV()));
                        rgbMax.put("functionCode", "color_light");
                        extraPropertyBean.setFunctionCode("color_light");
                    } else if (wrapper.getValueType().equals("color2")) {
                        rgbMin.put(String.valueOf(wrapper.getDpId()), ColorTemperatureUtils.hsvToString(backBean.getValueHSV()));
                        rgbMax.put("functionCode", "color_light");
                        extraPropertyBean.setFunctionCode("color_light");
                    } else if (wrapper.getValueType().equals("bright")) {
                        rgbMin.put(String.valueOf(wrapper.getDpId()), backBean.getBrightness());
                        rgbMax.put("functionCode", "white_light");
                        extraPropertyBean.setFunctionCode("white_light");
                    } else if (wrapper.getValueType().equals("light_temp")) {
                        rgbMin.put(String.valueOf(wrapper.getDpId()), backBean.getTemp());
                    } else if (!wrapper.getEditable()) {
                        rgbMin.put(String.valueOf(wrapper.getDpId()), wrapper.getDefaultValue());
                    }


                    wrapper.setExtraProperty(extraPropertyBean);
                    // Each wrapper's chosen key is what was just stored for its dp. It is null
                    // when none of the branches stored anything.
                    wrapper.setChooseKey(rgbMin.get(String.valueOf(wrapper.getDpId())));
                }
                // Both maps are stored under the first wrapper's id only, so getActionData makes
                // one task for the whole light function.
                extraPropertyMap.put(wrappers.get(0).getId(), rgbMax);
                executorPropertyMap.put(wrappers.get(0).getId(), rgbMin);
                if (isEdit) {
                    onTaskClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object obj) {
                if(isEdit){
                    backActivity();
                }
                return true;
            }
        });
        if(dialog != null){
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isEdit){
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Called after each confirm in edit mode and after each function change event.
     */
    public abstract void onTaskClick();


    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Calls SceneEventSender.closeBeforeActivity, then asks the view to finish the page.
     */
    public void backActivity(){
        SceneEventSender.closeBeforeActivity();
        mView.finishActivity();
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        mContext.finish();
    }

    @Override
    public void onEvent(SceneModifyFunctionEventModel event) {
        ActionBeanWrapper actionBeanWrapper = event.getBean();
        if (mModel.updateActionWrapper(actionBeanWrapper)) {
            updateView();
        }
        onTaskClick();
    }

    @Override
    public void onDestroy() {
        // Unregisters what the constructor registered, so a destroyed presenter no longer gets bus
        // events.
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}
