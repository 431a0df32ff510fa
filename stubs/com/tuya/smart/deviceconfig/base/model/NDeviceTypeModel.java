// Stand-in for the vendor pairing bundle's NDeviceTypeModel (not served by any registry): asks the cloud for the device catalogue and keeps what it answered; answers reach the presenter as messages (1021111 first level, 1041111 second level, 1061111 a kind's detail, 1081111 the guide, 1011111 an error).
package com.tuya.smart.deviceconfig.base.model;

import android.content.Context;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.bean.CategoryResultBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.model.interfaces.INDeviceTypeModel;
import com.tuya.smart.android.common.utils.SafeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NDeviceTypeModel extends BaseModel implements INDeviceTypeModel {
    private static final int ERROR = 1011111;
    private final Business business = new Business();
    private final Map<String, List<CategoryLevelTwoBean>> level2 = new HashMap<>();
    private final Map<String, CategoryLevelThirdBean> details = new HashMap<>();

    public NDeviceTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    private <T> void request(String api, Map<String, Object> data, Class<T> type, int what, Done<T> done) {
        ApiParams params = new ApiParams(api, "1.0");
        for (Map.Entry<String, Object> e : data.entrySet()) {
            params.putPostData(e.getKey(), e.getValue());
        }
        business.asyncRequest(params, type, new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                resultError(ERROR, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                resultSuccess(what, done.keep(result));
            }
        });
    }

    private interface Done<T> {
        Object keep(T result);
    }

    @Override
    public void requestCategoryLevel1Data() {
        request("device.category.level1", new HashMap<>(), CategoryResultBean.class, 1021111, r -> r.getLevel1List());
    }

    @Override
    public void requestCategoryLevel2Data(String level1Code, Integer type) {
        Map<String, Object> data = new HashMap<>();
        data.put("level1Code", level1Code);
        data.put("type", type);
        request("device.category.level2", data, CategoryLevelTwoBean[].class, 1041111, r -> {
            List<CategoryLevelTwoBean> list = new ArrayList<>(java.util.Arrays.asList(r));
            level2.put(level1Code + "/" + type, list);
            return list;
        });
    }

    @Override
    public void requestCategoryLevel3DataDetail(CategoryLevelThirdBean bean, int level3Id, String id) {
        Map<String, Object> data = new HashMap<>();
        data.put("level3Id", level3Id);
        data.put("id", id);
        request("device.category.detail", data, CategoryLevelThirdBean.class, 1061111, r -> {
            details.put(level3Id + "/" + id, r);
            return r;
        });
    }

    @Override
    public List<CategoryLevelTwoBean> getCacheCategoryLevel2Data(String level1Code, Integer type) {
        return level2.get(level1Code + "/" + type);
    }

    @Override
    public CategoryLevelThirdBean getMemoryCacheThirdDetailData(int level3Id, String id) {
        return details.get(level3Id + "/" + id);
    }

    /** The catalogue answers no gateway kinds here (no cable or Wi-Fi gateway entry to offer). */
    @Override
    public CategoryLevelThirdBean getCacheCableGatewayBean() {
        return null;
    }

    @Override
    public CategoryLevelThirdBean getCacheWifiGatewayBean() {
        return null;
    }

    @Override
    public CategoryLevelThirdBean getMemoryCacheCableGatewayBean() {
        return null;
    }

    @Override
    public CategoryLevelThirdBean getMemoryCacheWifiGatewayBean() {
        return null;
    }

    @Override
    public void judgeConfigGuideSecond() {
        request("config.guide.second", new HashMap<>(), TyGuideInfoBean.class, 1081111, r -> r);
    }

    @Override
    public void cleanMemoryCache() {
        level2.clear();
        details.clear();
    }
}
