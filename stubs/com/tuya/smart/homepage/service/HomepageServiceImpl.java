// Stand-in for the vendor's HomepageServiceImpl (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.service;

import com.tuya.smart.homepage.device.list.api.IClientListPresenter;

public class HomepageServiceImpl {
    public void onDestroy() {}
    private IClientListPresenter homepageServiceListener;
    public IClientListPresenter getHomepageServiceListener() { return homepageServiceListener; }
    public void setHomepageServiceListener(IClientListPresenter homepageServiceListener) { this.homepageServiceListener = homepageServiceListener; }
}
