// Stand-in for the vendor's CountrySelectEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.event;

import com.tuya.smart.login_country.event.CountrySelectEventModel;

public interface CountrySelectEvent {
    void onEvent(CountrySelectEventModel event);
}
