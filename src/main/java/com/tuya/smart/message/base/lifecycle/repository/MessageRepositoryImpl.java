/*
 * Loads, deletes and marks messages as read, reporting each request through a Result that carries
 * a networkState LiveData and a data LiveData t. List loads go through the home SDK's message
 * instance, and change converts their results into MessageStatusBean rows with day and month
 * strings. Delete and read calls go through PersonalBusiness, while family lookups are forwarded
 * to MessageBusiness with the caller's own listener. Each Result-based request first posts
 * LOADING, then on success posts both the data and SUCCESS, or on failure a failed state carrying
 * the error code and message. cancelAll cancels both business objects.
 */
package com.tuya.smart.message.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.NetworkState;
import com.tuya.smart.message.base.bean.result.Result;
import com.tuya.smart.message.base.business.MessageBusiness;
import com.tuya.smart.message.base.business.PersonalBusiness;
import com.tuya.smart.message.base.utils.TimeUtils;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.List;

public class MessageRepositoryImpl implements MessageRepository {


    private static final String TAG = "MessageRepositoryImpl";
    private PersonalBusiness business = new PersonalBusiness();
    private MessageBusiness mMessageBusiness = new MessageBusiness();

    @Override
    public void requestMessageListByType(final int msgType, int offset, int limit, final Result<List<MessageStatusBean>> mBeanResult) {
        // LOADING is posted before the SDK call so observers see the request start; both callbacks
        // below later replace it.
        mBeanResult.networkState.postValue(NetworkState.LOADING);
        // Maps the caller's code to an SDK type: 1 becomes report and 2 becomes family. Any other
        // value, such as 3 or 0, falls back to notify.
        MessageType newType;
        if (msgType == 1) {
            newType = MessageType.MSG_REPORT;
        } else if (msgType == 2) {
            newType = MessageType.MSG_FAMILY;
        } else {
            newType = MessageType.MSG_NOTIFY;
        }
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(offset, limit, newType, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean messageListBean) {
                // The caller's msgType, not newType, is passed to change, which uses it to set
                // each row's display type. For example, msgType 1 yields rows of type 5. The data
                // is posted ahead of SUCCESS.
                mBeanResult.t.postValue(change(msgType, messageListBean));
                mBeanResult.networkState.postValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mBeanResult.networkState.postValue(NetworkState.falied(errorCode, errorMessage));
            }
        });
    }

    /**
     * Queries report messages for a single source id. The rows are converted with msgType 0, which
     * change maps to display type 4.
     */
    @Override
    public void requestMessageBySrcId(int type, String msgSrcId, int offset, int limit, final Result<List<MessageStatusBean>> mBeanResult) {
        mBeanResult.networkState.postValue(NetworkState.LOADING);
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgSrcId(offset, limit, MessageType.MSG_REPORT, msgSrcId, true, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean messageListBean) {
                mBeanResult.t.postValue(change(0, messageListBean));
                mBeanResult.networkState.postValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mBeanResult.networkState.postValue(NetworkState.falied(errorCode, errorMessage));
            }
        });
    }

    /**
     * ids and srcId are handed to PersonalBusiness unchanged. On failure, the error code and
     * message come from businessResponse. On success, SUCCESS is posted before the Boolean result,
     * which is the reverse of the list loads.
     */
    @Override
    public void deleteMessageByIds(int type, String ids, String srcId, final Result<Boolean> mDeleteBeanLiveData) {
        mDeleteBeanLiveData.networkState.postValue(NetworkState.LOADING);
        business.deleteMessageList(type, ids, srcId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mDeleteBeanLiveData.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mDeleteBeanLiveData.networkState.postValue(NetworkState.SUCCESS);
                mDeleteBeanLiveData.t.postValue(aBoolean);
            }
        });
    }


    /**
     * Forwards straight to MessageBusiness, so the listener receives the raw callbacks and no
     * Result state is posted.
     */
    @Override
    public void getFamilyByScene(String sceneId, Business.ResultListener<GroupBean> listener) {
        mMessageBusiness.getFamilyByScene(sceneId, listener);
    }

    @Override
    public void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> listener) {
        mMessageBusiness.getFamilyByDevice(devId, listener);
    }

    /**
     * Follows the same LOADING, SUCCESS or failed sequence as deleteMessageByIds, marking only the
     * listed ids of the given type as read.
     */
    @Override
    public void hasReadMessageByIds(int type, String ids, final Result<Boolean> result) {
        result.networkState.postValue(NetworkState.LOADING);
        business.hasReadMessageList(type, ids, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.SUCCESS);
                result.t.postValue(aBoolean);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
            }
        });
    }

    /**
     * Marks every message of the given type as read. The server's Boolean answer is posted to t
     * after SUCCESS.
     */
    @Override
    public void hasReadAllMessages(int type, final Result<Boolean> result) {
        result.networkState.postValue(NetworkState.LOADING);
        business.hasReadAllMessage(type, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.SUCCESS);
                result.t.postValue(aBoolean);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
            }
        });
    }

    /**
     * Wraps each SDK MessageBean in a MessageStatusBean that starts unchecked and out of edit
     * mode. The display type maps msgType 1 to 5, 2 to 2 and 3 to 3, and any other value to 4. Day
     * and month are two-digit strings that TimeUtils formats from the message time with the
     * patterns "dd" and "MM". An empty data list yields an empty result.
     */
    public List<MessageStatusBean> change(int msgType, MessageListBean bean) {
        List<MessageStatusBean> list = new ArrayList<>();
        for (MessageBean messageBean : bean.getDatas()) {
            MessageStatusBean beans = new MessageStatusBean();
            beans.setChecked(false);
            beans.setEdit(false);
            if (msgType == 1) {
                beans.setType(5);
            } else if (msgType == 2) {
                beans.setType(2);
            } else if (msgType == 3) {
                beans.setType(3);
            } else {
                beans.setType(4);
            }
            beans.setData(messageBean);
            beans.setDay(TimeUtils.format(beans.getData().getTime(), "dd"));
            beans.setMonth(TimeUtils.format(beans.getData().getTime(), "MM"));
            list.add(beans);
        }
        return list;
    }


    /**
     * Cancels pending work on both business objects. Requests made directly through TuyaHomeSdk's
     * message instance are not cancelled here.
     */
    @Override
    public void cancelAll() {
        business.cancelAll();
        mMessageBusiness.cancelAll();
    }


}
