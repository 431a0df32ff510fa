/*
 * Builds and drives the paged room view used to pick devices. The constructor inflates a layout
 * and finds a ScrollViewPager in it. A caller then installs a SceneRoomAdapter and optionally a
 * PagerTab, and notifyRoomDataChanged styles that tab from how many pages the pager holds. The
 * activity is kept only through a weak reference, which onDestroy clears.
 */
package com.tuya.smart.scene.action;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.adapter.SceneRoomAdapter;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

/**
 * 管理选择设备列表View Group
 */
public class SceneDevListManager {

    private WeakReference<Activity> activityWeakReference;

    protected View mContentView;
    private ScrollViewPager mViewPager;
    private PagerTab mPagerTab;

    /**
     * getLayoutResId and getViewPagerResId are called from this constructor, so overrides run
     * before any subclass field is set and must return constants. Up to four pages on each side of
     * the current one stay alive.
     */
    public SceneDevListManager(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activityWeakReference.get());
        mContentView = layoutInflater.inflate(getLayoutResId(), (ViewGroup) null);
        mViewPager = (ScrollViewPager) mContentView.findViewById(getViewPagerResId());
        mViewPager.setOffscreenPageLimit(4);
    }

    public ScrollViewPager getViewPager() {
        return mViewPager;
    }

    public void setPagerTab(PagerTab pagerTab) {
        mPagerTab = pagerTab;
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Resets to the first page after every adapter swap.
     */
    public void setRoomViewPagerAdapter(SceneRoomAdapter adapter) {
        mViewPager.setAdapter(adapter);
        setCurrentItemFirst();
    }

    /**
     * Does nothing until setPagerTab has been called. getChildCount counts attached page views,
     * not adapter items.
     */
    public void notifyRoomDataChanged() {
        if (mPagerTab != null) {
            mPagerTab.setHasIndicator(mViewPager.getChildCount() > 1);
            // 0: equal-width indicator, 2: wrap-content indicator
            mPagerTab.setIndicatorMode(mViewPager.getChildCount() > 1 ? 0 : 2);
            mPagerTab.updateIndicator();
        }
    }

    protected int getLayoutResId() {
        return R.layout.scene_activity_family_dev_list;
    }

    protected int getViewPagerResId() {
        return R.id.viewpager;
    }

    public int getCurItemIndex() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItemFirst() {
        mViewPager.setCurrentItem(0);
    }
}
