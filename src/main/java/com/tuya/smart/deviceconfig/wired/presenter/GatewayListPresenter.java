/*
 * Starts wired gateway activation for a gateway picked from a list. config fetches an activation
 * token for the current home. With a non-empty token it opens the config-and-result screen in WN
 * mode with the gateway bean, finishes the current screen and asks the other config pages to
 * close, keeping only the scan page. An empty token or a failed request is shown as a toast.
 */
package com.tuya.smart.deviceconfig.wired.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.callback.IDataCallBack;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.base.eventbus.sender.TuyaConfigEventSender;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum;
import com.tuya.smart.deviceconfig.wired.view.IGatewayConfigView;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GatewayListPresenter extends BasePresenter {
    private Context mContext;

    public GatewayListPresenter(Context context, IGatewayConfigView view) {
        super(context);
        this.mContext = context;
    }

    public void config(final HgwBean hgwBean){
        long homeId = ConfigConstant.getHomeId();
        TyDeviceActivator.INSTANCE.getDeviceActiveTokenViaHomeId(homeId, new IDataCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The success path casts the context to Activity to start and finish screens, so
                // this presenter must be built with an Activity.
                if (!TextUtils.isEmpty(s)){
                    DeviceConfigAndResultActivity.Companion.actionStart((Activity) mContext,
                            "", "", s, "", "", "", hgwBean, ConfigModeEnum.WN);
                    ((Activity)mContext).finish();
                    // Pages named in this list stay open when the close event is sent, so the
                    // scan-gateway page survives while the other config pages close.
                    List<String> ignorelist = new ArrayList<>();
                    ignorelist.add("activity_scan_gateway");
                    TuyaConfigEventSender.sentCloseOtherPageEvent(ignorelist);
                }else {
                    ToastUtil.showToast(mContext, "token is empty.");
                }
            }

            @Override
            public void onError(String s, String s1) {
                ToastUtil.showToast(mContext, s1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
