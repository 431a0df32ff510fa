/*
 * Lets the user pick a time span for a scene condition, either a duration condition or a device
 * countdown condition, depending on the intent's condType extra. getData reads the intent. For a
 * duration it shows a picker directly. For a countdown it either uses the condition wrapper passed
 * in the intent or asks the operate-list model to load one, which comes back through handleMessage
 * into initCountDownView. saveData then creates or updates a SceneCondition with an expression
 * list and display text, stores it through SceneDataModelManager, sends scene events and finishes
 * the activity. getData must run first, because saveData reads the wrapper, condType, scene id and
 * temp id that getData stores.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.scene.condition.view.IChooseTimeView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimePresenter extends BasePresenter {

    private final static String COND_TYPE_DURATION = "duration";
    private final static String COND_TYPE_COUNTDOWN = "countdown";
    /**
     * Seconds in one hour (3600). A duration limit below this gets the minute-second picker, and a
     * limit at or above it gets the hour-minute-second picker.
     */
    private final static long ONE_HOUR = 60 * 60;
    private Activity mActivity;
    private IChooseTimeView mView;
    /**
     * Condition being edited, parsed from extra_task_data. When it is null, saveData builds a new
     * one from the wrapper.
     */
    private SceneCondition mCondition;
    private ConditionBeanWrapper mConditionWraper;
    private String mSceneId;
    private String condType;
    private int mTempId;
    protected IOperateListModel mModel;
    protected String mDevId;
    /**
     * When true, the countdown uses the hour-minute-second picker instead of the hour-minute one.
     */
    private boolean isSeconToHour = false;
    /**
     * Condition handed to the model so it can load the countdown wrapper when none came in the
     * intent.
     */
    protected SceneCondition mSceneCondition;

    public ChooseTimePresenter(Activity activity, IChooseTimeView view) {
        mActivity = activity;
        mView = view;
        // The model is given this presenter's handler, so its results arrive as messages in
        // handleMessage.
        mModel = new OperateListModel(mActivity, mHandler);
    }

    public void getData() {
        mConditionWraper = JSONObject.parseObject(mActivity.getIntent().getStringExtra("conditionWraper"), ConditionBeanWrapper.class);
        if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("extra_task_data"))) {
            mCondition = JSONObject.parseObject(mActivity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
        }
        condType = mActivity.getIntent().getStringExtra("condType");
        // Defaults to -1 when no existing condition index is passed, and is forwarded unchanged to
        // sceneConditionUpdate.
        mTempId = mActivity.getIntent().getIntExtra("extra_condition_temp_id", -1);
        mSceneId = mActivity.getIntent().getStringExtra("extra_scene_id");

        if (TextUtils.equals(condType, COND_TYPE_DURATION)) {
            String title = mActivity.getIntent().getStringExtra("title");
            mView.showTitle(title);
            long maxSeconds = mActivity.getIntent().getLongExtra("maxSeconds", 0);
            long timeWindow = mActivity.getIntent().getLongExtra("timeWindow", 0);
            // For example, maxSeconds 1800 gives the minute-second picker and 7200 the
            // hour-minute-second one. A missing extra reads as 0 and also gets the minute-second
            // picker.
            if (maxSeconds < ONE_HOUR) {
                mView.showMSNumberPicker(maxSeconds, timeWindow);
            } else {
                mView.showHMSNumberPicker(maxSeconds, timeWindow);
            }
        } else if (TextUtils.equals(condType, COND_TYPE_COUNTDOWN)) {
            // With no wrapper in the intent, the model loads it, scoped to devId when one is
            // given. The result returns as message 40001.
            if (mConditionWraper == null) {
                mSceneCondition = JSONObject.parseObject(mActivity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
                mDevId = mActivity.getIntent().getStringExtra("devId");
                if (TextUtils.isEmpty(mDevId)) {
                    mModel.getConditionList(mSceneCondition);
                } else {
                    mModel.getConditionList(mSceneCondition, mDevId);
                }
            } else {
                initCountDownView();
            }
        }
    }

    public void initCountDownView() {
        mView.showTitle(mConditionWraper.getName());
        String choosedOperator = mConditionWraper.getChoosedOperator();
        List<String> operators = mConditionWraper.getOperators();
        mView.showOperators(choosedOperator, operators);
        isSeconToHour = mActivity.getIntent().getBooleanExtra("extra_operate_second_to_hour", false);
        long max = mConditionWraper.getValueSceheamData().getMax();
        // The preselected value is the schema minimum when nothing was chosen. Otherwise
        // chooseKey's string form is parsed as an int, so a key of 90 preselects 90.
        long choose = mConditionWraper.getChooseKey() == null ? mConditionWraper.getValueSceheamData().getMin() : Integer.parseInt(String.valueOf(mConditionWraper.getChooseKey()));
        if (isSeconToHour) {
            mView.showHMSNumberPicker(max, choose);
        } else {
            mView.showHMNumberPicker(max, choose);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 40001 carries a loaded wrapper and builds the countdown view. Message 40002
        // carries a failure and shows a tip only when error text is present. Both cases still go
        // to the base handler.
        switch (msg.what) {
            case 40001: {
                Result result = (Result) msg.obj;
                mConditionWraper = (ConditionBeanWrapper) result.getObj();
                initCountDownView();
            }
            break;
            case 40002:
                Result result = (Result) msg.obj;
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    NetworkErrorHandler.showErrorTip(mActivity, result.getErrorCode(), result.getError());
                }
                break;
        }
        return super.handleMessage(msg);
    }


    public void saveData(long time) {
        // A new condition takes its entity id from the wrapper, which is also used as a device id.
        // Its name comes from the SDK's cached device when found, otherwise from the wrapper.
        if (mCondition == null) {
            mCondition = new SceneCondition();
            mCondition.setEntityId(mConditionWraper.getEntityId());
            String devId = mConditionWraper.getEntityId();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                mCondition.setEntityName(deviceBean.getName());
            } else {
                mCondition.setEntityName(mConditionWraper.getEntityName());
            }
            mCondition.setCondType(mConditionWraper.getCondType());
            mCondition.setEntitySubIds(String.valueOf(mConditionWraper.getDpId()));
        }
        List expr = new ArrayList();
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        if (TextUtils.equals(condType, COND_TYPE_COUNTDOWN)) {
            // A negative index means no operator is chosen. The method returns before anything is
            // saved, and the activity stays open.
            int index = mView.getChooseOperator();
            if (index < 0) {
                return;
            }
            // The chosen operator and the picked time are written back into the wrapper before
            // calCulateCountDownExpr and getChooseValue read them. Reordering these steps would
            // put stale values in the expression.
            if (mConditionWraper.getOperators() != null && mConditionWraper.getOperators().size() > 0) {
                mConditionWraper.setChoosedOperator(mConditionWraper.getOperators().get(index));
            }
            mConditionWraper.setChooseKey(time);

            mCondition.setEntityType(1);
            ConditionExtraInfoBean infoBean = mConditionWraper.getExtraInfo();
            // The temperature unit defaults to the app's unit and is replaced by the wrapper's
            // unit only when that is non-empty. The city name is copied only when present.
            extraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
            if (infoBean != null) {
                if (!TextUtils.isEmpty(infoBean.getTempUnit())) {
                    extraInfoBean.setTempUnit(infoBean.getTempUnit());
                }
                if (!TextUtils.isEmpty(infoBean.getCityName())) {
                    extraInfoBean.setCityName(infoBean.getCityName());
                }
            }
            mCondition.setExtraInfo(extraInfoBean);

            calCulateCountDownExpr(expr);
            mCondition.setExpr(expr);
            // The display text is the wrapper name, a colon, then the operator symbol and
            // formatted seconds built by getChooseValue.
            String exprDisplay = mConditionWraper.getName() + ":" + getChooseValue(mConditionWraper);
            mCondition.setExprDisplay(exprDisplay);
        } else {
            mCondition.setEntityType(13);
            extraInfoBean.setCalType(COND_TYPE_DURATION);
            // The picked time is stored only as the time window. The expression built next
            // compares against the wrapper's existing chooseKey, which this branch does not
            // change.
            extraInfoBean.setTimeWindow(time);
            mCondition.setExtraInfo(extraInfoBean);
            calCulateDurationExpr(expr);
            mCondition.setExpr(expr);
            // The display text is the range value in double quotes, the duration label, a colon,
            // then the picked seconds formatted as readable text.
            mCondition.setExprDisplay("\"" + mConditionWraper.getChooseRangeValue() + "\"" + mActivity.getString(R.string.ty_scene_dp_duration) + ": " + TimeTransferUtils.secondToShowText(mActivity, (int) time));
        }
        // The condition is stored first, then the update event goes out with index -1, the
        // previous screen is asked to close, and this activity finishes.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mTempId);
        SceneEventSender.updateSceneCondition(-1);
        SceneEventSender.closeBeforeActivity();
        mActivity.finish();
    }

    /**
     * Builds the operator symbol via SceneUtil, when one is set, followed by the range value. The
     * range value is parsed as integer seconds and formatted by TimeTransferUtils, so it must be
     * an integer string.
     */
    private String getChooseValue(ConditionBeanWrapper mOperator) {
        StringBuilder builder = new StringBuilder();
        String mChoosedOperator = mOperator.getChoosedOperator();
        if (!TextUtils.isEmpty(mChoosedOperator)) {
            builder.append(SceneUtil.getChoosedOperator(mChoosedOperator));
        }
        String mKey = mOperator.getChooseRangeValue();
        builder.append(TimeTransferUtils.secondToShowText(mActivity, Integer.parseInt(mKey)));
        return builder.toString();
    }

    /**
     * Appends one triple: dp id 5 with key 300 gives [["$dp5", operator, 300]].
     */
    private void calCulateCountDownExpr(List expr) {
        List subExpr = new ArrayList();
        subExpr.add("$dp" + mConditionWraper.getDpId());
        subExpr.add(mConditionWraper.getChoosedOperator());
        subExpr.add(mConditionWraper.getChooseKey());
        expr.add(subExpr);
    }


    /**
     * Wraps the dp comparison in a calculated check. Dp 5 and key k give [[[["$dp5", "==", k],
     * "condCalculate", "$calObj"], "==", true]].
     */
    private void calCulateDurationExpr(List expr) {
        List subExpr = new ArrayList();
        subExpr.add("$dp" + mConditionWraper.getDpId());
        subExpr.add("==");
        subExpr.add(mConditionWraper.getChooseKey());
        List deviceInfo = new ArrayList();
        deviceInfo.add(subExpr);
        deviceInfo.add("condCalculate");
        deviceInfo.add("$calObj");
        List calInfo = new ArrayList();
        calInfo.add(deviceInfo);
        calInfo.add("==");
        calInfo.add(true);
        expr.add(calInfo);
    }


}
