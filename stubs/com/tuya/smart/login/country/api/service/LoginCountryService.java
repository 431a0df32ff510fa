// Stand-in for the vendor's LoginCountryService (not served by any registry): the countries of sign-in; no implementation ships in this build, look-ups find none.
package com.tuya.smart.login.country.api.service;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.login.country.api.bean.CountryData;

import java.util.List;

import com.tuya.smart.api.service.MicroService;

public abstract class LoginCountryService extends MicroService {
    public abstract List<CountryBean> getCountryBeans();

    public abstract CountryData getCountryData(Context context);

    public abstract String getCountryDefault(Context context);

    public abstract String getCountryKey(Context context);

    public abstract String getCountryNum(String key);

    public abstract String getCountryTitle(String key);
}
