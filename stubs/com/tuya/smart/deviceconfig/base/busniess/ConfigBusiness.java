// Stand-in for the vendor pairing bundle's ConfigBusiness (not served by any registry): the pairing bundle's cloud requests; after onDestroy no answer reaches its listener.
package com.tuya.smart.deviceconfig.base.busniess;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class ConfigBusiness extends Business {
    private boolean destroyed;

    public void getProductInfo(String productId, String gwId, String uuid, ResultListener<ProductInfoBean> listener) {
        ApiParams params = new ApiParams("product.info.get", "1.0");
        params.putPostData("productId", productId);
        params.putPostData("gwId", gwId);
        params.putPostData("uuid", uuid);
        asyncRequest(params, ProductInfoBean.class, live(listener));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestCategoryLevel1ByGwPid(String gwPid, ResultListener<ArrayList<CategoryLevelThirdBean>> listener) {
        ApiParams params = new ApiParams("gateway.sub.category.list", "1.0");
        params.putPostData("gwPid", gwPid);
        asyncRequest(params, (Class) ArrayList.class, live((ResultListener) listener));
    }

    public void startNBConfig(String hid, long gid, String timeZone, ResultListener<DeviceBean> listener) {
        ApiParams params = new ApiParams("tuya.m.nb.device.user.bind", "1.0");
        params.setSessionRequire(true);
        params.putPostData("hid", hid);
        params.putPostData("timeZone", timeZone);
        params.setGid(gid);
        asyncRequest(params, DeviceBean.class, live(listener));
    }

    public void onDestroy() {
        destroyed = true;
    }

    private <T> ResultListener<T> live(ResultListener<T> listener) {
        return new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                if (!destroyed) listener.onFailure(response, result, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                if (!destroyed) listener.onSuccess(response, result, apiName);
            }
        };
    }
}
