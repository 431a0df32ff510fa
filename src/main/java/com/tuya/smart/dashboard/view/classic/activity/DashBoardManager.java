/*
 * Drives the home-page dashboard card: it inflates the layout, creates a presenter that fetches
 * data and calls back into this view, and shows either a welcome prompt for a home without a
 * location or the weather plus up to three device readings. getView must run first, because it
 * builds the presenter, views and list that every other method uses. getData clears two static
 * load flags and asks the presenter for home info. The weather and dashboard callbacks then set
 * those flags; the card becomes visible only once both have succeeded, and either error hides it.
 */
package com.tuya.smart.dashboard.view.classic.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.dashboard.adapter.DashBoardRcyAdapter;
import com.tuya.smart.dashboard.adapter.FlowLayoutManager;
import com.tuya.smart.dashboard.adapter.SpaceItemDecoration;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.presenter.DashBoardPresenter;
import com.tuya.smart.dashboard.utils.DensityUtil;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.dashboard.view.classic.R;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;
import com.tuya.smart.utils.ViewUtils;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

public class DashBoardManager implements IDashBoardView, View.OnClickListener {


    private static final String TAG = "DashBoardManager";
    private final Activity mActivity;

    private View mDashBoardView;
    private SimpleDraweeView mIVDayNight;

    private TextView tvWelcomHome;
    private TextView tvGoToSetLocation;
    private DashBoardPresenter mPresenter;
    private RecyclerView mDeviceRcyView;

    private DashBoardRcyAdapter dashBoardRcyAdapter;
    private ArrayList<DashBoardBean> dashBoardBeans = null;
    private static final int DP_VALUE = 30;
    private RelativeLayout flDashboard;
    /**
     * Static, so it is shared by all instances; showGotoSetLocationUI sets it, and onClick reads
     * it to choose between the admin check and the details page.
     */
    private static boolean homeHasLocation;
    private RelativeLayout rlRecycler;

    /**
     * Both load flags are static and shared across instances; getData resets them to false before
     * each request.
     */
    private static boolean GET_WEATHER_OK;
    private static boolean GET_DASHBOARD_OK;

    public DashBoardManager(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        mDashBoardView = inflater.inflate(R.layout.homepage_layout_dashboard, container, attachToRoot);
        initPresenter();
        initView();

        return mDashBoardView;
    }

    @Override
    public void updateDashboardView(ArrayList<DashBoardBean> beans) {
        if (beans == null) {
            L.e(TAG, "updateDashboardView  beans = null");
            return;
        }

        //去除value ＝＝ “--” 的数据
        ArrayList<DashBoardBean> dashBoardBeans = new ArrayList<>();
        // Readings whose value is "--" are dropped; each bean's value must be non-null, since
        // equals is called on it.
        for (DashBoardBean bean : beans) {
            if (!bean.getValue().equals("--")) {
                dashBoardBeans.add(bean);
            }
        }

        // The member list is cleared before the empty check, so when every reading was "--" the
        // method returns with an empty list and leaves the adapter and both flags untouched.
        this.dashBoardBeans.clear();
        if (dashBoardBeans.isEmpty())
            return;

        int listSize = dashBoardBeans.size();

        // 最多显示 3 项
        if (listSize > 3) dashBoardBeans.subList(3, listSize).clear();
        this.dashBoardBeans.addAll(dashBoardBeans);
        dashBoardRcyAdapter.updateData(this.dashBoardBeans);
        // 获取到首页数据状态
        GET_DASHBOARD_OK = true;
        L.i(TAG, "update dashboard：GET_WEATHER_OK：" + GET_WEATHER_OK + "   GET_DASHBOARD_OK：" + GET_DASHBOARD_OK);

        // GET_DASHBOARD_OK was just set, so the card shows here only if the weather already
        // arrived; otherwise updateWeatherView shows it later.
        if (GET_WEATHER_OK && GET_DASHBOARD_OK) {
            ViewUtils.setViewVisible(flDashboard);
        } else if (!GET_WEATHER_OK && !GET_DASHBOARD_OK) {
            ViewUtils.setViewGone(flDashboard);
        }
    }

    private void initPresenter() {
        mPresenter = new DashBoardPresenter(mActivity, this);
    }

    private void initView() {
        flDashboard = mDashBoardView.findViewById(R.id.fl_dashboard);
        flDashboard.setOnClickListener(this);
        // The card starts hidden and is revealed only by the welcome, weather or dashboard
        // callbacks.
        flDashboard.setVisibility(View.GONE);
        tvWelcomHome = mDashBoardView.findViewById(R.id.tv_welcome);
        tvGoToSetLocation = mDashBoardView.findViewById(R.id.tv_set_home_location);
        Drawable arrowpoint = mActivity.getResources().getDrawable(R.drawable.homepage_dashboard_arrow);
        Drawable[] drawables = new Drawable[]{null, null, arrowpoint, null};
        ColorStateList colorStateList = mActivity.getResources().getColorStateList(R.color.homepage_text_location_color);
        TextViewDrawableShader.setDrawable(tvGoToSetLocation, drawables, colorStateList);
        tvGoToSetLocation.setOnClickListener(this);
        mDeviceRcyView = mDashBoardView.findViewById(R.id.rv_deviceinfo_dashboard);
        rlRecycler = mDashBoardView.findViewById(R.id.rl_recycler);
        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setScrollEnabled(false);
        mDeviceRcyView.setLayoutManager(manager);
        // Item spacing is 30 dp converted to pixels for the current screen.
        mDeviceRcyView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(mActivity, DP_VALUE)));
        dashBoardBeans = new ArrayList<>();
        dashBoardRcyAdapter = new DashBoardRcyAdapter(mActivity);
        dashBoardRcyAdapter.setOnRecyclerViewListener(new DashBoardRcyAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到详情页面
                mPresenter.goToDetailsActivity();
            }
        });
        mDeviceRcyView.setAdapter(dashBoardRcyAdapter);

        mIVDayNight = (SimpleDraweeView) mDashBoardView.findViewById(R.id.iv_day_night);

        mPresenter.registerFamilyDetailObserver();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
    }


    @Override
    public void updateWelcomView(HomeTipBean homeTipBean) {
        // Welcome mode for a home without a location: it hides the device list, uses the smaller
        // 26 dp title with the arrow link, and makes the card visible without waiting for the load
        // flags.
        showGotoSetLocationUI(true);
        mIVDayNight.setImageResource(homeTipBean.getImageId());
        mIVDayNight.setColorFilter(TyTheme.INSTANCE.getColor(mActivity,R.color.ty_theme_color_b1_n1));

        tvWelcomHome.setText(R.string.dashboard_welcome_home);
        tvGoToSetLocation.setText(R.string.dashboard_not_have_location);
        tvWelcomHome.setVisibility(View.VISIBLE);
        tvGoToSetLocation.setVisibility(View.VISIBLE);
        tvWelcomHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        Drawable arrowpoint;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arrowpoint = mActivity.getDrawable(R.drawable.homepage_dashboard_arrow);
        } else {
            arrowpoint = mActivity.getResources().getDrawable(R.drawable.homepage_dashboard_arrow);
        }
        tvGoToSetLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowpoint, null);
        tvGoToSetLocation.setVisibility(View.VISIBLE);
        flDashboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateWeatherView(WeatherBean bean) {
        if (bean == null) {
            return;
        }
        // Weather mode shows the device list, puts the condition text in the 32 dp title, and
        // hides the set-location link along with its arrow.
        showGotoSetLocationUI(false);
        tvWelcomHome.setText(bean.getCondition());
        tvWelcomHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvGoToSetLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            tvGoToSetLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvGoToSetLocation.setVisibility(View.GONE);


        mIVDayNight.setImageURI(bean.getIconUrl());
        mIVDayNight.setColorFilter(TyTheme.INSTANCE.getColor(mActivity,R.color.ty_theme_color_b1_n1));

        // Marks the weather as loaded; the card appears now only if dashboard data already
        // arrived, and otherwise updateDashboardView shows it.
        GET_WEATHER_OK = true;
        if (GET_DASHBOARD_OK) {
            ViewUtils.setViewVisible(flDashboard);
        }

    }

    @Override
    public void getWeatherError() {
        // Each error clears its own flag and hides the whole card, even if the other request
        // succeeded; the null check covers a call made before getView.
        GET_WEATHER_OK = false;
        if (flDashboard != null) {
            ViewUtils.setViewGone(flDashboard);
        }
    }

    @Override
    public void getDashboardError() {
        // Handled the same way as getWeatherError, but for the dashboard request.
        GET_DASHBOARD_OK = false;
        if (flDashboard != null) {
            ViewUtils.setViewGone(flDashboard);
        }
    }

    public void getData(long homeId, int dataHomePagePermission, JSONObject adInfo) {
        // Both flags are cleared before the request, so results from a previous home cannot make
        // the card visible too early.
        GET_WEATHER_OK = false;
        GET_DASHBOARD_OK = false;
        mPresenter.checkoutHomeInfo(homeId, dataHomePagePermission, adInfo);
    }

    /**
     * 控制home 是否设置地址的UI显示
     *
     * @param showGotoSetLocationUI true 时 home 未设置地址
     */
    private void showGotoSetLocationUI(boolean showGotoSetLocationUI) {
        // True means the home has no location: the device list is hidden, and clicks lead to the
        // admin check.
        if (showGotoSetLocationUI) {
            ViewUtils.setViewGone(rlRecycler);
            homeHasLocation = false;
        } else {
            ViewUtils.setViewVisible(rlRecycler);
            homeHasLocation = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_dashboard || v.getId() == R.id.tv_set_home_location) {
            // Without a location, clicks on the card or the link go to the presenter's admin
            // check; with a location, they open the details page and log a weather-entry click
            // event.
            if (!homeHasLocation) {
                mPresenter.checkIsAdmin(mActivity);
            } else {
                //跳转到详情页面
                mPresenter.goToDetailsActivity();
                // 首页天气入口点击
                StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
                if (statService != null) {
                    statService.event("41b7b6fc7ec6a6c4ea486f1e5af55e87");
                }
            }
        }
    }
}
