// Stand-in for the vendor's CountryUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.utils;

import android.app.Activity;
import com.tuya.smart.login.country.api.bean.CountryData;
import java.util.ArrayList;

public class CountryUtils {
    public static CountryData getCountryData(Activity a0) { return null; }
    public static void transforToCountryBean(ArrayList a0) {}
}
