/*
 * Wraps SceneBusiness requests about the phone-call and SMS push services, and passes each reply
 * to the presenter layer through BaseModel's resultSuccess and resultError. Each request and
 * outcome has its own result code. Each public method starts one asynchronous request, and every
 * callback uses the single SceneBusiness created in the constructor, which onDestroy releases. The
 * third-party info lookup does the most work: it scans the returned entries for the call and SMS
 * service keys, posts the URL of each match, and then posts a summary bean saying which of the two
 * services exist.
 */
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.business.SceneBusiness;

import java.util.ArrayList;
import java.util.List;

public class PushOperatorModel extends BaseModel {

    /**
     * Compared with each third-party entry's name key: this one marks the SMS service and the next
     * marks the call service.
     */
    private static final String NOTE_NAME_KEY = "personal_push_sms_service";
    private static final String PHONE_NAME_KEY = "personal_push_call_service";

    private SceneBusiness business;
    /**
     * Notification type sent by both the SMS count query and the SMS user query, so the two always
     * ask about the same channel.
     */
    private static final String SMS_NOTIFICATION_TYPE = "sms_notification";

    public PushOperatorModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new SceneBusiness();
    }

    /**
     * The call-times count arrives as result 5002 on success; on failure, 5003 carries the
     * response's error code and message.
     */
    public void getMobileTimesCount() {
        business.getMobileTimesCount(new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultError(5003, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultSuccess(5002, mobileTimesCountBean);
            }
        });
    }

    /**
     * Same pattern as the call count, but for the SMS channel: 5009 on success, 5010 with the
     * error code and message on failure.
     */
    public void getSmsTimesCount() {
        business.getSmsTimesCount(SMS_NOTIFICATION_TYPE, new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultError(5010, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MobileTimesCountBean mobileTimesCountBean, String s) {
                resultSuccess(5009, mobileTimesCountBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    public void getPhoneBuyServiceInfo() {
        business.getThirdPartyInfo(new Business.ResultListener<ArrayList<SceneThirdInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String s) {
                ThirdPartInfoBean bean = new ThirdPartInfoBean();
                bean.setHasPhoneService(false);
                bean.setHasNoteService(false);
                resultSuccess(5004, bean);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String s) {
                // Copying into a new list turns a null reply into an empty loop. An empty reply
                // then ends with a 5004 summary whose flags are both false.
                List<SceneThirdInfoBean> beans = new ArrayList<>();
                if(sceneThirdInfoBeans != null) {
                    beans.addAll(sceneThirdInfoBeans);
                }
                boolean hasPhoneService = false;
                boolean hasNoteService = false;
                // Example: entries [call, sms, other] post 5005 with the call URL, then 5008 with
                // the SMS URL, and the loop stops before "other". If a key repeats before the
                // other key is found, its URL is posted again.
                for (SceneThirdInfoBean sceneThirdInfoBean : beans) {
                    if (TextUtils.equals(sceneThirdInfoBean.getNameKey(), PHONE_NAME_KEY)) {
                        resultSuccess(5005, sceneThirdInfoBean.getUrl());
                        hasPhoneService = true;
                    }
                    if (TextUtils.equals(sceneThirdInfoBean.getNameKey(), NOTE_NAME_KEY)) {
                        resultSuccess(5008, sceneThirdInfoBean.getUrl());
                        hasNoteService = true;
                    }
                    if (hasNoteService && hasPhoneService) {
                        break;
                    }
                }
                // The summary is posted after the loop, so any 5005 or 5008 URL results reach the
                // listener before this 5004 result.
                ThirdPartInfoBean bean = new ThirdPartInfoBean();
                bean.setHasPhoneService(hasPhoneService);
                bean.setHasNoteService(hasNoteService);
                resultSuccess(5004, bean);
            }
        });
    }

    /**
     * Looks up the voice-call user for the given bound number: 5006 carries the bean on success,
     * 5007 the error details on failure.
     */
    public void getVoiceUser(String boundNumber) {
        business.voiceUserQuery(boundNumber, new Business.ResultListener<VoiceUserBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, VoiceUserBean voiceUserBean, String s) {
                resultError(5007, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, VoiceUserBean voiceUserBean, String s) {
                resultSuccess(5006, voiceUserBean);
            }
        });
    }

    /**
     * Looks up the SMS user for the given bound number under the SMS notification type: 5011 on
     * success, 5012 with error details on failure.
     */
    public void getSmsUser(String boundNumber) {
        business.notificationTypeUserQuery(boundNumber, SMS_NOTIFICATION_TYPE, new Business.ResultListener<UserBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, UserBean userBean, String s) {
                resultError(5012, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, UserBean userBean, String s) {
                resultSuccess(5011, userBean);
            }
        });
    }
}
