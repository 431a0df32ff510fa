/*
 * Presents a device's condition entries as a menu while a scene is being edited, and routes a
 * tapped entry to the next screen. The constructor reads the device and scene ids from the
 * launching intent, builds the device's schema map and registers for bus events; onDestroy
 * unregisters. Model messages arrive in handleMessage: message 2 rebuilds the menu through
 * updateView and message 1 shows an error. getChooseValue fills the percent and seconds flag maps
 * as it formats values, and chooseAct and getConditionData read those maps later, so the list must
 * be rendered before they are used. A modify-action event updates the model and then calls the
 * subclass's onTaskClick, which turns the current selections into a condition.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.condition.model.DevConditionListModel;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.bean.SceneDeviceConditionBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.event.SceneModifyActionEvent;
import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DevConditionListPresenter extends BasePresenter implements ScenePageCloseEvent, SceneModifyActionEvent {
    private static final String TAG = "DevConditionListPresenter ggg";
    public static final String EXTRA_DEV_ID = "devId";

    /**
     * Fixed menu tags. chooseAct compares an entry's tag against them only when the model has no
     * condition wrapper for that tag.
     */
    private static final int TIMER_TAG = 12345;
    private static final int DEV_TAG = 12346;
    private static final int GEOFENCE_TAG = 12347;
    public static final int MANUAL_TAG = 12348;

    protected final Activity mContext;
    private IFuncListView mView;
    protected String mDevId;
    protected String mSceneId;
    protected IConditionListModel mModel;
    /**
     * Device data point schema keyed by dp id as a string, built once in the constructor. It
     * decides whether a value is shown as a percentage or as seconds-to-hour.
     */
    private final Map<String, SchemaExt> mSchemaMap;

    /**
     * These four maps are keyed by wrapper id as a string. Only getChooseValue sets entries,
     * always to true, and nothing clears them; an id with no entry reads back as null.
     */
    protected Map<String, Boolean> mIsPercentMap;
    protected Map<String, Boolean> mIsPercent1Map;
    protected Map<String, Boolean> mSecondToHourMap;
    protected Map<String, Boolean> mSecondToHour1Map;
    private StatService statService;

    public DevConditionListPresenter(Activity context, IFuncListView iFuncListView) {
        super(context);
        mContext = context;
        mView = iFuncListView;
        mDevId = context.getIntent().getStringExtra(EXTRA_DEV_ID);
        mSceneId = context.getIntent().getStringExtra("extra_scene_id");
        // From here until onDestroy unregisters, the two onEvent callbacks below can be delivered.
        TuyaSdk.getEventBus().register(this);
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers.
        mModel = getModel();
        mSchemaMap = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId));

        mIsPercentMap = new HashMap<String, Boolean>();
        mIsPercent1Map = new HashMap<String, Boolean>();
        mSecondToHourMap = new HashMap<String, Boolean>();
        mSecondToHour1Map = new HashMap<String, Boolean>();
        // The stat service may be null; every event call below checks it first.
        StatService service = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        this.statService = service;
    }

    protected IConditionListModel getModel() {
        // The model is given the presenter's handler, through which its results come back as
        // messages.
        return new DevConditionListModel(mContext, mHandler);
    }

    public String getSceneId() {
        return mSceneId;
    }

    /**
     * Rebuilds the menu from the model's wrappers and leaves the view untouched when the list is
     * null or empty. A wrapper with group names becomes a disabled entry, subtitled with the first
     * group name and moved to the end. The other wrappers show their chosen value and are disabled
     * when AND mode refuses them. Example: wrappers A (grouped), B, C are shown as B, C, A.
     */
    private void updateView() {
        List<ConditionBeanWrapper> operateFuncList = mModel.getConditionBeanList();
        if (operateFuncList != null && !operateFuncList.isEmpty()) {
            List<IMenuBean> list = new ArrayList<IMenuBean>();
            List<IMenuBean> suggestionList = new ArrayList<IMenuBean>();

            for (ConditionBeanWrapper conditionBeanWrapper : operateFuncList) {
                MenuBean menuBean = new MenuBean();
                menuBean.setIcon(conditionBeanWrapper.getIconUrl());
                menuBean.setTitle(conditionBeanWrapper.getName());
                menuBean.setUri("mock");
                // The tag is the wrapper id as text. chooseAct parses it back to find the wrapper,
                // and the flag maps use the same string as key.
                menuBean.setTag(String.valueOf(conditionBeanWrapper.getId()));
                menuBean.setData(new IMenuBean());

                // Runs for grouped entries too, so their flag-map entries are also recorded.
                String chooseValue = getChooseValue(conditionBeanWrapper);
                List<String> mcGroupNames = conditionBeanWrapper.getMcGroupNames();

                boolean isAdd = true;
                if (mcGroupNames != null && !mcGroupNames.isEmpty()) {
                    menuBean.setSubTitle(new SpannableString(mcGroupNames.get(0)));
                    menuBean.setDisable(true);
                    suggestionList.add(menuBean);
                } else {
                    List<SceneCondition> list1 = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
                    int matchType = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getMatchType();
                    // match type 2: every condition must hold
                    if (matchType == 2) {
                        // Only AND mode can refuse an entry; for any other match type isAdd stays
                        // true and the entry is enabled.
                        isAdd = ConditionUtil.canAddConditionToListWhenAndMode(list1, conditionBeanWrapper.getEntityType(), conditionBeanWrapper.getEntitySubId());
                    }
                    menuBean.setSubTitle(new SpannableString(chooseValue));
                    menuBean.setDisable(!isAdd);
                }
                list.add(menuBean);
            }
            // Grouped entries are taken out and appended again, which places them after the
            // selectable ones.
            list.removeAll(suggestionList);
            list.addAll(suggestionList);
            this.mView.updateList(list);
        }
    }

    /**
     * Builds the display text from an optional operator symbol (value type only), then the
     * formatted value, then the unit. Percent branches return early with no unit appended.
     * Seconds-to-hour branches return the raw chosen text unchanged. If the chosen value is empty,
     * each branch falls through to the generic path. A flag is recorded even when no value has
     * been chosen.
     */
    protected String getChooseValue(ConditionBeanWrapper conditionBeanWrapper) {
        StringBuilder sb = new StringBuilder();
        if (conditionBeanWrapper.getType().equals("value")) {
            String operator = conditionBeanWrapper.getChoosedOperator();
            if (!TextUtils.isEmpty(operator)) {
                sb.append(SceneUtil.getChoosedOperator(operator));
            }
        }

        String choosedValue = conditionBeanWrapper.getChooseRangeValue();
        if (PercentUtils.isPercent(mSchemaMap, String.valueOf(conditionBeanWrapper.getDpId()))) {
            mIsPercentMap.put(String.valueOf(conditionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                // The schema's min and max are the bounds for the percent conversion. The chosen
                // value must parse as an int.
                int max = conditionBeanWrapper.getValueSceheamData().getMax();
                int min = conditionBeanWrapper.getValueSceheamData().getMin();
                return sb.append(PercentUtils.getPercent(Integer.parseInt(choosedValue), min, max)).toString();
            }
        } else if (PercentUtils.isPercent1(mSchemaMap, String.valueOf(conditionBeanWrapper.getDpId()))) {
            mIsPercent1Map.put(String.valueOf(conditionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                int max = conditionBeanWrapper.getValueSceheamData().getMax();
                int min = conditionBeanWrapper.getValueSceheamData().getMin();
                return sb.append(PercentUtils.getPercentFromOne(Integer.parseInt(choosedValue), min, max)).toString();
            }
        } else if (SceneUtil.isSecndsToHour(mSchemaMap, String.valueOf(conditionBeanWrapper.getDpId()))) {
            mSecondToHourMap.put(String.valueOf(conditionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                return sb.append(choosedValue).toString();
            }
        } else if (SceneUtil.isSecndsToHour1(mSchemaMap, String.valueOf(conditionBeanWrapper.getDpId()))) {
            mSecondToHour1Map.put(String.valueOf(conditionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(choosedValue)) {
                return sb.append(choosedValue).toString();
            }
        }
        if (!TextUtils.isEmpty(choosedValue)) {
            if (conditionBeanWrapper.getType().equals("value")) {
                int scale = conditionBeanWrapper.getValueSceheamData().getScale();
                // Example: scale 1 and chosen "235" give 10^1 = 10, and the format "%.1f" prints
                // 23.5. Scale 0 gives 1, so the text is used as is.
                double scaleValue = Math.pow(10, scale);
                if (scaleValue == 1) {
                    sb.append(choosedValue);
                } else {
                    sb.append(String.format("%." + scale + "f", Integer.parseInt(choosedValue) / scaleValue));
                }
            } else {
                sb.append(choosedValue);
            }
        }

        // The unit is added whenever anything was written, so an operator with no value still gets
        // the unit.
        if (!TextUtils.isEmpty(sb)) {
            String valueUnit = conditionBeanWrapper.getValueUnit();
            sb.append(valueUnit);
        }
        return sb.toString();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                updateView();
                break;
            case 1:
                Result result = (Result) msg.obj;
                this.mView.showAttentionToast(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * The tag must be numeric, since it is parsed as an int. A null wrapper means one of the fixed
     * tags. Value-type wrappers open the operator screen. Every other wrapper opens the operation
     * list, or the device chooser for entity types 11 and 9.
     */
    public void chooseAct(Activity context, MenuBean bean) {
        ConditionBeanWrapper conditionBeanWrapper = mModel.getConditionActionBean(Integer.parseInt(bean.getTag()));

        Intent intent = new Intent();
        intent.putExtra("extra_scene_id", mSceneId);

        if (conditionBeanWrapper == null) {
            if (Integer.parseInt(bean.getTag()) == DEV_TAG) {
                intent.putExtra("type", 2);
            } else if (Integer.parseInt(bean.getTag()) == GEOFENCE_TAG) {
                intent.setClass(context, GeofenceSelectActivity.class);
            } else if (Integer.parseInt(bean.getTag()) == MANUAL_TAG) {
                // A disabled manual entry only explains itself in a dialog. The text depends on
                // whether the edited scene's actions already contain a manual or message action.
                if (bean.isDisable()) {
                    if (SceneUtil.isContainManualOrMessage(SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions())) {
                        FamilyDialogUtils.showConfirmDialog(mContext, "", mContext.getString(R.string.scene_action_not_support_this_condition), mContext.getString(R.string.ty_confirm), null);
                    } else {
                        FamilyDialogUtils.showConfirmDialog(mContext, "", mContext.getString(R.string.scene_maunal_execute_not_exsit_with_other), mContext.getString(R.string.ty_confirm), null);
                    }
                } else {
                    saveManualCondition();
                }
            }
            // The manual tag never starts an activity here: it either shows a dialog or saves, and
            // saving finishes this screen.
            if (Integer.parseInt(bean.getTag()) != MANUAL_TAG) {
                ActivityUtils.startActivity(context, intent, 0, false);
            }

        } else if (TextUtils.equals(conditionBeanWrapper.getType(), "value")) {
            if (TextUtils.equals("temp", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                statService.event("4iwhgfLMZoYnjqczbMoCZ");
            }
            intent.setClass(context, ConditionValueOperatorActivity.class);
            intent.putExtra("extra_scene_id", mSceneId);
            intent.putExtra("extra_operate_data", JSONObject.toJSONString(conditionBeanWrapper));
            ActivityUtils.startActivity(context, intent, 0, false);
        } else {
            // Only a disabled sunsetrise entry is stopped here; other disabled entries still
            // navigate.
            if (TextUtils.equals("sunsetrise", conditionBeanWrapper.getEntitySubId()) && bean.isDisable()) {
                mView.showAttentionToast(mContext.getString(R.string.ty_scene_not_support_add_the_condition));
                return;
            }
            // Sends at most one stat event, chosen by entity sub id; an unmatched id sends none.
            if (!TextUtils.isEmpty(conditionBeanWrapper.getEntitySubId())) {
                if (TextUtils.equals("temp", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4iwhgfLMZoYnjqczbMoCZ");
                } else if (TextUtils.equals("humidity", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4wWsQvb9r9pUBE9E8JqIG");
                } else if (TextUtils.equals("condition", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4Kutb5ugXFIoXe4USYgZO");
                } else if (TextUtils.equals("pm25", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4eKNM64Ea9vOlT2D6GagL");
                } else if (TextUtils.equals("aqi", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4xwKXh00EpR2YJTBpPyRR");
                } else if (TextUtils.equals("sunsetrise", conditionBeanWrapper.getEntitySubId()) && statService != null) {
                    statService.event("4zfFVQu24K1CxKOJLTDBl");
                }
            }
            intent.setClass(context, ConditionOperateListActivity.class);

            // Entity types 11 and 9 pass only the type and sub id and go through the device
            // chooser service. Other types carry the wrapper as JSON plus the two percent flags.
            boolean isCommonlyDev = false;
            if (conditionBeanWrapper.getEntityType() == 11) {
                try {
                    intent.putExtra("type", conditionBeanWrapper.getEntityType());
                    intent.putExtra("entitySubId", conditionBeanWrapper.getEntitySubId());
                    isCommonlyDev = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (conditionBeanWrapper.getEntityType() == 9) {
                try {
                    intent.putExtra("type", conditionBeanWrapper.getEntityType());
                    intent.putExtra("entitySubId", conditionBeanWrapper.getEntitySubId());
                    isCommonlyDev = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    intent.putExtra("extra_operate_data", JSONObject.toJSONString(conditionBeanWrapper));
                    // The flags go in as Boolean objects and are null when getChooseValue never
                    // marked this tag.
                    intent.putExtra("extra_operate_percent", mIsPercentMap.get(bean.getTag()));
                    intent.putExtra("extra_operate_percent_1", mIsPercent1Map.get(bean.getTag()));
                } catch (Exception e) {
                    // If JSON serialization throws, an empty JSON object is sent in its place.
                    intent.putExtra("extra_operate_data", "{}");
                    e.printStackTrace();
                }
            }
            if (isCommonlyDev) {
                AbsSceneActionService service = (AbsSceneActionService) MicroServiceManager.getInstance().findServiceByInterface(AbsSceneActionService.class.getName());
                service.gotoDeviceChooseActivity(context, intent);
                // Returning here keeps the generic activity start below from running as well.
                return;
            }
            ActivityUtils.startActivity(context, intent, 0, false);
        }
    }

    /**
     * Creates a condition that holds only entity type 99 and saves it through the condition
     * manager rather than the data model. It then sends the update event with -1 and closes the
     * screen.
     */
    private void saveManualCondition() {
        SceneCondition sceneCondition = new SceneCondition();
        // entity type 99: manual execution
        sceneCondition.setEntityType(99);

        SceneConditionManager.getInstance().sceneConditionCreate(mSceneId, sceneCondition);
        SceneEventSender.updateSceneCondition(-1);
        mContext.finish();
    }

    @Override
    public void onEvent(final SceneModifyActionEventModel actionEventModel) {
        ConditionBeanWrapper operateBean = (ConditionBeanWrapper) actionEventModel.getBean();
        if (mModel.updateConditionActionWrapper(operateBean)) {
            updateView();
        }
        onTaskClick();
    }

    /**
     * Subclasses turn the current selections, usually through getConditionData, into a stored
     * condition.
     */
    protected abstract void onTaskClick();

    @Override
    public void onEvent(ScenePageCloseModel pageCloseModel) {
        // Any page-close event closes this screen.
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * If the device is not found, an empty bean is returned. A status text is set only for an
     * offline device: mesh devices are judged by their gateway Wi-Fi link, all others by isOnline.
     */
    protected SceneDeviceConditionBean getSceneDeviceConditionBean(String subTitle) {
        SceneDeviceConditionBean sceneDeviceConditionBean = new SceneDeviceConditionBean();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            sceneDeviceConditionBean.setDevId(mDevId);
            sceneDeviceConditionBean.setTitle(deviceBean.getName());
            sceneDeviceConditionBean.setSubTitle(subTitle);
            sceneDeviceConditionBean.setIconUrl(deviceBean.getIconUrl());
            if (deviceBean.isBleMesh()) {
                if (!MeshDeviceStatusUtil.isMeshDevWifiOnline(deviceBean)) {
                    sceneDeviceConditionBean.setStatus(mContext.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                }
            } else {
                if (!deviceBean.getIsOnline()) {
                    sceneDeviceConditionBean.setStatus(mContext.getString(R.string.ty_smart_scene_device_offline));
                }
            }
        }
        return sceneDeviceConditionBean;
    }

    /**
     * Only wrappers with a non-null chosen key take part. Each one adds ["$dp" + id, operator,
     * value], except raw and string types, which add only ["$dpN"] and set condType to 2. Example:
     * dp 3, type value, ">" and key 25 give ["$dp3", ">", 25]; add dp 1 as bool "true" and the
     * subIds become "3,1". A later selection overwrites the subtitle and icon. With no selection,
     * expr is empty, subIds null and entityType 1.
     */
    protected SceneConditionTemp getConditionData() {
        List<ConditionBeanWrapper> operateFuncList = mModel.getConditionBeanList();
        String entitySubIds = null;
        String subTitle = "";
        String iconUrl = "";
        // Kept at 1 unless a selected wrapper reports a non-zero type; the last such wrapper wins.
        int entityType = 1;
        ConditionExtraInfoBean infoBean = new ConditionExtraInfoBean();
        // Starts from the app's temperature unit. A wrapper's non-empty unit or city name replaces
        // it, and later wrappers win.
        infoBean.setTempUnit(TemperatureUtils.getTempUnit());
        List<Object> list = new ArrayList<>();
        Integer condType = null;
        for (ConditionBeanWrapper conditionBeanWrapper : operateFuncList) {
            Object value = conditionBeanWrapper.getChooseKey();
            if (value == null) {
                continue;
            }
            if (conditionBeanWrapper.getEntityType() != 0) {
                entityType = conditionBeanWrapper.getEntityType();
            }
            String dpId = String.valueOf(conditionBeanWrapper.getDpId());
            //记录dp id
            entitySubIds = addEntitySubIds(entitySubIds, dpId);

            String s = "$dp" + dpId;
            List<Object> l1 = new ArrayList<>();
            String type = conditionBeanWrapper.getType();
            l1.add(s);
            // Raw and string conditions carry no operator and no value, only the dp reference.
            if (TextUtils.equals(type, "raw") || TextUtils.equals(type, "string")) {
                subTitle = conditionBeanWrapper.getName();
                condType = 2;
            } else {
                String operator = conditionBeanWrapper.getChoosedOperator();
                l1.add(operator);
                subTitle = conditionBeanWrapper.getName() + ":" + getChooseValue(conditionBeanWrapper);
            }
            ConditionExtraInfoBean extraInfoBean = conditionBeanWrapper.getExtraInfo();
            if (extraInfoBean != null) {
                if (!TextUtils.isEmpty(extraInfoBean.getTempUnit())) {
                    infoBean.setTempUnit(extraInfoBean.getTempUnit());
                }
                if (!TextUtils.isEmpty(extraInfoBean.getCityName())) {
                    infoBean.setCityName(extraInfoBean.getCityName());
                }
            }
            // The percent map is keyed by the joined id string built so far, which is just this dp
            // id for a single selection. A later percent selection replaces the whole map. The
            // chosen key must be an Integer here.
            Boolean isPercentBoolean = mIsPercentMap.get(String.valueOf(conditionBeanWrapper.getId()));
            if (isPercentBoolean != null && isPercentBoolean) {
                int minValue = conditionBeanWrapper.getValueSceheamData().getMin();
                int maxValue = conditionBeanWrapper.getValueSceheamData().getMax();
                String percentString = PercentUtils.getPercent((Integer) value, minValue, maxValue);
                Map<String, String> valueMap = new HashMap<>();
                valueMap.put(entitySubIds, percentString);
                infoBean.setPercent(valueMap);
            }
            Boolean isPercent1Boolean = mIsPercent1Map.get(String.valueOf(conditionBeanWrapper.getId()));
            if (isPercent1Boolean != null && isPercent1Boolean) {
                int minValue = conditionBeanWrapper.getValueSceheamData().getMin();
                int maxValue = conditionBeanWrapper.getValueSceheamData().getMax();
                String percent1String = PercentUtils.getPercentFromOne((Integer) value, minValue, maxValue);
                Map<String, String> valueMap = new HashMap<>();
                valueMap.put(entitySubIds, percent1String);
                infoBean.setPercent1(valueMap);
            }
            // For entity type 7, the chosen key is also stored as the delay time text.
            if (conditionBeanWrapper.getEntityType() == 7) {
                infoBean.setDelayTime(String.valueOf(value));
            }
            // The value's Java type follows the dp type. Value text is parsed to an Integer, bool
            // gives true only for "true" ignoring case, raw and string add nothing, and any other
            // type or an empty type stays a String.
            if (TextUtils.isEmpty(type)) {
                l1.add(String.valueOf(value));
            } else {
                switch (type) {
                    case "value":
                        l1.add(Integer.parseInt(String.valueOf(value)));
                        break;
                    case "string":
                    case "raw":
                        break;
                    case "bool":
                        l1.add(Boolean.valueOf(String.valueOf(value)));
                        break;
                    default:
                        l1.add(String.valueOf(value));
                        break;
                }
            }
            list.add(l1);
            iconUrl = conditionBeanWrapper.getIconUrl();
        }

        SceneConditionTemp sceneConditionTemp = new SceneConditionTemp();
        sceneConditionTemp.setExtraInfo(infoBean);
        sceneConditionTemp.setEntityType(entityType);
        sceneConditionTemp.setEntitySubIds(entitySubIds);
        sceneConditionTemp.setSubTitleForTaskList(subTitle);
        sceneConditionTemp.setExpr(list);
        if (condType != null) {
            sceneConditionTemp.setCondType(condType);
        }
        sceneConditionTemp.setIconUrl(iconUrl);
        return sceneConditionTemp;
    }

    /**
     * Joins ids with commas without removing duplicates: (null, "3") gives "3", and ("3", "1")
     * gives "3,1".
     */
    protected static String addEntitySubIds(String sub, String value) {
        if (TextUtils.isEmpty(sub)) {
            return value;
        } else {
            return sub + "," + value;
        }
    }

    /**
     * Carries getConditionData's result to the subclasses. getConditionData never sets entityId,
     * id or entityName.
     */
    public static class SceneConditionTemp {

        private String entitySubIds;
        private List<Object> expr;
        private int entityType;
        private String entityId;
        private String id;
        private String entityName;
        private ConditionExtraInfoBean extraInfo;
        private String iconUrl;

        /**
         * Null unless a raw or string selection set it to 2; onTaskClick copies it only when it is
         * non-null.
         */
        private Integer condType;

        public String getSubTitleForTaskList() {
            return subTitleForTaskList;
        }

        public void setSubTitleForTaskList(String subTitleForTaskList) {
            this.subTitleForTaskList = subTitleForTaskList;
        }

        private String subTitleForTaskList;

        public String getEntitySubIds() {
            return entitySubIds;
        }

        public void setEntitySubIds(String entitySubIds) {
            this.entitySubIds = entitySubIds;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public List<Object> getExpr() {
            return expr;
        }

        public void setExpr(List<Object> expr) {
            this.expr = expr;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public ConditionExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public Integer getCondType() {
            return condType;
        }

        public void setCondType(Integer condType) {
            this.condType = condType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The base presenter answers false.
     */
    public boolean isEdit() {
        return false;
    }


    /**
     * Subclasses start loading the entries here, for example from the model for mDevId.
     */
    public abstract void initList();

}
