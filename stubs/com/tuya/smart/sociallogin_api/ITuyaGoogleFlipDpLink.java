// Stand-in for the vendor's ITuyaGoogleFlipDpLink (not served by any registry): the Google account-linking deep link, or a failure.
package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {
    void onSuccess(GoogleDpLinkBean bean);

    void onFailure();
}
