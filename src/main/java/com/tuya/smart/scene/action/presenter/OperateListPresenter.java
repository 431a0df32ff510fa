/*
 * Drives a screen that picks one value for a device function or scene condition, shown either as
 * an enumerated list or as a numeric picker. Construction reads intent extras. If a wrapper is
 * passed, the choice is written back into it and announced by event. Otherwise a SceneTask is
 * parsed from JSON and the model is asked to load the function list for a device or group; the
 * model answers on mHandler, and handleMessage calls initView. initView picks valueSchema or
 * enumSchema from the data type. saveOperationData and onValueItemClick share a one-shot guard
 * and, in edit mode, rewrite mSceneCondition or mSceneTask, store it under mSceneId and mTempId,
 * then post an update event.
 */
package com.tuya.smart.scene.action.presenter;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.SceneDeviceTaskBean;
import com.tuyasmart.stencil.bean.SceneDeviceTaskWapperBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperateListPresenter extends BasePresenter {

    /**
     * Message codes that the model can post to mHandler, which the constructor passes to it;
     * handleMessage branches on them.
     */
    public static final int MSG_GET_FUNCTION_LIST_SUCC = 0x7531;
    public static final int MSG_GET_FUNCTION_LIST_FAIL = 0x7532;
    public static final int MSG_GET_FUNCTION_LIST_DP_CHANGED = 0x7533;

    /**
     * Intent extra keys. The temp id and group id are read only when no operate data wrapper was
     * passed. initData also reads the literal keys "extra_scene_id", "devId" and
     * "extra_task_data".
     */
    public static final String EXTRA_TASK_TEMP_ID = "extra_task_temp_id";
    public static final String EXTRA_TASK_GOUP_ID = "extra_task_goup_id";
    public static final String EXTRA_OPERATE_DATA = "extra_operate_data";
    public static final String EXTRA_OPERATE_DATA_BEAN = "extra_operate_data_bean";
    public static final String EXTRA_OPERATE_PERCENT = "extra_operate_percent";
    public static final String EXTRA_OPERATE_PERCENT_1 = "extra_operate_percent_1";
    public static final String EXTRA_OPERATE_SECOND_TO_HOUR = "extra_operate_second_to_hour";
    public static final String EXTRA_OPERATE_SECOND_TO_HOUR_1 = "extra_operate_second_to_hour_1";

    /**
     * Set only in edit mode. mDevId becomes the condition entity id in editDevCondtion and is the
     * key for the DeviceBean lookup in getSceneDeviceTaskBean.
     */
    protected String mDevId;
    protected String mGoupId;

    /**
     * 任务临时编号
     */
    protected int mTempId = -1;

    /**
     * view
     */
    protected IOperateListView mView;


    /**
     * model
     */
    protected IOperateListModel mModel;

    /**
     * Holds the choose key as it stood when mData was first set, either from the intent or from
     * the loaded list, before any user change.
     */
    protected Object mInitChooseKey;

    protected final Activity mContext;
    /**
     * Becomes true only in valueSchema. It is handed to the view's getChoose so the view knows
     * whether to read the picker or the list.
     */
    protected boolean mIsValueType = false;
    /**
     * Stays empty unless valueSchema copies the schema unit.
     */
    protected String mValueUnit = "";
    /**
     * The function or condition being edited. Every rendering and saving path dereferences it, so
     * it must be set by initData or by a successful load first.
     */
    protected ActionBeanWrapper mData;
    /**
     * True when no wrapper was passed in the intent. The choice is then written straight into the
     * scene model instead of being sent back as a modify event.
     */
    protected boolean isEdit = false;

    /**
     * Formatting flags that are forwarded unchanged to OperatorGenerateDataManager when display
     * text, extra info and extra properties are built.
     */
    protected boolean isPercent = false;
    protected boolean isPercent1 = false;

    protected boolean isSecondToHour = false;
    protected boolean isSecondToHour1 = false;

    /**
     * Set by the first saveOperationData or onValueItemClick and never cleared in this class, so
     * later calls on the same presenter return at once.
     */
    private boolean isSendModify = false;

    protected String mSceneId;

    public boolean isEditType() {
        return isEdit;
    }

    /**
     * The model must exist before initData, because in edit mode initData starts a request on it
     * straight away; the result comes back later through the handler.
     */
    public OperateListPresenter(Activity activity,  IOperateListView view) {
        super(activity);
        mContext = activity;
        mView = view;
        mModel = new OperateListModel(mContext, mHandler);
        initData();
    }

    protected void initData() {
        mData = (ActionBeanWrapper) mContext.getIntent().getSerializableExtra(EXTRA_OPERATE_DATA);
        isPercent = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_PERCENT, false);
        isPercent1 = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_PERCENT_1, false);
        isSecondToHour = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_SECOND_TO_HOUR, false);
        isSecondToHour1 = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_SECOND_TO_HOUR_1, false);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        // No wrapper in the intent means edit mode. The data must be fetched, and the selected
        // entry is derived from the task JSON.
        if (mData == null) {
            isEdit = true;
            mDevId = mContext.getIntent().getStringExtra("devId");
            mGoupId = mContext.getIntent().getStringExtra(EXTRA_TASK_GOUP_ID);
            String task = mContext.getIntent().getStringExtra("extra_task_data");
            mTempId = mContext.getIntent().getIntExtra(EXTRA_TASK_TEMP_ID, -1);
            // 根据task获取到对应选中的
            mSceneTask = JSONObject.parseObject(task, SceneTask.class);

            // An empty or null group id selects the per-device request; otherwise the group
            // request is used with the same task.
            if (TextUtils.isEmpty(mGoupId)) {
                mModel.requestActionListWithChooseData(mDevId, mSceneTask);
            } else {
                mModel.requestActionListWithChooseDataByGroup(mGoupId, mSceneTask);
            }


        } else {
            // Wrapper mode: the data is already present, so no request is made and the view can be
            // initialised by the caller.
            isEdit = false;
            mInitChooseKey = mData.getChooseKey();
        }
    }

    public boolean isPercent() {
        return isPercent;
    }

    public boolean isPercent1() {
        return isPercent1;
    }

    public boolean isSecondToHour() {
        return isSecondToHour;
    }

    /**
     * Only assigned in edit mode. editTask fills in this parsed task and stores it back into the
     * scene model.
     */
    private SceneTask mSceneTask;


    /**
     * On success the first element of the returned list becomes mData, and the view is built only
     * if that element is non-null. Every message is also passed on to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_GET_FUNCTION_LIST_SUCC:
                Result result = (Result) msg.obj;
                List<ActionBeanWrapper> functionListBeanWrappers = (List<ActionBeanWrapper>) result.getObj();
                mData = functionListBeanWrappers.get(0);
                if (mData != null) {
                    mInitChooseKey = mData.getChooseKey();
                    initView();
                }
                break;
            case MSG_GET_FUNCTION_LIST_FAIL:
                Result result1 = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result1.getErrorCode(), result1.getError());
                break;
            case MSG_GET_FUNCTION_LIST_DP_CHANGED:
                mView.showDpChanged();
                break;
        }

        return super.handleMessage(msg);
    }

    public String getValueUnit() {
        return mValueUnit;
    }


    /**
     * A type equal to "value" shows the number picker. Any other type, including null, gets the
     * enum list. The humidity tip appears only for a condition wrapper whose sub id is "humidity".
     */
    public void initView() {
        if (mData.getType() != null && mData.getType().equals("value")) {
            valueSchema();
        } else {
            showEnumSchemaView();
            enumSchema();
        }
        if (mData instanceof ConditionBeanWrapper && TextUtils.equals("humidity", ((ConditionBeanWrapper) mData).getEntitySubId())) {
            mView.showHumidityTip();

        }
        mView.setBarTitle(mData.getName());

    }

    /**
     * Hook run before the enum list is built; here it only hides the finish menu.
     */
    protected void showEnumSchemaView() {
        mView.hideFinishMenu();
    }

    /**
     * Builds list rows from parallel display and key lists, matched by index, so keys must be at
     * least as long as shows. When the condition's extra info has calType "duration", one extra
     * virtual row per value is added after all plain rows. For example, shows [A, B] gives rows A,
     * B, then "A:<duration>" and "B:<duration>".
     */
    protected void enumSchema() {
        List<String> shows = mData.getRangeValues();
        List<Object> keys = mData.getRangeKeys();
        List<OperateBean> mList = new ArrayList<>();
        List<OperateBean> mDurationList = null;
        ConditionExtraInfoBean infoBean = null;

        // Stays -1 unless a condition is present, so the duration-selection branch below cannot
        // apply without mSceneCondition.
        int entityType = -1;
        if (mData instanceof ConditionBeanWrapper) {
            infoBean = ((ConditionBeanWrapper) mData).getExtraInfo();
            if (infoBean != null && TextUtils.equals(infoBean.getCalType(), "duration")) {
                mDurationList = new ArrayList<>();
            }
            if (mSceneCondition != null) {
                entityType = mSceneCondition.getEntityType();
            }
        }
        for (int i = 0; i < shows.size(); i++) {
            OperateBean bean = new OperateBean();
            OperateBean durationBean = new OperateBean();
            durationBean.setVirtualOperate(true);
            bean.setTitle(shows.get(i));
            durationBean.setTitle(shows.get(i) + ":" + mContext.getString(R.string.ty_scene_dp_duration));
            bean.setKey(keys.get(i));
            durationBean.setKey(keys.get(i));
            // Keys are compared as strings, so an Integer 1 and a String "1" count as the same
            // choice.
            if (String.valueOf(mData.getChooseKey()).equals(String.valueOf(keys.get(i)))) {
                // With extra info present and entity type 13, the selection moves to the duration
                // row, whose value is the time window in seconds turned into display text.
                if (infoBean != null && 13 == entityType) {
                    durationBean.setChoose(true);
                    bean.setChoose(false);
                    long time = infoBean.getTimeWindow();
                    durationBean.setVirtualValue(TimeTransferUtils.secondToShowText(mContext, (int) time));
                } else {
                    bean.setChoose(true);
                    durationBean.setChoose(false);
                }

                // For a condition of entity type 16, the selected row gets a detail subtitle built
                // from the chosen key, which must be a String here, and the wrapper's minutes.
                if (mData instanceof ConditionBeanWrapper && ((ConditionBeanWrapper) mData).getEntityType() == 16) {
                    String subTitle = SceneConditionManager.getInstance().getSunsetriseDetail(mContext, (String) mData.getChooseKey(), ((ConditionBeanWrapper) mData).getMinutes());
                    bean.setSubTitle(subTitle);
                }
            } else {
                bean.setChoose(false);
                durationBean.setChoose(false);
            }
            mList.add(bean);
            if (mDurationList != null) {
                mDurationList.add(durationBean);
            }
        }
        if (mDurationList != null) {
            mList.addAll(mDurationList);
        }
        mView.showChooseList(mList);

    }

    /**
     * A null choose key defaults to the schema minimum before parsing. For example, min 10 stores
     * 10, and the picker then opens at 10. Any non-null key must print as an integer, or parseInt
     * throws.
     */
    protected void valueSchema() {
        mIsValueType = true;
        ValueSchemaBean valueSceheamData = mData.getValueSceheamData();
        if (mData.getChooseKey() == null) {
            mData.setChooseKey(valueSceheamData.getMin());
        }

        int currentNum = Integer.parseInt(String.valueOf(mData.getChooseKey()));
        mView.showNumPicker(valueSceheamData.getMax(), valueSceheamData.getMin(),
                valueSceheamData.getStep(), valueSceheamData.getScale());
        mView.setNumPikerDefaultValue(currentNum);

        mValueUnit = valueSceheamData.getUnit();
    }

    /**
     * Copies the view's current choice into mData and routes it. In edit mode, conditions of
     * entity type 3 or 16 go to editCondition, other conditions to editDevCondtion, and
     * non-conditions to editTask. Outside edit mode, the updated wrapper is sent by event instead.
     */
    public void saveOperationData() {
        if (isSendModify) {
            return;
        }
        isSendModify = true;

        Object chooseValue = mView.getChoose(mIsValueType);
        mData.setChooseKey(chooseValue);
        if (isEdit) {
            if (isConditionPresenter()) {
                if (((ConditionBeanWrapper) mData).getEntityType() == 3
                        || ((ConditionBeanWrapper) mData).getEntityType() == 16) {
                    editCondition();
                } else {
                    editDevCondtion();
                }
            } else {
                editTask();
            }
        } else {
            if (isConditionPresenter()) {
                EventSender.modifySceneTaskAction(mData);
            } else {
                // Outside condition mode the wrapper is cast to FunctionListBeanWrapper, so a
                // wrapper of another type fails here.
                SceneEventSender.modifySceneTaskFunction((FunctionListBeanWrapper) mData);
            }
        }
    }

    /**
     * Acts as a toggle: choosing the value that is already set clears it. For example, current key
     * "1" and choice "1" gives null, and editTask then finds an empty executor map and stores
     * nothing. The activity is finished in either case.
     */
    public void onValueItemClick(OperateBean operateBean) {
        if (isSendModify) {
            return;
        }
        isSendModify = true;

        Object chooseValue = mView.getChoose(mIsValueType);
        if (chooseValue != null && mData.getChooseKey() != null
                && TextUtils.equals(String.valueOf(chooseValue), String.valueOf(mData.getChooseKey()))) {
            mData.setChooseKey(null);
        } else {
            mData.setChooseKey(chooseValue);
        }
        if (isEdit) {
            editTask();
        } else {
            SceneEventSender.modifySceneTaskFunction((FunctionListBeanWrapper) mData);
        }
        mView.finishActivity();
    }

    /**
     * Returns false here, so the condition branches in saveOperationData run only when this method
     * is overridden.
     */
    protected boolean isConditionPresenter() {
        return false;
    }

    /**
     * The condition rewritten by editCondition and editDevCondtion; nothing in this class assigns
     * it.
     */
    protected SceneCondition mSceneCondition;

    /**
     * Builds a condition with default entity type 3. Entity type 16 instead yields a single map
     * expression {cityId: entity id, "<chosen key>": minutes, type: chosen key} with fixed
     * "sunsetriseTimer" ids. Other types get extra info and a "$"-prefixed expression from
     * OperatorGenerateDataManager. The title is always "<name>:<value>".
     */
    public void editCondition() {

        ConditionBeanWrapper conditionBeanWrapper = (ConditionBeanWrapper) mData;

        List<Object> funList = null;

        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        String title = null;
        int entityType = 3;

        String entityId = "";
        String entitySubIds = null;
        String showValue = "";
        String localIconUrl = "";
        // A null choose key aborts before anything is stored or any event is posted.
        boolean preCheckError = false;
        Object initValue = conditionBeanWrapper.getChooseKey();
        if (initValue != null) {
            if (16 == conditionBeanWrapper.getEntityType()) {
                entityId = "sunsetriseTimer";
                entitySubIds = "sunsetriseTimer";
                entityType = 16;
                Map<Object, Object> sunMap = new HashMap<>();
                sunMap.put("cityId", conditionBeanWrapper.getEntityId());
                sunMap.put(initValue + "", conditionBeanWrapper.getMinutes());
                sunMap.put("type", initValue);
                funList = new ArrayList<>();
                funList.add(sunMap);

                title = mContext.getString(R.string.scene_sunsetrise) + ":" + conditionBeanWrapper.getShowValue();

            } else {
                entitySubIds = conditionBeanWrapper.getEntitySubId();
                entityId = conditionBeanWrapper.getEntityId();

                extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(conditionBeanWrapper, isPercent, isPercent1, initValue, entitySubIds);

                funList = OperatorGenerateDataManager.generateDeviceConditionExpr(conditionBeanWrapper, initValue, "$", entitySubIds);

                title = conditionBeanWrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(conditionBeanWrapper, isPercent, isPercent1);


            }
            showValue = conditionBeanWrapper.getEntityName();
            localIconUrl = conditionBeanWrapper.getIconUrl();

        } else {
            preCheckError = true;
        }

        if (preCheckError) {
            return;
        }

        // Fields are copied only onto an existing condition, but the model update and event below
        // still run when it is null.
        if (null != mSceneCondition) {

            mSceneCondition.setEntityId(entityId);
            mSceneCondition.setExpr(funList);
            mSceneCondition.setEntityName(showValue);
            mSceneCondition.setEntitySubIds(entitySubIds);
            mSceneCondition.setEntityType(entityType);

            mSceneCondition.setExtraInfo(extraInfoBean);
            mSceneCondition.setExprDisplay(title);
            mSceneCondition.setIconUrl(localIconUrl);
        }

        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mSceneCondition, mTempId);

        SceneEventSender.updateSceneCondition(mTempId);
    }

    /**
     * Builds a device data-point condition. The sub id is the dp id as text, and the expression
     * prefix is "$dp" rather than "$". An entity type of 0 is stored as 1, and other types are
     * kept.
     */
    public void editDevCondtion() {
        ConditionBeanWrapper conditionBeanWrapper = (ConditionBeanWrapper) mData;
        ConditionExtraInfoBean extraInfoBean = null;

        List<Object> funList = null;

        String title = null;
        int entityType = conditionBeanWrapper.getEntityType() == 0 ? 1 : conditionBeanWrapper.getEntityType();
        String localIconUrl = "";
        boolean preCheckError = false;

        Object initValue = conditionBeanWrapper.getChooseKey();
        String entitySubIds = "";
        if (initValue != null) {
            entitySubIds = String.valueOf(conditionBeanWrapper.getDpId());
            extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(conditionBeanWrapper, isPercent, isPercent1,
                    initValue, entitySubIds);

            // Raw and string data points use the bare name as the title; other types append the
            // formatted chosen value after a colon.
            title = TextUtils.equals(conditionBeanWrapper.getType(), "raw") || TextUtils.equals(conditionBeanWrapper.getType(), "string") ? conditionBeanWrapper.getName() :
                    conditionBeanWrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(conditionBeanWrapper, isPercent, isPercent1);
            funList = OperatorGenerateDataManager.generateDeviceConditionExpr(conditionBeanWrapper, initValue, "$dp", entitySubIds);

            localIconUrl = conditionBeanWrapper.getIconUrl();
        } else {
            preCheckError = true;
        }

        if (preCheckError) {
            return;
        }

        if (null != mSceneCondition) {
            mSceneCondition.setIconUrl(localIconUrl);
            mSceneCondition.setEntityId(mDevId);
            mSceneCondition.setExpr(funList);
            mSceneCondition.setEntitySubIds(entitySubIds);
            mSceneCondition.setEntityType(entityType);
            // Unlike editCondition, existing extra info is kept unless a new one was generated.
            if (extraInfoBean != null) {
                mSceneCondition.setExtraInfo(extraInfoBean);
            }
            mSceneCondition.setExprDisplay(title);
        }

        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mSceneCondition, mTempId);

        SceneEventSender.updateSceneCondition(mTempId);


    }

    /**
     * Turns the chosen value into executor properties, display text, an action display map and
     * extra properties for mSceneTask. The task's existing extra properties are passed to the
     * generator as a starting point, or an empty map if there are none.
     */
    public void editTask() {
        Map<String, Object> executorMap = new HashMap<>();
        Map<String, List<String>> actionDisplayNewMap = new HashMap<>();
        Map<String, Object> extraProperty = mSceneTask.getExtraProperty();
        if (extraProperty == null) {
            extraProperty = new HashMap<>();
        }
        ActionBeanWrapper functionListBeanWrapper = mData;

        // 设置选中的值
        String actionTitle = "";
        Object chooseKey = functionListBeanWrapper.getChooseKey();
        if (chooseKey != null) {
            executorMap = OperatorGenerateDataManager.deviceMap(functionListBeanWrapper, chooseKey);
            actionTitle = OperatorGenerateDataManager.deviceShowValue(mContext, functionListBeanWrapper, isPercent, isPercent1, isSecondToHour);
            actionDisplayNewMap = OperatorGenerateDataManager.deviceActionMap(mContext, functionListBeanWrapper, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
            extraProperty = OperatorGenerateDataManager.generateDeviceInputTypeExtraProperty(functionListBeanWrapper, isPercent, isPercent1, isSecondToHour, isSecondToHour1, extraProperty);
        }

        // 校验
        if (executorMap.isEmpty()) {
            return;
        }
        // The card starts from the device's name and icon. For the "deviceGroupDpIssue" executor,
        // these are replaced by the group's non-empty name and icon; the entity id must then parse
        // as a long.
        SceneDeviceTaskWapperBean sceneDeviceTaskWapperBean1 = new SceneDeviceTaskWapperBean();
        sceneDeviceTaskWapperBean1.setDeviceTaskBean(getSceneDeviceTaskBean(actionTitle));

        if (TextUtils.equals(mSceneTask.getActionExecutor(), "deviceGroupDpIssue")) {
            String groupId = mSceneTask.getEntityId();
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
            if (!TextUtils.isEmpty(group.getName())) {
                sceneDeviceTaskWapperBean1.getDeviceTaskBean().setTitle(group.getName());
            }
            if (!TextUtils.isEmpty(group.getIconUrl())) {
                sceneDeviceTaskWapperBean1.getDeviceTaskBean().setIconUrl(group.getIconUrl());
            }
        }
        sceneDeviceTaskWapperBean1.setTempId(mTempId);

        // The computed maps are set on the shared task before the model update, so the stored task
        // carries them. Both the update and the event are keyed by mTempId.
        mSceneTask.setExtraProperty(extraProperty);
        mSceneTask.setExecutorProperty(executorMap);

        mSceneTask.setActionDisplayNew(actionDisplayNewMap);

        sceneDeviceTaskWapperBean1.setTask(mSceneTask);


        SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, mSceneTask, mTempId);
        SceneEventSender.updateSceneTask(mTempId);

    }

    /**
     * Returns an empty bean when the device id is unknown. For BLE mesh devices, the status comes
     * from the gateway Wi-Fi check; for others it comes from the online flag. A status is set only
     * when offline.
     */
    protected SceneDeviceTaskBean getSceneDeviceTaskBean(String actionTitle) {
        SceneDeviceTaskBean sceneDeviceTaskBean = new SceneDeviceTaskBean();
        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);

        if (devBean != null) {
            sceneDeviceTaskBean.setDevId(mDevId);
            sceneDeviceTaskBean.setTitle(devBean.getName());
            sceneDeviceTaskBean.setSubTitle(actionTitle);
            sceneDeviceTaskBean.setIconUrl(devBean.getIconUrl());
            if (devBean.isBleMesh()) {
                if (!MeshDeviceStatusUtil.isMeshDevWifiOnline(devBean)) {
                    sceneDeviceTaskBean.setStatus(mContext.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                }
            } else {
                if (!devBean.getIsOnline()) {
                    sceneDeviceTaskBean.setStatus(mContext.getString(com.tuyasmart.stencil.R.string.ty_smart_scene_device_offline));

                }
            }
        }
        return sceneDeviceTaskBean;
    }

    public boolean isValueType(){
        return mIsValueType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the map location route in family-location mode with request code 10002.
     */
    public void setFamilyPosition() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_family_location", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", bundle, 10002));
    }

    /**
     * Requests coarse location with request code 1 and returns what CheckPermissionUtils reports.
     */
    public boolean requestPositionPermission() {
        return CheckPermissionUtils.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1,
                mContext.getString(R.string.location_permission));
    }

    public void gotoSelectLocation() {

    }


}
