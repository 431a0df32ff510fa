/*
 * Opens a web page whose URL is stored in global preferences under "group_guide_url", routing it
 * to "tuyaweb" with the URL under "Uri"; returns silently when none is stored.
 */
package com.tuya.smart.panel.group.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

public class RouterUtils {

    public static void gotoGroupIntroductionPage() {
        String url = PreferencesGlobalUtil.getString("group_guide_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "tuyaweb", bundle));
    }
}
