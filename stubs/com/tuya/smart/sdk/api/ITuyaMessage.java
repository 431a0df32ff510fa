// Stand-in for the vendor SDK's ITuyaMessage (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import java.util.List;

public interface ITuyaMessage {
    void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback);

    void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> callback);

    void getDNDList(ITuyaDataCallback<List<DeviceAlarmNotDisturbVO>> callback);

    void getDeviceDNDSetting(ITuyaDataCallback<List<NodisturbDevicesBean>> callback);

    void cancelAll();
}
