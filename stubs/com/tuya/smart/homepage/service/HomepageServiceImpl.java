// Stand-in for the vendor's HomepageServiceImpl (not served by any registry): the home page service, which passes its news to the
// home page that registered as its listener.
package com.tuya.smart.homepage.service;

import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;

public class HomepageServiceImpl extends AbsHomepageService {
    private HomepageServiceListener listener;

    public void setHomepageServiceListener(HomepageServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreateFamilySuccess() {
        if (listener != null) listener.onCreateFamilySuccess();
    }

    @Override
    public void onFamilyDevsChanged() {
        if (listener != null) listener.onFamilyDevsChanged();
    }

    public void onDestroy() {
        listener = null;
    }
}
