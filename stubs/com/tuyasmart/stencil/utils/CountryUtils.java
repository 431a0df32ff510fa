// Stand-in for the vendor stencil's CountryUtils (not served by any registry): the app's region and the country list (whose data file the vendor ships is not in this build).
package com.tuyasmart.stencil.utils;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryUtils {

    /** Whether the app runs outside mainland China (by the device's region). */
    public static boolean isForeign() {
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /** The countries with their dialing codes; none are bundled in this build. */
    public static List<CountryBean> getCountriesData(Context context) {
        return new ArrayList<>();
    }

    /** The name of the cached country-list file, by list kind and language. */
    public static String transferFileName(Context context, boolean all, boolean chinese) {
        return "country_list" + (all ? "_all" : "") + (chinese ? "_zh" : "_en") + ".json";
    }
}
