// Stand-in for the vendor's ISecurityApiPresenter (not served by any registry): the presenter that holds the home security entrance.
package com.tuya.smart.homepage.api;

import com.tuya.smart.homepage.security.api.SecurityApi;

public interface ISecurityApiPresenter {
    void setSecurityApi(SecurityApi securityApi);

    SecurityApi getSecurityApi();
}
