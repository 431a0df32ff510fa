// Stand-in for the vendor's IGetCountryListCallback (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.api;

import java.util.ArrayList;

public interface IGetCountryListCallback {
    void onError(String a0, String a1);
    void onSuccess(ArrayList a0);
}
