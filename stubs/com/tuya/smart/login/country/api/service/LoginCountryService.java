// Stand-in for the vendor's LoginCountryService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.country.api.service;

import android.app.Activity;
import android.content.Context;
import com.tuya.smart.login.country.api.bean.CountryData;

public class LoginCountryService {
    public Object getCountryBeans() { return null; }
    public CountryData getCountryData(Activity a0) { return null; }
    public CountryData getCountryData(Context a0) { return null; }
    public String getCountryDefault(Activity a0) { return null; }
    public String getCountryKey(Activity a0) { return null; }
    public Object getCountryNum(String a0) { return null; }
    public Object getCountryTitle(String a0) { return null; }
}
