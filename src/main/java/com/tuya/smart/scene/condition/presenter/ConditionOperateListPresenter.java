/*
 * Drives the page where a scene condition's value is picked, extending the generic operate-list
 * presenter with condition rules: weather-style entities (types 3 and 16) with a city and a
 * sunrise/sunset offset dialog, numeric comparisons, and a duration timer. The condition comes
 * either from the launch intent (new) or from a model lookup whose answer reaches handleMessage
 * (edit), and is kept in mConditionBeanWrapper, which also serves as the base class's mData. City
 * data comes from a map provider, a city list page, event-bus events or the device position,
 * always funnelled through PlaceChooseModel.getCityInfo and then setLocation. The presenter
 * registers on the SDK event bus when built and unregisters in onDestroy, so onDestroy must run to
 * release it.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.presenter.OperateListPresenter;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.condition.activity.ChooseTimeActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialogUtil;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.PlaceChooseEvent;
import com.tuyasmart.stencil.event.type.LocationEventModel;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;
import com.tuyasmart.stencil.location.TuyaLocationManager;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionOperateListPresenter extends OperateListPresenter implements PlaceChooseEvent, LocationUpdateEvent, ScenePageCloseEvent {
    private static final String TAG = "ConditionOperateListPresenter ggg";

    /**
     * The condition being edited; handleMessage and initData set it to the same object as mData,
     * so changes through either reference are the same change.
     */
    private ConditionBeanWrapper mConditionBeanWrapper;

    /**
     * Message codes for the condition-list answer, matched in handleMessage.
     */
    public static final int WHAT_GET_CONDITION_ACTION_LIST_SUCCESS = 40001;
    public static final int WHAT_GET_CONDITION_ACTION_LIST_FAILURE = 40002;
    /**
     * Request codes for map and city pages, matched in onActivityResult.
     */
    public static final int MAP_RESULT_OK = 10001;
    public static final int MAP_RESULT_OK_SET_FAMILY = 10002;
    /**
     * Intent extra keys read from a map page's result in mapResultDeal.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String ADDRESS = "address";

    /**
     * Keys read by initData and written again by gotoDurationTimer, so the duration page gets the
     * same temp id, scene id and task data.
     */
    public static final String EXTRA_CONDITION_TEMP_ID = "extra_condition_temp_id";
    public static final String EXTRA_SCENE_ID = "extra_scene_id";
    public static final String EXTRA_TASK_DATA = "extra_task_data";
    public static final String EXTRA_DEV_ID = "devId";

    public static final int CITY_RESULT = 10003;
    /**
     * City name picked on a map, held until the next setLocation call uses it in place of the
     * looked-up city and clears it.
     */
    private PlaceFacadeBean mGoogleBean;

    /**
     * After super returns, mPlaceModel is built by its field initializer, so it exists before the
     * body runs. When isEdit is false, initData took the wrapper straight from the intent, so the
     * location row can be filled now. In edit mode the wrapper is still null here, and
     * locationShow runs later from handleMessage.
     */
    public ConditionOperateListPresenter(Activity activity, IOperateListView baseView) {
        super(activity, baseView);

        TuyaSdk.getEventBus().register(this);

        if (!isEdit) locationShow();
    }

    @Override
    protected void initData() {
        // A missing extra makes the parse yield null, and that null is what selects edit mode
        // below.
        mConditionBeanWrapper = JSONObject.parseObject(mContext.getIntent().getStringExtra("extra_operate_data"), ConditionBeanWrapper.class);
        isPercent = mContext.getIntent().getBooleanExtra("extra_operate_percent", false);
        isPercent1 = mContext.getIntent().getBooleanExtra("extra_operate_percent_1", false);
        // -1 marks a missing temp id; it is passed on unchanged by gotoDurationTimer.
        mTempId = mContext.getIntent().getIntExtra(EXTRA_CONDITION_TEMP_ID, -1);
        mSceneId = mContext.getIntent().getStringExtra(EXTRA_SCENE_ID);
        if (mConditionBeanWrapper == null) {
            // Edit mode: the condition is rebuilt from the saved task, and the wrapper stays null
            // until the success branch of handleMessage fills it.
            isEdit = true;
            mSceneCondition = JSONObject.parseObject(mContext.getIntent().getStringExtra(EXTRA_TASK_DATA), SceneCondition.class);
            mDevId = mContext.getIntent().getStringExtra(EXTRA_DEV_ID);
            // Without a device id the lookup uses only the scene condition; with one it also
            // scopes it to that device.
            if (TextUtils.isEmpty(mDevId)) mModel.getConditionList(mSceneCondition);
            else mModel.getConditionList(mSceneCondition, mDevId);
        } else {
            isEdit = false;
            // New mode: the wrapper becomes mData right away, and its current choose key is
            // remembered as the initial selection.
            mData = mConditionBeanWrapper;
            mInitChooseKey = mConditionBeanWrapper.getChooseKey();
        }
    }

    private void showDurationView() {
        mView.showDurationView();
    }

    // 天气类型
    private void locationShow() {
        // Only entity types 3 and 16 get a location row. The sunset/sunrise dialog switches a
        // condition between these two types, so both must be handled here.
        if (mConditionBeanWrapper.getEntityType() == 3 ||
                mConditionBeanWrapper.getEntityType() == 16) {
            mView.showLocation();
            // No city saved yet, so it falls back to the home's coordinates. A saved city is only
            // shown by name.
            if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId())){
                // 获取当前家庭坐标默认
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                if (homeBean != null) {
                    double lat = homeBean.getLat();
                    double lng = homeBean.getLon();
                    // A 0,0 home position counts as unset, and the app's location provider is
                    // tried instead. If the provider also reports 0,0, nothing is looked up and
                    // the row stays empty.
                    if (lat == 0 && lng == 0){
                        ISceneLocationProvider sceneLocationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
                        if (sceneLocationProvider != null) {
                            Location location = sceneLocationProvider.getLocation();
                            if (location.getLatitude() != 0 || location.getLongitude() != 0){
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                // getCityInfo takes longitude first, then latitude, everywhere in
                                // this class.
                                mPlaceModel.getCityInfo("" + longitude, "" + latitude);
                            }
                        }else {
                            // With no location provider, the view prompts the user to set the home
                            // position.
                            mView.showGotoSetFamilyPosition();
                        }
                    }else {
                        mPlaceModel.getCityInfo("" + lng, "" + lat);
                    }
                }
            } else {
                mView.setLocationCityName(mConditionBeanWrapper.getEntityName());
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1 and 6 show a network error tip. Codes 2 and 5 carry a resolved PlaceFacadeBean
        // for the city row.
        if (msg.what == 1) {
            Result result = (Result) msg.obj;
            NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
        } else if (msg.what == 2) {
            Result result = (Result) msg.obj;
            setLocation((PlaceFacadeBean) result.getObj());
        } else if (msg.what == WHAT_GET_CONDITION_ACTION_LIST_SUCCESS) {
            Result result = (Result) msg.obj;
            // Sets mData and the wrapper to the same looked-up object; a null result leaves the
            // page unfilled.
            mData = mConditionBeanWrapper = (ConditionBeanWrapper) result.getObj();
            if (mConditionBeanWrapper != null) {
                mInitChooseKey = mConditionBeanWrapper.getChooseKey();
                initView();
                locationShow();
            }
        } else if (msg.what == WHAT_GET_CONDITION_ACTION_LIST_FAILURE) {
            Result result = (Result) msg.obj;
            // Failures without error text are dropped silently.
            if (result != null && !TextUtils.isEmpty(result.getError())) {
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
            }
        } else if (msg.what == 5) { //同2
            Result result = (Result) msg.obj;
            setLocation((PlaceFacadeBean) result.getObj());
        } else if (msg.what == 6) {
            Result result = (Result) msg.obj;
            NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
        }
        // Every message is also handed to the base class, and its return value is the result.
        return super.handleMessage(msg);
    }

    @Override
    protected void showEnumSchemaView() {
        // For types 3 and 16, the enum list from the base class is not shown.
        if (mConditionBeanWrapper.getEntityType() != 3 &&
                mConditionBeanWrapper.getEntityType() != 16) {
            super.showEnumSchemaView();
        }
    }

    @Override
    public void onValueItemClick(final OperateBean operateBean) {
        // Kept for the sunrise/sunset dialog callbacks, which expect it to be the String "sunrise"
        // or "sunset".
        final Object choose = operateBean.getKey();
        // Virtual operates open the duration page. Other entity types save and close at once.
        // Weather types with sub id "sunsetrise" open the offset picker, and any other weather sub
        // id does nothing on click.
        if (operateBean.isVirtualOperate()) {
            gotoDurationTimer(operateBean);
        } else if (mConditionBeanWrapper.getEntityType() != 3 &&
                mConditionBeanWrapper.getEntityType() != 16) {
            // saveOperationData may return early without saving, but the page is still closed
            // afterwards.
            saveOperationData();
            SceneEventSender.closeBeforeActivity();
            mView.finishActivity();
        } else if (mConditionBeanWrapper.getEntitySubId().equals("sunsetrise")) {
            ContentTypeNumberPickerBean numberPickerBean = new ContentTypeNumberPickerBean();
            // The picker starts at 16 (no offset) unless this key is the one already chosen with a
            // nonzero offset. For example, a stored 30 minutes gives minuteTovalue(30) = 16 + 6 =
            // 22.
            if (mConditionBeanWrapper.getMinutes() == 0 || !(operateBean.getKey() instanceof String) || !TextUtils.equals(String.valueOf(operateBean.getKey()), String.valueOf(mConditionBeanWrapper.getChooseKey()))) {
                numberPickerBean.setCurrent(16);
            } else {
                numberPickerBean.setCurrent(minuteTovalue(mConditionBeanWrapper.getMinutes()));
            }
            // 0..32 steps cover up to five hours before or after: index 0 is five hours before, 16
            // is the event itself, and 32 is five hours after.
            numberPickerBean.setMax(32);
            numberPickerBean.setMin(0);
            numberPickerBean.setStep(1);
            ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
            contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER);
            contentViewPagerBean.setTitle(mContext.getString(R.string.scene_offset));
            contentViewPagerBean.setContentTypeViewBean(numberPickerBean);
            contentViewPagerBean.setShowFooter(true);
            List<ContentViewPagerBean> list = new ArrayList<>();
            list.add(contentViewPagerBean);
            ShortcutDialogUtil.showBottomTabDialog(mContext, true,
                    list, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            // A null selection is treated as index 0, for example a 300 minute
                            // offset before the event (0 - 16 = -16, then -16 + 11 = -5 hours).
                            Integer selectItem = (Integer) o;
                            if (selectItem == null) {
                                selectItem = 0;
                            }
                            mView.clearChoose();
                            operateBean.setChoose(true);
                            mConditionBeanWrapper.setChooseKey(operateBean.getKey());
                            // Index 16 means no offset, so the condition falls back to entity type
                            // 3 and an earlier offset and its label are cleared. Any other index
                            // stores the offset and switches to type 16.
                            if (selectItem != 16) {
                                // The picker label doubles as the option's subtitle and the
                                // condition's stored display value.
                                operateBean.setSubTitle(sunLogic(selectItem, (String) choose));
                                mConditionBeanWrapper.setMinutes(numberValueToMinitues(selectItem));
                                mConditionBeanWrapper.setEntityType(16);
                                mConditionBeanWrapper.setShowValue(operateBean.getSubTitle());
                            } else {
                                operateBean.setSubTitle(null);
                                mConditionBeanWrapper.setMinutes(0);
                                mConditionBeanWrapper.setEntityType(3);
                            }
                            mView.adapterNotify();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    }, new NumberPicker.Formatter() {
                        @Override
                        public String format(int value) {
                            // Labels each picker row; for example, value 20 on "sunset" becomes
                            // the sunset "after minutes" text with 20 filled in.
                            return sunLogic(value, (String) choose);
                        }
                    });
        }
    }

    /**
     * 显示sunset和sunrise的弹框
     */
    private void showSunsetriseDialog() {
        // Same picker as onValueItemClick, but it works on mData's current choose key and not on a
        // clicked option, and it hands a fresh OperateBean to the view.
        ContentTypeNumberPickerBean numberPickerBean = new ContentTypeNumberPickerBean();
        numberPickerBean.setCurrent(minuteTovalue(((ConditionBeanWrapper) mData).getMinutes()));
        numberPickerBean.setMax(32);
        numberPickerBean.setMin(0);
        numberPickerBean.setStep(1);
        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_FOMMATER_NUMBERPICKER);
        contentViewPagerBean.setTitle(mContext.getString(R.string.scene_offset));
        contentViewPagerBean.setContentTypeViewBean(numberPickerBean);
        contentViewPagerBean.setShowFooter(true);
        List<ContentViewPagerBean> list = new ArrayList<>();
        list.add(contentViewPagerBean);
        ShortcutDialogUtil.showBottomTabDialog(mContext, true,
                list, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        Integer selectItem = (Integer) o;
                        if (selectItem == null) {
                            selectItem = 0;
                        }
                        mView.clearChoose();
                        OperateBean operateBean = new OperateBean();
                        operateBean.setChoose(true);
                        // Only a real offset gives the new bean a key and subtitle. Choosing 16
                        // resets minutes and type and leaves the bean blank.
                        if (selectItem != 16) {
                            operateBean.setSubTitle(sunLogic(selectItem, (String) mData.getChooseKey()));
                            ((ConditionBeanWrapper) mData).setMinutes(numberValueToMinitues(selectItem));
                            ((ConditionBeanWrapper) mData).setEntityType(16);
                            ((ConditionBeanWrapper) mData).setShowValue(operateBean.getSubTitle());
                            operateBean.setKey(mData.getChooseKey());
                        } else {
                            ((ConditionBeanWrapper) mData).setMinutes(0);
                            ((ConditionBeanWrapper) mData).setEntityType(3);
                        }
                        mView.setOperaBean(operateBean);
                        mView.adapterNotify();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                }, new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return sunLogic(value, (String) mData.getChooseKey());
                    }
                });
    }

    /**
     * Maps signed offset minutes to a picker index, the inverse of numberValueToMinitues. Under an
     * hour, each step is 5 minutes; from an hour on, steps are whole hours after 11 minute steps.
     * For example, 30 gives 22; 120 gives 2 + 11 + 16 = 29; -90 gives -1 - 11 + 16 = 4. Java's
     * integer division truncates toward zero, so 7 gives index 17 (5 minutes), and -90 reads back
     * as -60.
     */
    private int minuteTovalue(int minutes) {
        int value = 0;
        if (minutes > -60 && minutes < 60) value = minutes / 5;
        else if (minutes >= 60) value = minutes / 60 + 11;
        else value = minutes / 60 - 11;
        value = 16 + value;
        return value;
    }

    /**
     * 判断sunrise or sunset
     */
    private String sunLogic(int value, String type) {
        // offs runs from -16 to 16. 1..11 are 5-minute steps (5..55 minutes), and above 11 are
        // hours (12 → 1 hour, 16 → 5 hours). Negative values mirror this as "before". For example,
        // value 30 gives offs 14, that is 3 hours after.
        int offs = value - 16;
        if (TextUtils.equals(type, "sunrise")) {
            if (offs == 0) {
                return mContext.getString(R.string.scene_sunrise_time);
            } else if (offs > 0 && offs <= 11) {
                return replaceTime(mContext.getString(R.string.scene_sunrise_after_minutes), String.valueOf(offs * 5));
            } else if (offs > 11) {
                return replaceTime(mContext.getString(R.string.scene_sunrise_after_hours), String.valueOf(offs - 11));
            } else {
                if (offs >= -11) {
                    return replaceTime(mContext.getString(R.string.scene_sunrise_before_minutes), String.valueOf(offs * -1 * 5));
                } else {
                    return replaceTime(mContext.getString(R.string.scene_sunrise_before_hours), String.valueOf(offs * -1 - 11));
                }
            }
        } else if (TextUtils.equals(type, "sunset")) {
            if (offs == 0) {
                return mContext.getString(R.string.scene_sunset_time);
            } else if (offs > 0 && offs <= 11) {
                return replaceTime(mContext.getString(R.string.scene_sunset_after_minutes), String.valueOf(offs * 5));
            } else if (offs > 11) {
                return replaceTime(mContext.getString(R.string.scene_sunset_after_hours), String.valueOf(offs - 11));
            } else {
                if (offs >= -11) {
                    return replaceTime(mContext.getString(R.string.scene_sunset_before_minutes), String.valueOf(offs * -1 * 5));
                } else {
                    return replaceTime(mContext.getString(R.string.scene_sunset_before_hours), String.valueOf(offs * -1 - 11));
                }
            }
        } else {
            // Any type other than sunrise or sunset gives an empty label.
            return "";
        }
    }

    /**
     * 解决国际化时占位符是%ld而不是%d的问题
     */
    private String replaceTime(String string, String value) {
        // Only one placeholder form is handled per string: if "%ld" is present, any "%d" is left
        // as is. Every occurrence of the chosen form is replaced.
        if (string.contains("%ld")) {
            return string.replace("%ld", value);
        } else {
            return string.replace("%d", value);
        }
    }

    @Override
    protected void valueSchema() {
        // This flag makes saveOperationData read the operator picker.
        mIsValueType = true;
        ValueSchemaBean valueSceheamData = mConditionBeanWrapper.getValueSceheamData();
        if (valueSceheamData != null) {
            mValueUnit = valueSceheamData.getUnit();
            mView.showNumPicker(valueSceheamData.getMax(), valueSceheamData.getMin(),
                    valueSceheamData.getStep(), valueSceheamData.getScale());
            // With no prior value, the choice defaults to the schema minimum, so the parse below
            // has a number to read.
            if (mConditionBeanWrapper.getChooseKey() == null) {
                mConditionBeanWrapper.setChooseKey(valueSceheamData.getMin());
            }
        }
        if (mConditionBeanWrapper.getOperators() != null) {
            mView.showOperateList(mConditionBeanWrapper.getOperators());
        }

        // The choose key must print as a plain integer; this value sets the number picker's start
        // position.
        int dChoosed = Integer.parseInt(String.valueOf(mConditionBeanWrapper.getChooseKey()));
        mView.setNumPikerDefaultValue(dChoosed);

        String choosedOperator = mConditionBeanWrapper.getChoosedOperator();
        List<String> operators = mConditionBeanWrapper.getOperators();

        if (choosedOperator != null && operators != null) {
            int size = operators.size();
            // The loop does not stop at a match, so if an operator occurs twice, the later index
            // is the one left selected.
            for (int i = 0; i < size; i++) {
                String s = operators.get(i);
                if (TextUtils.equals(s, choosedOperator)) {
                    mView.setOperatePickerDefaultValue(i);
                }
            }
        }
    }

    @Override
    protected void enumSchema() {
        super.enumSchema();
        // Enum conditions always compare by equality, whatever the base class set.
        mConditionBeanWrapper.setChoosedOperator("==");
    }

    /**
     * 保存操作数据
     */
    @Override
    public void saveOperationData() {
        // Nothing is saved until a city/entity id exists. Type 3 also waits until the activity
        // reports a city.
        if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId())) {
            return;
        }
        if (mConditionBeanWrapper.getEntityType() == 3) {
            if (mContext instanceof ConditionOperateListActivity && ((ConditionOperateListActivity) mContext).isCityEmpty()) {
                return;
            }
        }
        if (mIsValueType) {
            // The picker index is mapped back to the operator string. The list being non-empty is
            // checked, but the index itself is not.
            int opt = mView.getOperater();
            if (mConditionBeanWrapper.getOperators() != null && mConditionBeanWrapper.getOperators().size() > 0) {
                mConditionBeanWrapper.setChoosedOperator(mConditionBeanWrapper.getOperators().get(opt));
            }
        }
        super.saveOperationData();
    }

    @Override
    public void onDestroy() {
        // Releases the place model, then unregisters from the event bus; this pairs with the
        // registration in the constructor.
        super.onDestroy();
        mPlaceModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * A field initializer runs after the superclass constructor, so it uses mContext and mHandler
     * as that constructor left them; any code run during super() would see this field as null.
     */
    private final PlaceChooseModel mPlaceModel = new PlaceChooseModel(mContext, mHandler);

    @Override
    public void onEvent(PlaceChooseEventModel model) {
        mView.showCurrentLocation();
        setLocation(model.getBean());
    }

    private void setLocation(PlaceFacadeBean bean) {
        // A city name from the map picker wins over the looked-up one, and it is cleared after one
        // use so later lookups are not affected.
        if (mGoogleBean != null && !TextUtils.isEmpty(mGoogleBean.getCity())) {
            bean.setCity(mGoogleBean.getCity());
        }
        mGoogleBean = null;
        // The condition's entity id becomes the city id, and its name becomes the city name.
        mConditionBeanWrapper.setEntityId(String.valueOf(bean.getCityId()));
        mConditionBeanWrapper.setEntityName(bean.getCity());
        // Extra info is created on demand with the app's temperature unit before the city name is
        // stored in it.
        if (mConditionBeanWrapper.getExtraInfo() == null) {
            ConditionExtraInfoBean conditionExtraInfoBean = new ConditionExtraInfoBean();
            conditionExtraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
            mConditionBeanWrapper.setExtraInfo(conditionExtraInfoBean);
        }
        mConditionBeanWrapper.getExtraInfo().setCityName(bean.getCity());

        mView.setLocationCityName(bean);
    }

    @Override
    public void onEvent(LocationEventModel model) {
        LocationBean locationBean = model.getLocation();
        if (locationBean != null) {
            mPlaceModel.getCityInfo(String.valueOf(locationBean.getLon()), String.valueOf(locationBean.getLat()));
        }
    }

    @Override
    public void gotoSelectLocation() {
        Intent intent = new Intent();

        // A permission request is made, but its result is not checked before the branches below
        // run.
        CheckPermissionUtils.requestPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION", 1, mContext.getString(R.string.location_permission));
        ISceneMapProvider sceneMapProvider = SceneExtProviderManager.getInstance().getSceneMapProvider();
        // Picker order: an installed map provider first. Otherwise the routed map page, when a
        // Google Maps key is in the manifest and the account is foreign. Otherwise the built-in
        // city list.
        if (sceneMapProvider != null) {
            sceneMapProvider.openMapActivity(mContext, new MapDataCallback() {
                @Override
                public void invoke(double lng, double lat, String city, String addr) {
                    // The map's city and address are kept (empty if missing) so setLocation can
                    // prefer them once getCityInfo's answer arrives.
                    mGoogleBean = new PlaceFacadeBean();
                    if (!TextUtils.isEmpty(city)) {
                        mGoogleBean.setCity(city);
                    } else {
                        mGoogleBean.setCity("");
                    }
                    if (TextUtils.isEmpty(addr)) {
                        mGoogleBean.setAddress("");
                    } else {
                        mGoogleBean.setAddress(addr);
                    }
                    mPlaceModel.getCityInfo(String.valueOf(lng),
                            String.valueOf(lat));
                }
            });
            return;
        } else {
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", new Bundle(), MAP_RESULT_OK));
            } else {
                intent.setClass(mContext, PlaceChooseActivity.class);
                // The current city id is passed as a preselection only when a city name is already
                // set.
                if (!TextUtils.isEmpty(mConditionBeanWrapper.getEntityName())) {
                    intent.putExtra("intent_select_city_index", mConditionBeanWrapper.getEntityId());
                }
                // The result comes back in onActivityResult under CITY_RESULT.
                ActivityUtils.startActivityForResult(mContext, intent, CITY_RESULT, 0, false);
            }
        }
    }

    public void gotoDurationTimer(OperateBean opBean) {
        Intent intent = new Intent(mContext, ChooseTimeActivity.class);
        intent.putExtra("title", mContext.getString(R.string.ty_scene_dp_duration));
        // Duration limits come from the condition's extra info when present.
        ConditionExtraInfoBean extraInfoBean = ((ConditionBeanWrapper) mData).getExtraInfo();
        if (extraInfoBean != null) {
            intent.putExtra("condType", extraInfoBean.getCalType());
            intent.putExtra("maxSeconds", extraInfoBean.getMaxSeconds());
            // This compares with the previous choose key before it is overwritten below, so the
            // old time window is reused only when the same option is opened again.
            if (((OperateBean) opBean).getKey().equals(mData.getChooseKey())) {
                intent.putExtra("timeWindow", extraInfoBean.getTimeWindow());
            }
        }
        Object tempChooseKey = ((OperateBean) opBean).getKey();
        // The clicked key is stored first, so the serialized condition sent to the duration page
        // carries the new choice.
        mData.setChooseKey(tempChooseKey);
        intent.putExtra("conditionWraper", JSONObject.toJSONString(mData));
        intent.putExtra(EXTRA_CONDITION_TEMP_ID, mTempId);
        intent.putExtra(EXTRA_SCENE_ID, mSceneId);
        // Only edit mode has a scene condition to forward.
        if (mSceneCondition != null) {
            intent.putExtra(EXTRA_TASK_DATA, JSONObject.toJSONString(mSceneCondition));
        }
        ActivityUtils.startActivity(mContext, intent, 0, false);

    }

    /**
     * Only type 3 counts here; type 16 (a sun event with an offset) does not.
     */
    public boolean isWeatherType() {
        return mConditionBeanWrapper != null && mConditionBeanWrapper.getEntityType() == 3;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CITY_RESULT:
                // A picked city is applied only if the view shows no city yet. A missing city id
                // becomes 0, and the view is updated even when the wrapper is null.
                if (resultCode == Activity.RESULT_OK && TextUtils.isEmpty(mView.getLocationCityName())) {
                    String cityName = data.getStringExtra("city");
                    long cityId = data.getLongExtra("cityId", 0l);
                    if (mConditionBeanWrapper != null) {
                        mConditionBeanWrapper.setEntityId(String.valueOf(cityId));
                        mConditionBeanWrapper.setEntityName(cityName);
                        if (mConditionBeanWrapper.getExtraInfo() == null) {
                            ConditionExtraInfoBean conditionExtraInfoBean = new ConditionExtraInfoBean();
                            conditionExtraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
                            mConditionBeanWrapper.setExtraInfo(conditionExtraInfoBean);
                        }
                        mConditionBeanWrapper.getExtraInfo().setCityName(cityName);
                    }
                    mView.setLocationCityName(cityName);
                }
                break;
            case MAP_RESULT_OK:
                // A result code of 0 (RESULT_CANCELED) falls back to the device position; any
                // other code applies the map result.
                if (resultCode == 0) {//权限判断
                    requestLocal();
                } else {
                    mapResultDeal(data, false);
                }
                break;
            // Same handling as MAP_RESULT_OK, but the chosen point is also saved as the home
            // position.
            case MAP_RESULT_OK_SET_FAMILY:
                if (resultCode == 0) {
                    requestLocal();
                } else {
                    mapResultDeal(data, true);
                }
                break;
        }
    }

    private void requestLocal() {
        // The lookup runs only when the permission call returns true and no city is shown yet.
        if (CheckPermissionUtils.requestPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION", 1, "")) {
            if (TextUtils.isEmpty(mView.getLocationCityName())) {
                mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
            }
        }
    }

    private void mapResultDeal(Intent data, boolean isSetFamily) {
        if (data != null) {
            // Missing coordinates default to 0. The PROVINCE extra is read into countryName.
            double currentLat = data.getDoubleExtra(LAT, 0);
            double currentLng = data.getDoubleExtra(LNG, 0);
            String countryShortName = data.getStringExtra(COUNTRY);
            String countryName = data.getStringExtra(PROVINCE);
            String cityName = data.getStringExtra(CITY);
            String address = data.getStringExtra(ADDRESS);
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            // The map's name is kept only under the same Google key and foreign-account test used
            // in gotoSelectLocation. The city falls back to province, then country code, then
            // empty.
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
                mGoogleBean = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(cityName)) {
                    mGoogleBean.setCity(cityName);
                } else if (!TextUtils.isEmpty(countryName)) {
                    mGoogleBean.setCity(countryName);
                } else if (!TextUtils.isEmpty(countryShortName)) {
                    mGoogleBean.setCity(countryShortName);
                } else {
                    mGoogleBean.setCity("");
                }
                mGoogleBean.setAddress(address);
                mGoogleBean.setProvince(countryName);
            }
            // The looked-up city ends in setLocation, which then picks up mGoogleBean.
            mPlaceModel.getCityInfo("" + currentLng, "" + currentLat);
            if (isSetFamily) {
                // The home update is started alongside the city lookup, not after it.
                saveFamilyPosition(currentLng, currentLat, countryShortName, countryName, cityName, address);
            }
        }
    }

    private void saveFamilyPosition(double currentLng, double currentLat, String countryShortName, String countryName, String cityName,
                                    String address) {
        // The home keeps its name and gets the new coordinates and address. Without a loaded home
        // bean, nothing is sent.
        HomeBean bean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (bean != null) {
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(bean.getName(), currentLng, currentLat, address, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    // Failure is only logged; the user sees no error.
                    L.d("ConditionValueOperator:", "set family position error:" + errorMsg);
                }

                @Override
                public void onSuccess() {
                    // On success, the dashboard service is told, if it is registered, so it can
                    // react to the new home position.
                    AbsDashboardService absDashboardService = (AbsDashboardService) MicroContext.findServiceByInterface(AbsDashboardService.class.getName());
                    if (absDashboardService != null) {
                        absDashboardService.onFamilyLocationChanged(currentLat, currentLng, countryShortName, countryName, cityName, address);
                    }
                }
            });
        }
    }

    @Override
    public void onEvent(ScenePageCloseModel scenePageCloseModel) {
        // Any page-close event finishes this page's activity.
        mContext.finish();
    }

    public void getLocation() {
        // The refresh is not awaited: the lookup uses the coordinates the SDK holds at call time.
        TuyaLocationManager.getInstance(mContext).updateLocaltion();
        mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
    }

    /**
     * number -> minutes
     */
    private int numberValueToMinitues(int value) {
        int offs = value - 16;
        int minutes = 0;
        if (offs == 0) {
            return offs;
        } else if (offs > 0 && offs <= 11) {
            return offs * 5;
        } else if (offs > 11) {
            minutes = offs - 11;
            return minutes * 60;
        } else {
            if (offs >= -11) {
                return offs * 5;
            } else {
                //offs < -11
                minutes = offs + 11;
                return minutes * 60;
            }
        }
    }

    @Override
    protected boolean isConditionPresenter() {
        return true;
    }

}
