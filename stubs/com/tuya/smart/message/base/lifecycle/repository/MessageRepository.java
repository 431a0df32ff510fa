// Stand-in for the vendor's MessageRepository (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.lifecycle.repository;

import com.tuya.smart.message.base.bean.result.Result;

public interface MessageRepository {
    void cancelAll();
    void deleteMessageByIds(Object a0, String a1, String a2, Result a3);
    Object getFamilyByDevice(String a0, ResultListener a1);
    Object getFamilyByScene(String a0, ResultListener a1);
    void hasReadAllMessages(int a0, Result a1);
    void hasReadMessageByIds(int a0, String a1, Result a2);
    void requestMessageBySrcId(int a0, String a1, int a2, int a3, Result a4);
    void requestMessageListByType(int a0, int a1, int a2, Result a3);
}
