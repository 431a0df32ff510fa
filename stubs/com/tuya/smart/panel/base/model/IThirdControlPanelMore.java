// Stand-in for the vendor panel's IThirdControlPanelMore (not served by any registry): the third-party controls a device offers.
package com.tuya.smart.panel.base.model;

import com.tuya.smart.panel.base.bean.ThirdControlBean;

import java.util.ArrayList;
import java.util.List;

public interface IThirdControlPanelMore {
    List<ThirdControlBean> getThirdControlList(String deviceId, ArrayList<ThirdControlBean> legalList);
}
