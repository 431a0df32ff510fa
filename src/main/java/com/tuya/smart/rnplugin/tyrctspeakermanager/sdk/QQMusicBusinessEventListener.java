/*
 * Receives events from a TVSWebController and turns its proxy data into auth and unbind results
 * for a subclass. onReceiveProxyData parses the JSON into a CPAuthResultBean and dispatches on its
 * action type, and a data code of "0" counts as success. An unbind first logs LoginProxy out, then
 * removes the binding on the server, and reports only after that request returns. Login and token
 * refresh events are only logged, and file pick and close requests are ignored.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.web.TVSWebController;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean.CPAuthResultBean;

import org.json.JSONObject;

public abstract class QQMusicBusinessEventListener implements TVSWebController.BusinessEventListener {

    public QQMusicBusinessEventListener() {

    }

    /**
     * Implemented by subclasses. It receives the parsed bean for both outcomes, so the code and
     * errMsg stay available.
     */
    protected abstract void cpAuthResultCall(boolean isSuccess, CPAuthResultBean cpAuthResultBean);

    /**
     * Invoked from the server unbind listener, so it runs only after both the logout and the
     * unbindQQ request.
     */
    protected abstract void cpUnbindResultCall(boolean isSuccess, CPAuthResultBean cpAuthResultBean);

    @Override
    public void onLoginResult(ELoginPlatform platform, int errorCode) {
        L.d("QQMusicBusinessEventListener","onLoginResult: platform = " + platform + ", errorCode = " + errorCode);
    }

    @Override
    public void onTokenRefreshResult(ELoginPlatform platform, int errorCode) {
        L.d("QQMusicBusinessEventListener","onTokenRefreshResult: platform = " + platform + ", errorCode = " + errorCode);
    }

    @Override
    public void onReceiveProxyData(final JSONObject jsonObject) {
        // Null payloads are dropped without any callback.
        if (jsonObject == null) {
            return;
        }
        Log.d("QQMusicBusinessEventListener", jsonObject.toString());
        try {
            CPAuthResultBean cpAuthResultBean = JSON.parseObject(jsonObject.toString(), CPAuthResultBean.class);
            int actionType = cpAuthResultBean.getActionType();
            // Action type 1 is an auth result and 2 an unbind. Any other value is ignored with no
            // callback.
            switch (actionType) {
                case 1:
                    handleCpAuthResult(cpAuthResultBean);
                    break;
                case 2:
                    handleCpUnbindUserDevice(cpAuthResultBean);
                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            // A parse failure or bad field is only printed, so the subclass hears nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onPickFile(Intent intent) {
    }

    @Override
    public void requireCloseWebView() {
    }

    private void handleCpAuthResult(CPAuthResultBean cpAuthResultBean) {
        try {
            // A missing bean or data ends here without calling cpAuthResultCall, so a caller
            // waiting for a result gets none.
            if (cpAuthResultBean == null || cpAuthResultBean.getData() == null) {
                L.d("QQMusicBusinessEventListener", "handleCpAuthResult  data error");
                return;
            }
            L.d("QQMusicBusinessEventListener", "handleCpAuthResult  code:" + cpAuthResultBean.getData().getCode()
                    + "   errmsg:" + cpAuthResultBean.getData().getErrMsg());

            // TextUtils.equals treats a null code as unequal, so it counts as failure.
            if (TextUtils.equals("0", cpAuthResultBean.getData().getCode())) {
                cpAuthResultCall(true, cpAuthResultBean);

            } else {
                cpAuthResultCall(false, cpAuthResultBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCpUnbindUserDevice(final CPAuthResultBean cpAuthResultBean) {
        try {
            if (cpAuthResultBean == null || cpAuthResultBean.getData() == null) {
                L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice  data error");
                return;
            }
            // A non-zero or null code skips the logout and the server call entirely, and no unbind
            // callback is made.
            if (TextUtils.equals("0", cpAuthResultBean.getData().getCode())) {
                L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice qq music unbind success");
                // The logout happens before the server request and is not undone if that request
                // fails.
                LoginProxy.getInstance().logout();
                L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice qq logout");
                QQMusicBusiness qqMusicBusiness = new QQMusicBusiness();
                qqMusicBusiness.unbindQQ(new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice unbindQQ business fail");
                        cpUnbindResultCall(false, cpAuthResultBean);
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        L.d("QQMusicBusinessEventListener", "handleCpUnbindUserDevice unbindQQ business success");
                        cpUnbindResultCall(true, cpAuthResultBean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
