// Stand-in for the vendor's IDashBoardView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;
import java.util.ArrayList;

public interface IDashBoardView {
    View getView(LayoutInflater a0, ViewGroup a1, boolean a2);
    void getDashboardError();
    void getWeatherError();
    void onClick(View a0);
    void onDestroy();
    void updateDashboardView(ArrayList a0);
    void updateWeatherView(WeatherBean a0);
    void updateWelcomView(HomeTipBean a0);
}
