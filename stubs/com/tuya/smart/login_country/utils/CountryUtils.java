// Stand-in for the vendor's CountryUtils (not served by any registry): the sign-in country of this phone and the cloud list as country beans.
// The phone's country is the one chosen last (saved under "login_country_code"/"login_country_name"), else China (86),
// the country of this app's users.
package com.tuya.smart.login_country.utils;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login.country.api.bean.CountryDataRespBean;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.util.ArrayList;

public class CountryUtils {
    public static CountryData getCountryData(Context context) {
        return new CountryData(PreferencesUtil.getString("login_country_name", "中国"), PreferencesUtil.getString("login_country_code", "86"), "", "");
    }

    public static ArrayList<CountryBean> transforToCountryBean(ArrayList<CountryDataRespBean> list) {
        ArrayList<CountryBean> beans = new ArrayList<>();
        for (CountryDataRespBean item : list) {
            CountryBean bean = new CountryBean();
            bean.setCode(item.getCode());
            bean.setChinese(item.getChinese());
            bean.setEnglish(item.getEnglish());
            bean.setSpell(item.getSpell());
            beans.add(bean);
        }
        return beans;
    }
}
