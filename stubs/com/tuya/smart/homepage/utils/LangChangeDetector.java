// Stand-in for the vendor's LangChangeDetector (not served by any registry): whether the app's language changed since it last looked
// (the language is kept in the app's preferences).
package com.tuya.smart.homepage.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Locale;

public class LangChangeDetector {
    public static boolean isLanguageChanged(Activity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("homepage_lang", 0);
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        String now = locale.toLanguageTag();
        String before = prefs.getString("lang", null);
        prefs.edit().putString("lang", now).apply();
        return before != null && !before.equals(now);
    }
}
