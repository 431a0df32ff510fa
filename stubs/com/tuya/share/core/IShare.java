// Stand-in for the vendor share bundle's IShare (not served by any registry): one share platform's helper.
package com.tuya.share.core;

import android.app.Activity;

import com.tuya.share.core.model.ShareInfo;

interface IShare {
    void share(Activity activity, ShareInfo shareInfo, ShareCallback callback);

    void onDestroy();
}
