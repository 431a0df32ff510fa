// Stand-in for the vendor's MessageRepository (not served by any registry): the message centre's data source.
package com.tuya.smart.message.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.Result;
import java.util.List;

public interface MessageRepository {
    void requestMessageListByType(int msgType, int offset, int limit, Result<List<MessageStatusBean>> mBeanResult);

    void requestMessageBySrcId(int type, String msgSrcId, int offset, int limit, Result<List<MessageStatusBean>> mBeanResult);

    void deleteMessageByIds(int type, String ids, String srcId, Result<Boolean> mDeleteBeanLiveData);

    void getFamilyByScene(String sceneId, Business.ResultListener<GroupBean> listener);

    void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> listener);

    void hasReadMessageByIds(int type, String ids, Result<Boolean> result);

    void hasReadAllMessages(int type, Result<Boolean> result);

    void cancelAll();
}
