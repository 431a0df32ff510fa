// Stand-in for the vendor SDK's ITuyaMessage (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;

public interface ITuyaMessage {
    void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback);

    void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> callback);

    void getDNDList(ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback);

    void getDeviceDNDSetting(ITuyaDataCallback<Boolean> callback);

    void cancelAll();
}
