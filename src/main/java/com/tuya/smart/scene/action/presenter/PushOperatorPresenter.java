/*
 * Backs the screen where the user picks how a scene notifies them: app push, phone call or SMS. On
 * construction it reads the scene id from the launching intent and scans the scene being edited
 * for existing voice and SMS actions, keeping any expiry text they carry. getOperatorList asks the
 * model for remaining call and SMS counts and for which paid services exist. The replies come back
 * as handler messages, which fill the count fields and build the option list for the view.
 * saveOperators turns the chosen options into SceneTask actions and hands them to the shared scene
 * data manager, or to a route service when the intent names a callback. The expiry markers depend
 * on the count replies having arrived before the service-info reply, or before the save.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.PushOperatorModel;
import com.tuya.smart.scene.action.view.IPushOperatorView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.event.PhoneBuyResultEvent;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also receives purchase results through onEvent, which re-requests both counts.
 */
public class PushOperatorPresenter extends BasePresenter implements PhoneBuyResultEvent {
    /**
     * Each constant is a Message.what code that the model posts back and handleMessage dispatches
     * on, so all values, GET_PUSH_OPERATOR_SUC included, must stay distinct.
     */
    public final static int WHAT_OPERATOR_TIMER_COUNT_SUC = 5002;
    public static final int WHAT_OPERATOR_TIMER_COUNT_FAIL = 5003;
    public static final int WHAT_CALL_THIRD_PART_URL = 5005;
    public static final int WHAT_THIRD_PART_INFO = 5004;
    public static final int WHAT_VOICE_USER_SUC = 5006;
    public static final int WHAT_VOICE_USER_FAIL = 5007;
    public static final int WHAT_OPERATOR_SMS_TIMER_COUNT_SUC = 5009;
    public static final int WHAT_OPERATOR_SMS_TIMER_COUNT_FAIL = 5010;
    public static final int WHAT_SMS_THIRD_PART_URL = 5008;
    public static final int WHAT_SMS_USER_SUC = 5011;
    public static final int WHAT_SMS_USER_FAIL = 5012;

    private Activity mContext;
    private IPushOperatorView mView;
    private PushOperatorModel mModel;
    /**
     * Latest phone-call count reply; it stays null until WHAT_OPERATOR_TIMER_COUNT_SUC arrives and
     * keeps its old value on failure.
     */
    private MobileTimesCountBean mTimesCountBean;
    public static final int GET_PUSH_OPERATOR_SUC = 5001;
    /**
     * Stays empty until a URL message delivers a value that is neither empty nor the literal
     * "null".
     */
    private String mUrl = "";
    private String mSmsUrl = "";
    private String mSceneId;
    /**
     * First entry under "voice_package_has_expired" from an existing mobileVoiceSend action, or
     * empty if there is none; smsSerivceError does the same for smsSend under
     * "package_has_expired".
     */
    private String phoneSerivceError = "";
    private String smsSerivceError = "";
    /**
     * Set when the edited scene already contains an smsSend or mobileVoiceSend action.
     */
    private boolean isChooseSms;
    private boolean isChoosePhone;
    private MobileTimesCountBean mSmsTimesCountBean;

    public PushOperatorPresenter(Context context, IPushOperatorView view) {
        mContext = (Activity) context;
        mView = view;
        // The model gets the presenter's handler, so its asynchronous results are delivered to
        // handleMessage.
        mModel = new PushOperatorModel(context, mHandler);
        initData();
    }

    private void initData() {
        // May be null when the extra is absent, in which case getVoiceUser and getSmsUser send
        // nothing.
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        // On early return both flags stay false and both error strings stay empty.
        if (smartSceneBean == null || smartSceneBean.getActions() == null || smartSceneBean.getActions().isEmpty()) {
            return;
        }
        List<SceneTask> sceneTasks = smartSceneBean.getActions();
        for (SceneTask sceneTask : sceneTasks) {
            // The flags are set before the display-data check, so an action without display data
            // still counts as chosen.
            if (TextUtils.equals(sceneTask.getActionExecutor(), "mobileVoiceSend")) {
                isChoosePhone = true;
            }
            if (TextUtils.equals(sceneTask.getActionExecutor(), "smsSend")) {
                isChooseSms = true;
            }
            if (sceneTask.getActionDisplayNew() == null || sceneTask.getActionDisplayNew().isEmpty()) {
                continue;
            }
            if (TextUtils.equals(sceneTask.getActionExecutor(), "mobileVoiceSend")) {
                // Only the first tip is kept; if the scene has several voice actions, the last one
                // scanned wins.
                List<String> msg = (List<String>) sceneTask.getActionDisplayNew().get("voice_package_has_expired");
                if (msg != null) {
                    phoneSerivceError = msg.get(0);
                }
            } else if (TextUtils.equals(sceneTask.getActionExecutor(), "smsSend")) {
                List<String> msg = (List<String>) sceneTask.getActionDisplayNew().get("package_has_expired");
                if (msg != null) {
                    smsSerivceError = msg.get(0);
                }
            }

        }
    }

    public boolean isChoosePhone() {
        return isChoosePhone;
    }

    public boolean isChooseSms() {
        return isChooseSms;
    }

    /**
     * Sends three independent requests. Their replies can arrive in any order, and the list is
     * built from whichever counts have arrived when the service info comes back.
     */
    public void getOperatorList() {
        getMobileTimesCount();
        getNoteTimesCount();
        mModel.getPhoneBuyServiceInfo();
    }

    public void getMobileTimesCount() {
        mModel.getMobileTimesCount();
    }

    public void getNoteTimesCount() {
        mModel.getSmsTimesCount();
    }

    public void getVoiceUser() {
        if (!TextUtils.isEmpty(mSceneId)) {
            mModel.getVoiceUser(mSceneId);
        }
    }

    public void getSmsUser() {
        if (!TextUtils.isEmpty(mSceneId)) {
            mModel.getSmsUser(mSceneId);
        }
    }

    /**
     * The first argument is the intent boolean extra holding the initial checked state (false if
     * absent), the second is the option key, the third a string resource for the title and the
     * fourth a drawable resource for the icon.
     */
    private OperateBean getOperateBean(String isChoosePush, String push, int scene_push_message_phone, int scene_action_message) {
        boolean isChoose = mContext.getIntent().getBooleanExtra(isChoosePush, false);
        OperateBean operateBean = new OperateBean();
        operateBean.setKey(push);
        operateBean.setTitle(mContext.getString(scene_push_message_phone));
        operateBean.setChoose(isChoose);
        operateBean.setIconRes(scene_action_message);
        return operateBean;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_PUSH_OPERATOR_SUC:
                List<OperateBean> operateBeanList = (List<OperateBean>) ((Result) msg.obj).getObj();
                mView.showChooseList(operateBeanList);
                break;
            case WHAT_OPERATOR_TIMER_COUNT_SUC:
                mTimesCountBean = (MobileTimesCountBean) ((Result) msg.obj).getObj();
                mView.showTimesCountData(mTimesCountBean);
                break;
            // Failures are ignored, so the previous count and view stay as they were.
            case WHAT_OPERATOR_TIMER_COUNT_FAIL:
                break;
            case WHAT_CALL_THIRD_PART_URL: {
                // Concatenation turns a null object into "null", hence the string comparison. A
                // rejected value leaves the earlier URL in place.
                String url = "" + ((Result) msg.obj).getObj();
                if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "null")) {
                    mUrl = url;
                }
                break;
            }
            case WHAT_SMS_THIRD_PART_URL:
                // The braces on the earlier case keep its url variable separate from this one,
                // which lives in switch scope.
                String url = ((Result) msg.obj).getObj() + "";
                if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "null")) {
                    mSmsUrl = url;
                }
                break;
            case WHAT_THIRD_PART_INFO:
                ThirdPartInfoBean infoBean = (ThirdPartInfoBean) (((Result) msg.obj).getObj());
                // The push option always comes first; phone and SMS are added only when the
                // service info reports them.
                List<OperateBean> operateBeanList1 = new ArrayList<>();
                OperateBean pushNotice = getOperateBean("isChoosePush", "push", R.string.scene_push_message_phone, R.drawable.scene_action_message);
                operateBeanList1.add(pushNotice);
                if (infoBean.isHasPhoneService()) {
                    OperateBean phoneNotice = getOperateBean("isChoosePhone", "phone", R.string.scene_phone_notice, R.drawable.scene_action_phone);
                    operateBeanList1.add(phoneNotice);
                    // Example: with error text set and the count null or at 0 remaining, the entry
                    // gets the text as subtitle and is flagged; with 3 remaining it is not. Here a
                    // missing count counts as used up.
                    if (!TextUtils.isEmpty(phoneSerivceError) && (mTimesCountBean == null || mTimesCountBean.getRemainingTimes() <= 0)) {
                        phoneNotice.setSubTitle(phoneSerivceError);
                        phoneNotice.setServiceError(true);
                    }
                }
                if (infoBean.isHasNoteService()) {
                    OperateBean smsNotice = getOperateBean("isChooseSms", "sms", R.string.scene_note_notice, R.drawable.scene_action_sms);
                    operateBeanList1.add(smsNotice);
                    if (!TextUtils.isEmpty(smsSerivceError) && (mSmsTimesCountBean == null || mSmsTimesCountBean.getRemainingTimes() <= 0)) {
                        smsNotice.setSubTitle(smsSerivceError);
                        smsNotice.setServiceError(true);
                    }
                }
                mView.showChooseList(operateBeanList1);
                break;
            case WHAT_VOICE_USER_SUC:
                // Reads the result's obj field directly; the other cases use getObj.
                VoiceUserBean bean = (VoiceUserBean) (((Result) msg.obj).obj);
                mView.showVoiceUser(bean);
                break;
            case WHAT_VOICE_USER_FAIL:
                Result result = (Result) msg.obj;
                break;
            case WHAT_OPERATOR_SMS_TIMER_COUNT_SUC:
                mSmsTimesCountBean = (MobileTimesCountBean) (((Result) msg.obj).getObj());
                mView.showSmsTimesCountData(mSmsTimesCountBean);
                break;
            case WHAT_OPERATOR_SMS_TIMER_COUNT_FAIL:
                break;
            case WHAT_SMS_USER_SUC:
                UserBean smsBean = (UserBean) (((Result) msg.obj).obj);
                mView.showSmsUser(smsBean);
                break;
            case WHAT_SMS_USER_FAIL:
                break;
        }
        // After the switch, every message is also passed to the superclass handler.
        return super.handleMessage(msg);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSmsUrl() {
        return mSmsUrl;
    }

    /**
     * Builds the task through the SDK's DP-task factory with an empty device id and a one-entry
     * map of "-1" to "-1", then clears the executor property and sets the executor to
     * appPushTrigger.
     */
    public SceneTask pushMessage() {
        Map<String, Object> stringObjectMap = new HashMap<>(1);
        stringObjectMap.put("-1", "-1");
        SceneTask sceneTasktrigger = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", stringObjectMap);
        sceneTasktrigger.setExecutorProperty(null);
        sceneTasktrigger.setEntityId("");
        sceneTasktrigger.setEntityName(mContext.getString(R.string.scene_push_message_phone));
        sceneTasktrigger.setActionExecutor("appPushTrigger");
        return sceneTasktrigger;
    }

    public SceneTask phoneNotice() {
        Map<String, Object> stringObjectMap = new HashMap<>(1);
        stringObjectMap.put("-1", "-1");
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", stringObjectMap);
        task.setExecutorProperty(null);
        task.setEntityId("");
        // Unlike the list check, a null count here adds no marker. Example: error text set and 0
        // remaining gives {"voice_package_has_expired": [text]}, the same key initData reads back
        // when the screen reopens.
        if (!TextUtils.isEmpty(phoneSerivceError) && (mTimesCountBean != null && mTimesCountBean.getRemainingTimes() <= 0)) {
            List<String> tips = new ArrayList<>();
            tips.add(phoneSerivceError);
            Map<String, List<String>> actionDisplayNew = new HashMap<>();
            actionDisplayNew.put("voice_package_has_expired", tips);
            task.setActionDisplayNew(actionDisplayNew);
        }
        task.setEntityName(mContext.getString(R.string.scene_phone_notice));
        task.setActionExecutor("mobileVoiceSend");
        return task;
    }

    public SceneTask noteNotice() {
        Map<String, Object> stringObjectMap = new HashMap<>(1);
        stringObjectMap.put("-1", "-1");
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("", stringObjectMap);
        task.setExecutorProperty(null);
        task.setEntityId("");
        // Same rule as phoneNotice, under the "package_has_expired" key that initData reads for
        // smsSend.
        if (!TextUtils.isEmpty(smsSerivceError) && (mSmsTimesCountBean != null && mSmsTimesCountBean.getRemainingTimes() <= 0)) {
            List<String> tips = new ArrayList<>();
            tips.add(smsSerivceError);
            Map<String, List<String>> actionDisplayNew = new HashMap<>();
            actionDisplayNew.put("package_has_expired", tips);
            task.setActionDisplayNew(actionDisplayNew);
        }
        task.setEntityName(mContext.getString(R.string.scene_note_notice));
        task.setActionExecutor("smsSend");
        return task;
    }

    @Override
    public void onEvent(PhoneBuyResultModel model) {
        // Only the counts are refetched; list entries change their expiry markers only when
        // another service-info reply rebuilds the list.
        if (model.isSuc()) {
            mModel.getMobileTimesCount();
            mModel.getSmsTimesCount();
        }
    }

    /**
     * A chosen option keyed "phone" becomes a call task and "sms" an SMS task; any other chosen
     * key becomes a push task. Tasks follow list order.
     */
    public void saveOperators(List<OperateBean> operateBeanList) {
        List<SceneTask> sceneTasks = new ArrayList<>();
        for (OperateBean operateBean : operateBeanList) {
            if (operateBean.isChoose()) {
                if (TextUtils.equals("phone", (String) operateBean.getKey())) {
                    sceneTasks.add(phoneNotice());
                } else if (TextUtils.equals("sms", (String) operateBean.getKey())) {
                    sceneTasks.add(noteNotice());
                } else {
                    sceneTasks.add(pushMessage());
                }
            }
        }
        // With nothing chosen, a toast is shown and the screen stays open.
        if (sceneTasks.isEmpty()) {
            TYToast.showIcon(mContext, mContext.getString(R.string.ty_scene_please_select_notice_way), ToastIcon.ATTENTION);
            return;
        }
        // A non-empty keyCallback extra sends the result through the route service; otherwise the
        // shared scene data is updated in place.
        if (TextUtils.isEmpty(mContext.getIntent().getStringExtra("keyCallback"))) {
            internalCallback(sceneTasks);
        } else {
            routeCallback(sceneTasks);
        }
    }

    private void internalCallback(List<SceneTask> sceneTasks) {
        // The tasks are stored under the scene id before the update and close events are sent,
        // then the screen goes back.
        SceneDataModelManager.getInstance().multiTaskUpdate(mSceneId, sceneTasks, 1);
        SceneEventSender.updateSceneTask(-1);
        SceneEventSender.closeBeforeActivity();
        ActivityUtils.back(mContext);
    }

    private void routeCallback(List<SceneTask> sceneTasks) {
        AbsSceneRouteService sceneRouteService = (AbsSceneRouteService) MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        if (sceneRouteService != null) {
            // The tasks are serialized to JSON with fastjson and passed with the launching intent.
            // If no service is found nothing is delivered, but the screen still closes.
            sceneRouteService.callbackSuccess(mContext.getIntent(), JSON.toJSONString(sceneTasks));
        }
        ActivityUtils.back(mContext);
    }
}
