/*
 * Builds the three message-center tabs (alarm, family, notification) and refreshes their unread
 * flags from the server. requestMessageNew asks PersonalBusiness for the has-new state, stores
 * each flag in preferences, then rebuilds the tab list through getMessageList and posts it to the
 * caller's LiveData. getMessageList reads only those preference keys, so calling it alone returns
 * the last cached state. cancelAll tears down the same PersonalBusiness instance the request used.
 */
package com.tuya.smart.message.base.lifecycle.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageContainerBean;
import com.tuya.smart.message.base.bean.MessageHasNew;
import com.tuya.smart.message.base.business.PersonalBusiness;

import java.util.ArrayList;
import java.util.List;

public class MessageContainerRepositoryImpl implements MessageContainerRepository {
    /**
     * Shared by requestMessageNew and cancelAll; the onDestroy call in cancelAll acts on this same
     * instance.
     */
    private PersonalBusiness mPersonalBusiness = new PersonalBusiness();

    @Override
    public void requestMessageNew(final Context context, final MutableLiveData<List<MessageContainerBean>> beans) {
        mPersonalBusiness.requestMessageNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {
                // A null body posts nothing, and onFailure posts nothing either, so observers keep
                // whatever list they last received.
                if (messageHasNew != null) {
                    PreferencesUtil.set("message_alarm_has_new", messageHasNew.isAlarm());
                    PreferencesUtil.set("message_family_has_new", messageHasNew.isFamily());
                    PreferencesUtil.set("message_notification_has_new", messageHasNew.isNotification());
                    // The flags are written before the list is rebuilt because getMessageList
                    // reads them back from preferences; reversing the two steps would post the
                    // previous flags.
                    List<MessageContainerBean> list = getMessageList(context);
                    // postValue may be called from any thread, unlike setValue, and hands the list
                    // to observers on the main thread.
                    beans.postValue(list);
                }

            }

            @Override
            public void onFailure(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {

            }
        });
    }

    /**
     * Returns a new list on each call, always in the order alarm (1), family (2), notification
     * (3). Each unread flag defaults to false when nothing has been stored yet. The ints 1, 2 and
     * 3 are the same codes that requestMessageListByType in MessageRepositoryImpl maps to report,
     * family and notify messages.
     */
    @Override
    public List<MessageContainerBean> getMessageList(final Context context) {
        List<MessageContainerBean> messageContainerBeanArrayList = new ArrayList<>();
        messageContainerBeanArrayList.add(new MessageContainerBean(context.getString(R.string.message_center_alarm), 1,
                PreferencesUtil.getBoolean("message_alarm_has_new", false),
                context.getString(R.string.auto_test_message_tag_alarm),"4lPNGV7FJd0TytMWAIlYq",
                R.drawable.personal_message_icon_tab_alarm));
        messageContainerBeanArrayList.add(new MessageContainerBean(context.getString(R.string.message_center_family), 2,
                PreferencesUtil.getBoolean("message_family_has_new", false),
                context.getString(R.string.auto_test_message_tag_family),"44NhlNmZYtiAkePW4MFus" ,
                R.drawable.personal_message_icon_tab_family));
        messageContainerBeanArrayList.add(new MessageContainerBean(context.getString(R.string.message_center_notify), 3,
                PreferencesUtil.getBoolean("message_notification_has_new", false),
                context.getString(R.string.auto_test_message_tag_notify),"4iaqCi29r7orQ4GCrnENN",
                R.drawable.personal_message_icon_tab_notification));
        return messageContainerBeanArrayList;
    }

    @Override
    public void cancelAll() {
        // Releases PersonalBusiness through onDestroy; the repository holds no other state that
        // needs clearing.
        mPersonalBusiness.onDestroy();
    }
}
