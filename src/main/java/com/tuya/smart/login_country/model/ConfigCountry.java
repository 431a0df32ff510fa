/*
 * Chooses the country code list used for mobile registration. Stored JSON under CountryCode
 * supplies its countryCodes field. An empty store falls back to PackConfig, with the string
 * resource as that lookup's default. JSON that cannot be parsed, or that lacks the field, falls
 * back to the resource directly.
 */
package com.tuya.smart.login_country.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.login_country.R;
import com.tuya.smart.tuyapackconfig.PackConfig;

public class ConfigCountry {
    public static final String congifCountryCode = "CountryCode";


    public static String getCountryConfig(Context context) {
        String string = StorageHelper.getStringValue("CountryCode","");
        JSONObject jsonObject = null;
        try {
            // Parse failures are caught and leave jsonObject null, which sends the later check to
            // the resource fallback.
            jsonObject = JSON.parseObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // The emptiness check runs after the parse attempt, so an empty value never reaches the
        // countryCodes lookup.
        if (TextUtils.isEmpty(string)) {
            return PackConfig.getString("is_mobile_register_support ",context.getString(R.string.is_mobile_register_support));
        }
        if (jsonObject != null && jsonObject.getString("countryCodes") != null) {
            return jsonObject.getString("countryCodes");
        } else {
            return context.getString(R.string.is_mobile_register_support);
        }
    }
}
