/*
 * Drives an icon picker. It flattens the ProductImageBean list passed in the launching intent into
 * grid entries, and returns the chosen URL to the calling activity with result code 8. Each bean
 * contributes a type-1 entry holding its tag, followed by one type-2 entry per URL.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.bean.ChooseIconGridData;
import com.tuya.smart.panel.base.bean.ProductImageBean;
import com.tuya.smart.panel.base.view.IIconChooseView;

import java.util.ArrayList;
import java.util.List;

public class IconChoosePresenter extends BasePresenter {

    private Context mContext;

    private IIconChooseView mView;
    private ArrayList<ProductImageBean> list;


    public IconChoosePresenter(Context context, IIconChooseView view, Intent intent) {
        mView = view;
        mContext = context;
        // Read from the "data_intent" extra; getIconList iterates it without a null check, so the
        // intent must carry it.
        list = intent.getParcelableArrayListExtra("data_intent");
    }


    /**
     * For example, a bean tagged "A" with URLs [u1, u2] yields [type 1 "A", type 2 u1, type 2 u2];
     * a bean with a null URL list yields only its tag entry.
     */
    public void getIconList() {
        ArrayList<ChooseIconGridData> list1 = new ArrayList<ChooseIconGridData>();
        for (ProductImageBean imageBean : list) {
            ChooseIconGridData chooseIconGridData = new ChooseIconGridData();
            chooseIconGridData.setType(1);
            chooseIconGridData.setValue(imageBean.getTag());
            chooseIconGridData.setSelected(false);

            list1.add(chooseIconGridData);
            List<String> temps = imageBean.getUrlList();
            if (temps != null) {
                for (String temp : temps) {
                    ChooseIconGridData chooseIconGridData1 = new ChooseIconGridData();
                    chooseIconGridData1.setType(2);
                    chooseIconGridData1.setValue(temp);
                    list1.add(chooseIconGridData1);
                }
            }
        }
        mView.updateIconListView(list1);
    }


    /**
     * Puts the URL under "url", sets result code 8 and finishes the activity; mContext must be an
     * Activity.
     */
    public void onItemClick(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        ((Activity) mContext).setResult(8, intent);
        ((Activity) mContext).finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are cleared, so any later call that uses the view or the context fails.
        mView = null;
        mContext = null;
    }
}
