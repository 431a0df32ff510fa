// Stand-in for the vendor's IDashBoardView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import java.util.ArrayList;

public interface IDashBoardView {
    View getView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    void updateDashboardView(ArrayList<DashBoardBean> beans);

    void updateWelcomView(HomeTipBean homeTipBean);

    void updateWeatherView(WeatherBean bean);

    void getWeatherError();

    void getDashboardError();

    void onClick(View v);

    void onDestroy();
}
