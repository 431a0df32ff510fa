// Stand-in for the vendor's ILinkAccountModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.util.List;

public interface ILinkAccountModel extends IRightSettingModel {
    void linkAccount(Long homeId, long memberId, String countryCode, String account, int role, List<RoomAuthBean> selectedRooms, List<String> selectedRuleIds);

    void requestFamilyName(long homeId);

    void queryEditorInfo(Long homeId);
}
