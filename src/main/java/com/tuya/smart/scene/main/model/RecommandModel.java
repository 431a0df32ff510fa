/*
 * Looks up a product page URL for a SKU through SceneBusiness, sending the current user's phone
 * country code. It reports the outcome through BaseModel's resultSuccess and resultError, with 37
 * for success and 38 for failure. A commodityStatus of 0 in the reply becomes an error with a
 * localized message instead of a URL. onDestroy releases the business object.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.business.SceneBusiness;

public class RecommandModel extends BaseModel implements IRecommandModel {
    private SceneBusiness mBusiness;

    public RecommandModel(Context context, SafeHandler handler) {
        super(context, handler);
        mBusiness = new SceneBusiness();
    }

    public void getProductUrl(String skuId) {
        String countryCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
        mBusiness.getGetProducturl(skuId, countryCode, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                resultError(38, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String s) {
                // A successful call with a null body reports nothing, so neither result callback
                // fires.
                if (jsonObject != null) {
                    // The reply is expected to carry commodityStatus as a number and path as a
                    // string.
                    int commodityStatus = (int) jsonObject.get("commodityStatus");
                    String url = (String) jsonObject.get("path");
                    if (commodityStatus == 0) {
                        // Status 0 goes down the error path with code 38, error "1001" and the
                        // no-product text, so the caller never receives a URL in that case.
                        resultError(38, "1001", mContext.getString(R.string.scene_no_product));
                        return;
                    } else {
                        resultSuccess(37, url);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
