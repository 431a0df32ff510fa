// Stand-in for the vendor SDK's ITuyaHomeMember (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public interface ITuyaHomeMember {
    void addMember(MemberWrapperBean bean, ITuyaDataCallback<MemberBean> callback);

    void updateMember(MemberWrapperBean bean, IResultCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void processInvitation(long homeId, boolean accept, IResultCallback callback);
}
