/*
 * Backs the timer condition editor. It either loads an existing timer condition from the scene
 * being edited or starts a new one at the current time. It lets the user pick repeat days through
 * ConditionTimerOptionActivity and saves a timer SceneCondition back. The constructor takes the
 * condition index from the intent, and when that index falls inside the edited scene's condition
 * list, it reads loops and time from the first expression map. mMode carries the seven-character
 * loops string through the constructor, the day-chooser round trip and saveCondition.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.view.IConditionTimerView;
import com.tuya.smart.utils.CommonUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ConditionTimerPresenter extends BasePresenter {
    private Activity mActivity;
    private IConditionTimerView mView;
    /**
     * All zeros means no repeat day is selected.
     */
    private String mMode = "0000000";
    private SceneCondition mSceneCondition;
    private final String mSceneId;
    private int mIndex;
    /**
     * Stays true unless an existing condition is found at mIndex, and is passed to the view as the
     * adding flag.
     */
    private boolean isAdd = true;
    private String mTime = "";

    public static final String EXTRA_ITEM_VALUE = "extra_choose_day_mode";
    public static final String EXTRA_TIMER_CONDITION = "extra_timer_condition";
    public static final String CONDITION_TYPE_TIMER = "timer";
    public static final String EXPR_TIMER_LOOPS = "loops";
    public static final String EXPR_TIMER_DATE = "date";
    public static final String EXPR_TIMER_TIME = "time";
    public static final String EXPR_TIMER_TIMEZONEID = "timeZoneId";
    public final static int CHOOSE_DAY_OK = 1001;

    public ConditionTimerPresenter(Activity activity, IConditionTimerView view) {
        mActivity = activity;
        mView = view;
        // The current time in 24-hour form, such as "14:05", is the starting time when adding.
        mTime = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
        Intent intent = mActivity.getIntent();
        mSceneId = intent.getStringExtra("extra_scene_id");
        mIndex = intent.getIntExtra("extra_condition_temp_id", -1);
        // The bounds and null checks keep get(mIndex) inside the list. An index of -1 or one past
        // the end leaves mSceneCondition null.
        if (mIndex > -1 && SceneDataModelManager.getInstance().getCurEditSmartSceneBean() != null
                && SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions() != null
                && SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().size() > mIndex) {
            mSceneCondition = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().get(mIndex);
        }

        if (mSceneCondition != null) {
            isAdd = false;
            List expr = mSceneCondition.getExpr();
            if (expr != null && expr.size() > 0) {
                // The first expression entry is read as a map. Its loops and time values replace
                // the defaults, and a missing key sets them to null.
                Map exporMap = (Map) expr.get(0);
                mMode = (String) exporMap.get(EXPR_TIMER_LOOPS);
                mTime = (String) exporMap.get(EXPR_TIMER_TIME);
            }
        }

        initTimeMode();
    }

    private void initTimeMode() {
        // The picker follows the system 12- or 24-hour setting. Both branches then show the repeat
        // days.
        if (CommonUtil.isTimeMode12Hour(mActivity)) {
            mView.updateTimeMode(IConditionTimerView.TIME_MODE.MODE_12, isAdd, mTime);
            mView.setRepeatShowTime(mMode);
        } else {
            mView.updateTimeMode(IConditionTimerView.TIME_MODE.MODE_24, isAdd, mTime);
            mView.setRepeatShowTime(mMode);
        }
    }

    public void gotoOptionActivity() {
        Intent intent = new Intent(mActivity, ConditionTimerOptionActivity.class);
        intent.putExtra(EXTRA_ITEM_VALUE, mMode);
        // The request code CHOOSE_DAY_OK is what onActivityResult matches on.
        ActivityUtils.startActivityForResult(mActivity, intent, CHOOSE_DAY_OK, 0, false);
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_DAY_OK) {
            // extra_choose_day is the key that ConditionTimerOptionPresenter.back puts the day
            // string under.
            String mOption = data.getStringExtra("extra_choose_day");
            mMode = mOption;
            mView.setRepeatShowTime(mOption);
        }
    }

    public void saveCondition() {
        // Hour and minute come from the view, each passed through formatTimer and joined with a
        // colon.
        String time = CommonUtil.formatTimer(mView.getHour()) + ":" + CommonUtil.formatTimer(mView.getMinute());
        String exprDisplay = mActivity.getString(R.string.timer);
        // The device's default time zone id is stored with the rule, alongside the loops and time
        // strings and the date SceneUtil derives from them.
        String timeZoneId = TimeZone.getDefault().getID();
        String loops = mMode;
        SceneCondition condition = SceneCondition
                .createTimerCondition(time, exprDisplay, ConditionTimerPresenter.CONDITION_TYPE_TIMER,
                        TimerRule.newInstance(timeZoneId, loops, time, SceneUtil.getData(loops, time)));
        condition.setIconUrl("");
        // Reusing the existing id makes the save update that condition. A new condition has no id
        // set here.
        if (mSceneCondition != null && !TextUtils.isEmpty(mSceneCondition.getId())) {
            condition.setId(mSceneCondition.getId());
        }
        // mIndex is -1 for a new condition. The same index goes to the update event, and the
        // previous screen is then asked to close.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, condition, mIndex);
        SceneEventSender.updateSceneCondition(mIndex);
        SceneEventSender.closeBeforeActivity();
    }
}
