/*
 * Sends the speaker's QQ account requests to the cloud API: fetch a token, bind with the QQ login
 * data, and unbind. Each call builds ApiParams for a named API at version 1.0, includes the type
 * value and requires a logged-in session. It then passes the expected result class and the
 * listener to asyncRequest.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean.AuthToken;

public class QQMusicBusiness extends Business {

    /**
     * Sent as the type field in every request here.
     */
    private static final int DINGDANG_TYPE = 1;

    /**
     * 获取Token
     *
     * @param resultListener 回调
     */
    public void getQQToken(ResultListener<AuthToken> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.ai.speech.token.getToken", "1.0");
        apiParams.putPostData("type", DINGDANG_TYPE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, AuthToken.class, resultListener);
    }


    /**
     * QQ点击手机绑定
     *
     * @param openId        openId
     * @param accessToken   accessToken
     * @param expiresIn 失效时间
     * @param time  时间
     * @param resultListener 回调
     */
    public void requestBindQQ(String openId, String accessToken, Long expiresIn, Long time, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.ai.speech.token.binding", "1.0");
        JSONObject paramsObj = new JSONObject();
        paramsObj.put("openId", openId);
        paramsObj.put("accessToken", accessToken);
        paramsObj.put("type", DINGDANG_TYPE);
        paramsObj.put("expiresIn", expiresIn);
        paramsObj.put("time", time);
        // The bind fields travel as one JSON string under parameterJson. The token and unbind
        // calls instead send type as a plain post field.
        apiParams.putPostData("parameterJson", paramsObj.toJSONString());
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * QQ解除绑定
     *
     * @param resultListener 回调
     */
    public void unbindQQ(ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.ai.speech.token.unbinding", "1.0");
        apiParams.putPostData("type", DINGDANG_TYPE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
