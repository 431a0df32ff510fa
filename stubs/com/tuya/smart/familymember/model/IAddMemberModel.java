// Stand-in for the vendor's IAddMemberModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.bean.MemberBean;
import java.util.List;

public interface IAddMemberModel {
    void addMember(MemberBean a0, List a1, List a2);
    void requestFamilyName(long a0);
}
