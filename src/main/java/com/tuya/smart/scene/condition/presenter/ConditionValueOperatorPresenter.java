/*
 * Drives the screen where a value-type scene condition (a device data point or a weather field) is
 * given an operator and a number, plus a city for weather. The constructor reads the launching
 * intent. When editing, it parses the stored SceneCondition and asks OperateListModel for its
 * ConditionBeanWrapper, which arrives later in handleMessage. Otherwise it parses the wrapper
 * straight from the intent. Both paths render through showContentView. City choices from map
 * screens, the place picker, event-bus events and handler messages end in setLocation or
 * mPlaceFacadeBean. saveCondition then builds or updates the SceneCondition, stores it with
 * SceneDataModelManager and finishes the activity.
 */
package com.tuya.smart.scene.condition.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.ShowValueBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TempUnitTransferUtils;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.condition.model.PlaceChooseModel;
import com.tuya.smart.scene.condition.view.IConditionValueOperatorView;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bean.Location;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;
import com.tuya.smart.scene.ext.api.bridge.MapDataCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.bean.SchemaExt;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.LocationUpdateEvent;
import com.tuyasmart.stencil.event.PlaceChooseEvent;
import com.tuyasmart.stencil.event.type.LocationEventModel;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;
import com.tuyasmart.stencil.location.TuyaLocationManager;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.List;
import java.util.Map;

/**
 * Registers itself on the SDK event bus in the constructor to receive PlaceChooseEventModel and
 * LocationEventModel; onDestroy unregisters it, so events stop reaching it after the screen
 * closes.
 */
public class ConditionValueOperatorPresenter extends BasePresenter implements PlaceChooseEvent, LocationUpdateEvent {
    /**
     * Created only in edit mode, where it loads the condition's wrapper; it stays null for new
     * conditions.
     */
    private IOperateListModel mModel;
    private IConditionValueOperatorView mView;
    private ConditionBeanWrapper mConditionBeanWrapper;
    /**
     * Cast from the constructor's Context, so the presenter must be built with an Activity; its
     * intent supplies every input, and it is finished after a save.
     */
    private Activity mContext;
    private String mDevId;
    private String mSceneId;
    private boolean isEdit;
    /**
     * Index passed to sceneConditionUpdate; it stays -1 unless editing with an
     * extra_condition_temp_id extra.
     */
    private int mTempId = -1;
    /**
     * In edit mode this is the parsed condition being edited; for a new condition it is built
     * inside saveCondition.
     */
    private SceneCondition mCondition;
    private ShowValueBean mShowValueBean;
    /**
     * Created only by locationShow, that is for weather conditions; city lookups and onDestroy use
     * it.
     */
    private PlaceChooseModel mPlaceModel;
    /**
     * The chosen city in the SDK scene bean form that createWeatherCondition and the edit path
     * need; null until a city is set.
     */
    private com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean mPlaceFacadeBean;
    /**
     * City and address returned by a map screen; setLocation lets its non-empty city replace the
     * looked-up name once and then clears it.
     */
    private PlaceFacadeBean mGoogleBean;

    /**
     * The view is assigned before initData because initData already calls setToolBarTitle and show
     * methods on it.
     */
    public ConditionValueOperatorPresenter(Context context, IConditionValueOperatorView view) {
        this.mContext = (Activity) context;
        mView = view;
        initData();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Picks the load path from extra_is_edit. Editing parses extra_operate_data as a
     * SceneCondition and fetches the wrapper asynchronously; device conditions also read the devId
     * extra, and other entity types fetch nothing. Creating parses the same extra as a
     * ConditionBeanWrapper and renders at once.
     */
    private void initData() {
        isEdit = mContext.getIntent().getBooleanExtra("extra_is_edit", false);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        if (isEdit) {
            mModel = new OperateListModel(mContext, mHandler);
            mTempId = mContext.getIntent().getIntExtra("extra_condition_temp_id", -1);
            String dataExtra = mContext.getIntent().getStringExtra("extra_operate_data");
            mCondition = JSONObject.parseObject(dataExtra, SceneCondition.class);
            // entity type 1: device condition, 3: weather condition
            if (mCondition.getEntityType() == 1) {
                mDevId = mContext.getIntent().getStringExtra("devId");
                mModel.getConditionList(mCondition, mDevId);
            } else if (mCondition.getEntityType() == 3) {
                mModel.getConditionList(mCondition);
            }
        } else {
            String dataExtra = mContext.getIntent().getStringExtra("extra_operate_data");
            mConditionBeanWrapper = JSONObject.parseObject(dataExtra, ConditionBeanWrapper.class);
            mView.setToolBarTitle(mConditionBeanWrapper.getName());
            if (mConditionBeanWrapper.getEntityType() == 3) {
                // Weather conditions get the location row before the value views are drawn.
                locationShow();
            } else if (mConditionBeanWrapper.getEntityType() == 1) {
                // For device conditions the entity id is the device id, used later to read the
                // schema and to create the condition.
                mDevId = mConditionBeanWrapper.getEntityId();
            }
            showContentView();
        }
    }

    /**
     * Returns quietly while the wrapper is null, which is the state in edit mode until message
     * 40001 arrives. For type value it builds a ShowValueBean from the schema's unit, range, scale
     * and step.
     */
    private void showContentView() {
        if (mConditionBeanWrapper == null) {
            return;
        }
        List<String> operatorList = mConditionBeanWrapper.getOperators();
        // A single operator needs no selector, so the selector is shown only for two or more.
        if (operatorList != null && operatorList.size() > 1) {
            mView.showOperatorsView(operatorList, mConditionBeanWrapper.getChoosedOperator());
        }
        if (TextUtils.equals(mConditionBeanWrapper.getType(), "value")) {
            mShowValueBean = new ShowValueBean();
            mShowValueBean.setUnit(mConditionBeanWrapper.getValueSceheamData().getUnit());
            mShowValueBean.setMaxValue(mConditionBeanWrapper.getValueSceheamData().getMax());
            mShowValueBean.setMinValue(mConditionBeanWrapper.getValueSceheamData().getMin());
            mShowValueBean.setScale(mConditionBeanWrapper.getValueSceheamData().getScale());
            mShowValueBean.setStep(mConditionBeanWrapper.getValueSceheamData().getStep());
            // The weather temperature field, entity sub id temp, is flagged on the bean.
            if (mConditionBeanWrapper != null && TextUtils.equals(mConditionBeanWrapper.getEntitySubId(), "temp")) {
                mShowValueBean.setWeather(true);
            }
            // A previously chosen value is restored and must be an Integer for this cast.
            // Otherwise the value starts at the schema minimum, e.g. min 0 and max 100 starts at
            // 0.
            if (mConditionBeanWrapper.getChooseKey() != null) {
                mShowValueBean.setCurrentValue((Integer) mConditionBeanWrapper.getChooseKey());
            } else {
                mShowValueBean.setCurrentValue(mConditionBeanWrapper.getValueSceheamData().getMin());
            }
            // Input type and style are read from the device schema only when a device id exists,
            // so weather conditions keep the defaults. In each chain the first matching check
            // wins: a data point matching the first seconds check gets 1, and the percent checks
            // are not consulted.
            if (!TextUtils.isEmpty(mDevId)) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean != null) {
                    Map<String, SchemaExt> map = SceneUtil.getSchemaMap(deviceBean);
                    if (SceneUtil.isSecndsToHour(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setIntputType(1);
                    } else if (SceneUtil.isSecndsToHour1(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setIntputType(2);
                    } else if (PercentUtils.isPercent(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setIntputType(4);
                    } else if (PercentUtils.isPercent1(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setIntputType(8);
                    }

                    // Style is chosen independently of the input type, so one data point can carry
                    // both values, such as 4 and 16.
                    if (SceneUtil.isBright(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setInputStyle(16);
                    } else if (SceneUtil.isTemp(map, String.valueOf(mConditionBeanWrapper.getDpId()))) {
                        mShowValueBean.setInputStyle(32);
                    }
                }
            }
            mView.showValueTypeView(mShowValueBean);
            if (mShowValueBean.isShowDisplay()) {
                mView.showDisplayDataView();
            }
        }
    }

    /**
     * Message 40001 carries the wrapper fetched in edit mode and triggers the same rendering as
     * the create path. 40002 shows the error tip only when the result has error text. 2 carries a
     * PlaceFacadeBean that becomes the chosen city. Every message is then passed to the base
     * class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40001:
                Result result = (Result) msg.obj;
                mConditionBeanWrapper = (ConditionBeanWrapper) result.getObj();
                // A null wrapper leaves the screen without content.
                if (mConditionBeanWrapper != null) {
                    mView.setToolBarTitle(mConditionBeanWrapper.getName());
                    if (mConditionBeanWrapper.getEntityType() == 3) {
                        locationShow();
                    }
                    showContentView();
                }
                break;
            case 40002:
                Result res = (Result) msg.obj;
                if (res != null && !TextUtils.isEmpty(res.getError())) {
                    NetworkErrorHandler.showErrorTip(mContext, res.getErrorCode(), res.getError());
                }
                break;
            case 2:
                Result bean = (Result) msg.obj;
                setLocation((PlaceFacadeBean) bean.getObj());
                break;
        }
        return super.handleMessage(msg);
    }


    /**
     * Creates the place model and shows the location row. With no entity id yet, it resolves a
     * city from the home's coordinates or, failing that, from the location provider. With an id,
     * it just shows the stored city name.
     */
    private void locationShow() {
        mPlaceModel = new PlaceChooseModel(mContext, mHandler);
        mView.showLocationView();
        if (TextUtils.isEmpty(mConditionBeanWrapper.getEntityId())) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
            if (homeBean != null) {
                double lat = homeBean.getLat();
                double lon = homeBean.getLon();
                // home has no position set: fall back to the provider's current location
                if (lat == 0 && lon == 0) {
                    ISceneLocationProvider locationProvider = SceneExtProviderManager.getInstance().getSceneLocationProvider();
                    if (locationProvider != null) {
                        Location location = locationProvider.getLocation();
                        // A provider location of 0,0 is treated as unknown, and no lookup is made.
                        if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // getCityInfo takes longitude first and latitude second, both as
                            // strings: lon 120.5 and lat 30.25 become "120.5" and "30.25".
                            mPlaceModel.getCityInfo(longitude + "", latitude + "");
                        }
                    } else {
                        // Without a provider the user is prompted to set the family position,
                        // which setFamilyPosition opens.
                        mView.showGotoSetFamilyPosition();
                    }
                } else {
                    mPlaceModel.getCityInfo(lon + "", lat + "");
                }
            }
        } else {
            mView.setLocationCityName(mConditionBeanWrapper.getEntityName());
        }
    }

    /**
     * operator is an index into the wrapper's operator list, and chooseKey is the raw number from
     * the view. The value is converted, stored on the wrapper and validated. It then becomes a
     * ValueRule, extra info and display text before the condition is created or updated.
     */
    public void saveCondition(int operator, int chooseKey) {
        String tempOriginValue = "";
        boolean isTempCondition = false;
        // Temperature is detected by the displayed unit. The transferred text is used only for
        // showName; chooseKey is not changed by this step.
        if (TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN) || TextUtils.equals(mShowValueBean.getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)) {
            isTempCondition = true;
            tempOriginValue = TempUnitTransferUtils.showOriginToTransfer(mConditionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(), chooseKey + "", mShowValueBean.getScale());
        }
        // Percent inputs are mapped back into the schema's min to max range before being stored,
        // so the rule and extra info carry raw values.
        if (mShowValueBean.isPersent()) {
            chooseKey = PercentUtils.percentToValue(chooseKey, mShowValueBean.getMinValue(), mShowValueBean.getMaxValue());
        } else if (mShowValueBean.isPersent1()) {
            chooseKey = PercentUtils.percentToValueFromOne(chooseKey, mShowValueBean.getMinValue(), mShowValueBean.getMaxValue());
        }
        mConditionBeanWrapper.setChooseKey(chooseKey);
        // The index is looked up before any validation, so the view must pass a position from the
        // list it was shown.
        mConditionBeanWrapper.setChoosedOperator(mConditionBeanWrapper.getOperators().get(operator));
        // As grouped, a weather condition is rejected when it has neither a picked place nor an
        // entity id, or when the location text is empty; a toast is shown and nothing is saved.
        if (mConditionBeanWrapper.getEntityType() == 3 && (mPlaceFacadeBean == null && TextUtils.isEmpty(mConditionBeanWrapper.getEntityId()) || TextUtils.isEmpty(mView.getLocalTextName()))) {
            ToastUtil.showToast(mContext, R.string.ty_smart_scene_nocity);
            return;
        }
        if (mConditionBeanWrapper.getChooseKey() == null) {
            ToastUtil.shortToast(mContext, R.string.scene_please_choose_condition);
            return;
        }
        ValueRule valueRule = null;
        if (TextUtils.equals(mConditionBeanWrapper.getType(), "value")) {
            // Weather rules key on the sub id, such as temp or windSpeed; device rules key on "dp"
            // plus the data point id, so dpId 5 gives dp5. Non-value types leave the rule null.
            valueRule = ValueRule.newInstance(mConditionBeanWrapper.getEntityType() == 3 ? mConditionBeanWrapper.getEntitySubId() : "dp" + mConditionBeanWrapper.getDpId(), mConditionBeanWrapper.getOperators().get(operator), chooseKey);
        }
        ConditionExtraInfoBean extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(mConditionBeanWrapper, mShowValueBean.isPersent(), mShowValueBean.isPersent1(), chooseKey, mConditionBeanWrapper.getEntitySubId());
        // Wind speed conditions also record the unit the user saw.
        if (TextUtils.equals(mConditionBeanWrapper.getEntitySubId(), "windSpeed")) {
            extraInfoBean.setWindSpeedUnit(mShowValueBean.getUnit());
        }
        String showName = mConditionBeanWrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(mConditionBeanWrapper, mShowValueBean.isPersent(), mShowValueBean.isPersent1(), mShowValueBean.isCountDown() || mShowValueBean.isCountDown1());
        // For temperature the generic display text is replaced by name, colon, operator text, the
        // transferred value and the current unit sign. The extra info records the schema's own
        // unit and scale.
        if (isTempCondition) {
            extraInfoBean.setOriginTempUnit(TextUtils.equals(mConditionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN) ? TemperatureUtils.TEMPER_FAHRENHEIT : TemperatureUtils.TEMPER_CELSIUS);
            extraInfoBean.setDpScale(mConditionBeanWrapper.getValueSceheamData().getScale());
            showName = mConditionBeanWrapper.getName() + ":";
            String choosedOperator = mConditionBeanWrapper.getChoosedOperator();
            if (!TextUtils.isEmpty(choosedOperator)) {
                showName += SceneUtil.getChoosedOperator(choosedOperator);
            }
            showName += tempOriginValue + TemperatureUtils.getTempUnitSign();
        }
        // Editing keeps the existing condition object: its city is updated only when a place was
        // picked, and its expression is regenerated. Creating builds a fresh condition from the
        // device or the place.
        if (isEdit) {
            if (mConditionBeanWrapper.getEntityType() == 3) {
                if (mPlaceFacadeBean != null) {
                    mCondition.setEntityId(String.valueOf(mPlaceFacadeBean.getCityId()));
                    mCondition.setEntityName(mPlaceFacadeBean.getCity());
                }
            }
            List<Object> expr = OperatorGenerateDataManager.generateDeviceConditionExpr(mConditionBeanWrapper, chooseKey, "$", mConditionBeanWrapper.getEntitySubId());
            mCondition.setExpr(expr);
        } else {
            if (mConditionBeanWrapper.getEntityType() == 1) {
                mCondition = SceneCondition.createDevCondition(TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId), String.valueOf(mConditionBeanWrapper.getDpId()), valueRule);
            } else if (mConditionBeanWrapper.getEntityType() == 3) {
                // When the wrapper already carried an entity id and no place was picked, the
                // place is built from the wrapper's city.
                if (mPlaceFacadeBean == null) {
                    mPlaceFacadeBean = new com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean();
                    mPlaceFacadeBean.setCity(mConditionBeanWrapper.getEntityName());
                    // The entity id must parse as a long; the check above already rejected an
                    // empty id when no place was picked.
                    mPlaceFacadeBean.setCityId(Long.parseLong(mConditionBeanWrapper.getEntityId()));
                }
                mCondition = SceneCondition.createWeatherCondition(mPlaceFacadeBean, mConditionBeanWrapper.getEntitySubId(), valueRule);
            }
        }
        // Icon, display text and extra info are set on both paths before the condition is stored
        // under mSceneId at mTempId.
        mCondition.setIconUrl(mConditionBeanWrapper.getIconUrl());
        mCondition.setExprDisplay(showName);
        mCondition.setExtraInfo(extraInfoBean);
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mTempId);
        // After storing, listeners are told the conditions changed, earlier screens are closed and
        // this activity finishes, in that order.
        SceneEventSender.updateSceneCondition(-1);
        SceneEventSender.closeBeforeActivity();
        mContext.finish();
    }

    /**
     * Requests coarse location, then opens one of three pickers. With a map provider, its callback
     * fills mGoogleBean and looks up the city. With a Google Maps key on a foreign account, the
     * routed map screen opens as request 10001. Otherwise PlaceChooseActivity opens as request
     * 10003, preselecting the current entity id when a city name exists.
     */
    public void gotoLocation() {
        Intent intent = new Intent();
        requestPositionPermission();
        ISceneMapProvider mapProvider = SceneExtProviderManager.getInstance().getSceneMapProvider();
        if (mapProvider != null) {
            mapProvider.openMapActivity(mContext, new MapDataCallback() {
                @Override
                public void invoke(double longitude, double latitude, String city, String address) {
                    mGoogleBean = new PlaceFacadeBean();
                    if (!TextUtils.isEmpty(city)) {
                        mGoogleBean.setCity(city);
                    } else {
                        mGoogleBean.setCity("");
                    }
                    if (TextUtils.isEmpty(address)) {
                        mGoogleBean.setAddress("");
                    } else {
                        mGoogleBean.setAddress(address);
                    }
                    // setLocation later lets mGoogleBean's city replace the looked-up name, so
                    // mGoogleBean is filled before this lookup starts.
                    mPlaceModel.getCityInfo(String.valueOf(longitude), String.valueOf(latitude));
                }
            });
        } else if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
            Bundle bundles = new Bundle();
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", bundles, 10001));
        } else {
            intent.setClass(mContext, PlaceChooseActivity.class);
            if (!TextUtils.isEmpty(mConditionBeanWrapper.getEntityName())) {
                intent.putExtra("intent_select_city_index", mConditionBeanWrapper.getEntityId());
            }
            ActivityUtils.startActivityForResult(mContext, intent, 10003, 0, false);
        }

    }

    /**
     * Opens the routed map screen in family-location mode for the current home, preferring the
     * family provider's home id. Its result returns as request 10002, which also saves the home
     * position.
     */
    public void setFamilyPosition() {
        ISceneFamilyProvider familyProvider = SceneExtProviderManager.getInstance().getSceneFamilyProvider();
        long homeId = familyProvider == null ? SceneUtil.getHomeId() : familyProvider.getCurrentHomeId();
        Bundle bundles = new Bundle();
        bundles.putBoolean("is_family_location", true);
        bundles.putString("familyName", "");
        bundles.putLong("homeId", homeId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "map_location_setting", bundles, 10002));
    }

    /**
     * Releases the event-bus registration made in the constructor and the place model, which
     * exists only for weather conditions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        if (mPlaceModel != null) {
            mPlaceModel.onDestroy();
        }
    }

    @Override
    public void onEvent(PlaceChooseEventModel event) {
        mView.showCurrentLocation();
        setLocation(event.getBean());
    }

    @Override
    public void onEvent(LocationEventModel event) {
        LocationBean bean = event.getLocation();
        if (bean != null) {
            mPlaceModel.getCityInfo(String.valueOf(bean.getLon()), String.valueOf(bean.getLat()));
        }
    }

    /**
     * Applies a resolved city. A map-returned city overrides the bean's name, so map city A with
     * lookup city B shows A with the lookup's id. The wrapper gets the city id and name, and its
     * extra info gets the city name; missing extra info is first created with the current
     * temperature unit. The view is updated and mPlaceFacadeBean is rebuilt.
     */
    private void setLocation(PlaceFacadeBean bean) {
        if (mGoogleBean != null && !TextUtils.isEmpty(mGoogleBean.getCity())) {
            bean.setCity(mGoogleBean.getCity());
        }
        // Cleared so that a later lookup without a map pick keeps its own city name.
        mGoogleBean = null;
        mConditionBeanWrapper.setEntityId(String.valueOf(bean.getCityId()));
        mConditionBeanWrapper.setEntityName(bean.getCity());
        if (mConditionBeanWrapper.getExtraInfo() == null) {
            ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
            extraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
            mConditionBeanWrapper.setExtraInfo(extraInfoBean);
        }
        mConditionBeanWrapper.getExtraInfo().setCityName(bean.getCity());
        mView.setLocationCityName(bean.getCity());
        mPlaceFacadeBean = new com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean();
        mPlaceFacadeBean.setCity(bean.getCity());
        mPlaceFacadeBean.setCityId(bean.getCityId());
    }

    /**
     * Routes results by request code: 10001 comes from gotoLocation's routed map, 10002 from
     * setFamilyPosition and 10003 from PlaceChooseActivity. A result code of 0
     * (Activity.RESULT_CANCELED) from either map screen falls back to a lookup from the SDK's
     * stored coordinates.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10001:
                if (resultCode == 0) {
                    requestLocal();
                    return;
                }
                mapResultDeal(data, false);
                break;
            case 10002:
                if (resultCode == 0) {
                    requestLocal();
                    return;
                }
                mapResultDeal(data, true);
                break;
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // A place already set with a non-zero city id, or any city text already shown,
                    // takes precedence, so the picker's returned extras are ignored.
                    if (mPlaceFacadeBean != null && mPlaceFacadeBean.getCityId() != 0 || !TextUtils.isEmpty(mView.getLocalTextName())) {
                        return;
                    }
                    String city = data.getStringExtra("city");
                    // A missing cityId extra yields 0.
                    long cityId = data.getLongExtra("cityId", 0);
                    mPlaceFacadeBean = new com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean();
                    mPlaceFacadeBean.setCity(city);
                    mPlaceFacadeBean.setCityId(cityId);
                    mView.setLocationCityName(city);
                }
                break;
        }
    }

    /**
     * Looks up the city only when requestPermission returns true and no city is displayed yet.
     */
    private void requestLocal() {
        if (CheckPermissionUtils.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1, "")) {
            if (!TextUtils.isEmpty(mView.getLocalTextName())) {
                return;
            }
            mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
        }
    }

    /**
     * Reads coordinates and address parts from a map result; a null intent does nothing, and
     * missing coordinates default to 0. With a Google Maps key on a foreign account, the most
     * specific non-empty name among city, province and country becomes mGoogleBean's city, so an
     * empty city with a province set gives the province. The city lookup follows, and the family
     * position is saved when requested.
     */
    private void mapResultDeal(Intent data, boolean isSaveFamily) {
        if (data != null) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String country = data.getStringExtra("country");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            if (!TextUtils.isEmpty(SceneUtil.getMetaString("com.google.android.geo.API_KEY", mContext)) && TuyaSdk.isForeginAccount()) {
                mGoogleBean = new PlaceFacadeBean();
                if (!TextUtils.isEmpty(city)) {
                    mGoogleBean.setCity(city);
                } else if (!TextUtils.isEmpty(province)) {
                    mGoogleBean.setCity(province);
                } else if (!TextUtils.isEmpty(country)) {
                    mGoogleBean.setCity(country);
                } else {
                    mGoogleBean.setCity("");
                }
                mGoogleBean.setAddress(address);
                mGoogleBean.setProvince(province);
            }
            mPlaceModel.getCityInfo(lng + "", lat + "");

            if (isSaveFamily) {
                saveFamilyPosition(lng, lat, country, province, city, address);
            }
        }
    }

    /**
     * Updates the current home with its existing name and the new coordinates and address. On
     * success, a registered dashboard service is told of the new family location; failures are
     * only logged. Nothing happens when the home bean is unavailable.
     */
    private void saveFamilyPosition(double lng, double lat, String country, String province, String city, String address) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean != null) {
            TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).updateHome(homeBean.getName(), lng, lat, address, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.d("ConditionValueOperator:", "set family position error:" + error);
                }

                @Override
                public void onSuccess() {
                    L.d("ConditionValueOperator:", "set family position suc");
                    AbsDashboardService service = (AbsDashboardService) MicroContext.findServiceByInterface(AbsDashboardService.class.getName());
                    if (service != null) {
                        service.onFamilyLocationChanged(lat, lng, country, province, city, address);
                    }
                }
            });
        }
    }

    /**
     * Returns requestPermission's result for coarse location, passing the location permission
     * explanation string.
     */
    public boolean requestPositionPermission() {
        return CheckPermissionUtils.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1, mContext.getString(R.string.location_permission));
    }

    /**
     * Asks the location manager to refresh, then looks up the city from the SDK's stored
     * coordinates; mPlaceModel must already exist, so this applies to weather conditions.
     */
    public void getLocation() {
        TuyaLocationManager.getInstance(mContext).updateLocaltion();
        mPlaceModel.getCityInfo(TuyaSdk.getLongitude(), TuyaSdk.getLatitude());
    }
}
