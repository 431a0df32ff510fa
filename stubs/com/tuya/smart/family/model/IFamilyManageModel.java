// Stand-in for the vendor's IFamilyManageModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import java.util.List;

public interface IFamilyManageModel {
    void getFamilyBean();

    void getFamilyBeanWithRoom(long homeId, FamilyBean familyBean);

    void saveFamily(List<FamilyBean> familys);
}
