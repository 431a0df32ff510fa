/*
 * Loads a country list from the cloud, narrows it as search events arrive, and returns the chosen
 * country to the calling screen as an activity result. The constructor registers the presenter on
 * the SDK event bus so that onEvent receives the search text, and onDestroy must run to unregister
 * it. getData fills countryData, and onEvent filters it into filterList. Both lists reach the view
 * through updateView.
 */
package com.tuya.smart.login_country.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.login.country.api.bean.CountryData;
import com.tuya.smart.login_country.api.IGetCountryListCallback;
import com.tuya.smart.login_country.event.CountrySelectEvent;
import com.tuya.smart.login_country.event.CountrySelectEventModel;
import com.tuya.smart.login_country.model.CountryManager;
import com.tuya.smart.login_country.view.ICountryView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class CountryPresenter extends BasePresenter implements CountrySelectEvent {
    /**
     * Holds the full result of the last getData call. It is cleared before each request and only
     * appended to in onSuccess, so it is complete only once the callback has run.
     */
    final List<CountryData> countryData = new ArrayList<>();
    private final Context mContext;
    private final ICountryView mView;
    private List<CountryData> filterList = new ArrayList<>();
    private String countryCode;

    public CountryPresenter(Context context, ICountryView view, String countryCode) {
        this.mContext = context;
        this.mView = view;
        TuyaSdk.getEventBus().register(this);
        this.countryCode = countryCode;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }


    public void getData() {
        CountryManager manager = new CountryManager();
        countryData.clear();
        manager.getCountryListByCloud(countryCode, new IGetCountryListCallback() {
            @Override
            public void onSuccess(ArrayList<CountryBean> countryBeans) {

                for (CountryBean item : countryBeans) {
                    // The flag URL slot is filled with an empty string, so onItemClick sends ""
                    // under flag_url for every country loaded here.
                    countryData.add(new CountryData(item.getChinese(), item.getCode(), "", item.getSpell()));

                }
                mView.updateView(countryData);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }

    @Override
    public void onEvent(CountrySelectEventModel event) {
        // Matching ignores case because the query and every compared field are upper-cased. For
        // example, the query "ch" becomes "CH" and matches any name or code that contains it, and
        // also any pinyin when the locale is Chinese.
        String chucaS = event.getText().toUpperCase();
        boolean isZh = TuyaUtil.isZh(mContext);
        // The same filterList instance is cleared and refilled on every event before it is handed
        // to the view again.
        filterList.clear();
        for (CountryData data : countryData) {
            if (data.getCountryName().toUpperCase().contains(chucaS) || (isZh && data.getPinyin().toUpperCase().contains(chucaS))) {
                filterList.add(data);
            } else if (data.getCountryCode().toUpperCase().contains(chucaS)) {
                filterList.add(data);
            }
        }
        mView.updateView(filterList);

    }

    public void onItemClick(CountryData countryData) {
        // mContext must be an Activity here. A null selection reports RESULT_CANCELED, and in both
        // cases the view then finishes the screen.
        if (countryData != null) {
            Intent intent = new Intent();
            intent.putExtra("PHONE_CODE", countryData.getCountryCode());
            intent.putExtra("COUNTRY_NAME", countryData.getCountryName());
            intent.putExtra("flag_url", countryData.getCountryFlagUrl());
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        } else {
            ((Activity) mContext).setResult(Activity.RESULT_CANCELED);
        }
        mView.finishActivity();
    }
}
