// Stand-in for the vendor's IAddMemberModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import java.util.List;

public interface IAddMemberModel extends IRightSettingModel {
    void addMember(MemberBean bean, List<RoomAuthBean> selectedRoom, List<String> selectedRule);

    void requestFamilyName(long homeId);
}
