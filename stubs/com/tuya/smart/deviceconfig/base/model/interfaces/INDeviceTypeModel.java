// Stand-in for the vendor pairing bundle's INDeviceTypeModel (not served by any registry): the device catalogue (categories, kinds, gateways) behind the device-kind list.
package com.tuya.smart.deviceconfig.base.model.interfaces;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;

import java.util.List;

public interface INDeviceTypeModel {
    void requestCategoryLevel1Data();

    void requestCategoryLevel2Data(String level1Code, Integer type);

    void requestCategoryLevel3DataDetail(CategoryLevelThirdBean bean, int level3Id, String id);

    List<CategoryLevelTwoBean> getCacheCategoryLevel2Data(String level1Code, Integer type);

    CategoryLevelThirdBean getMemoryCacheThirdDetailData(int level3Id, String id);

    CategoryLevelThirdBean getCacheCableGatewayBean();

    CategoryLevelThirdBean getCacheWifiGatewayBean();

    CategoryLevelThirdBean getMemoryCacheCableGatewayBean();

    CategoryLevelThirdBean getMemoryCacheWifiGatewayBean();

    void judgeConfigGuideSecond();

    void cleanMemoryCache();
}
