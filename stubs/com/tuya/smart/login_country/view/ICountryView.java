// Stand-in for the vendor's ICountryView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.view;

import java.util.List;

public interface ICountryView {
    void finishActivity();
    void updateView(List a0);
}
