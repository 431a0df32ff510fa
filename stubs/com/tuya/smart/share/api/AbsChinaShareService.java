// Stand-in for the vendor's AbsChinaShareService (not served by any registry): WeChat sharing; no implementation ships in this build, look-ups find none.
package com.tuya.smart.share.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsChinaShareService extends MicroService {
    public abstract void wxShareInit(Application application, String appId, boolean check);

    public abstract boolean isWxInstalled();

    public abstract void shareTextByWx(String text);
}
