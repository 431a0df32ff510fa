// Stand-in for the vendor pairing bundle's IDeviceTypeView (not served by any registry): the device-kind list page.
package com.tuya.smart.deviceconfig.base.contract;

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;

import java.util.List;

public interface IDeviceTypeView {
    void showCategoryLevel1(List<String> names);

    void showCategoryLevel2(List<GrideData> data);

    void showGuideSecond(TyGuideInfoBean guideInfoBean);

    void getErrMsg(String errorCode, String error);
}
