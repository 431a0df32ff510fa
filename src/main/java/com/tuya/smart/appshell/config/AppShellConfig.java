/*
 * Builds the shell's tab set once, during construction. Tab configs are either loaded from a path
 * or passed in directly. parserTabList creates each config's ITabGetter by class name and asks it
 * for an indicator view and a fragment. parser then sorts the results into the public view,
 * fragment and getter lists. With exactly one parsed tab, only its fragment is kept.
 */
package com.tuya.smart.appshell.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.R;
import com.tuya.smart.appshell.model.TabInfoBean;
import com.tuya.smart.appshell.model.TabModule;
import com.tuya.smart.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppShellConfig {
  private static final String TAG = "AppShellConfig";
  public List<TabConfig> mTabConfigs;
  public List<TabInfoBean> mTabInfoBeans;
  public List<View> mTabViews = new ArrayList<>();
  public List<Fragment> mTabFragments = new ArrayList<>();

  public List<View> mFragmentTabView = new ArrayList<>();
  public List<ITabGetter> mFragmentTabGetter = new ArrayList<>();
  /**
   * Only the path constructor sets this; the list constructor leaves it null.
   */
  public String mDefaultSelect;

  public AppShellConfig(Context context, String path) {
    TabModule tabModuleInfo = AppShellConfigLoader.getTabModuleInfo(context, path);
    if (tabModuleInfo != null) {
      mTabConfigs = tabModuleInfo.tabList;
      mDefaultSelect = tabModuleInfo.defaultSelect;
    } else {
      // Missing module info gives an empty config list, so parser finishes with no tabs instead of
      // failing.
      mTabConfigs = Collections.emptyList();
      mDefaultSelect = "";
    }
    parser(context);
  }

  public AppShellConfig(Context context, List<TabConfig> tabConfigs) {
    mTabConfigs = tabConfigs;
    parser(context);
  }

  private void parser(Context context) {
    mTabInfoBeans = parserTabList(context, mTabConfigs);

    // With exactly one tab, only its fragment is used and a null fragment throws RuntimeException;
    // zero tabs falls through to an empty loop.
    if (mTabInfoBeans.size() == 1) {
      LogUtil.w(TAG, "single tab");

      if (mTabInfoBeans.get(0).mTabFragment == null) {
        LogUtil.e(TAG, "no tab for single config");
        throw new RuntimeException("invalid tab config");
      }

      mTabFragments.add(mTabInfoBeans.get(0).mTabFragment);
      return;
    }

    // Counts fragment tabs only: tabs A (fragment), B (url only) and C (fragment) give A index 0
    // and C index 1. B's view goes into mTabViews, but its index is left unchanged.
    int defaultSelectIndex = 0;
    for (TabInfoBean tabInfoBean : mTabInfoBeans) {
      if (tabInfoBean.mTabView == null) {
        LogUtil.w(TAG, "no valid BaseTabView: " + tabInfoBean.mConfig.tabGetter);
        continue;
      }

      if (TextUtils.isEmpty(tabInfoBean.mConfig.url) && tabInfoBean.mTabFragment == null) {
        LogUtil.w(TAG, "no valid url or fragment");
        continue;
      }
      mTabViews.add(tabInfoBean.mTabView);

      if (tabInfoBean.mTabFragment != null) {
        mTabFragments.add(tabInfoBean.mTabFragment);
        mFragmentTabView.add(tabInfoBean.mTabView);
        mFragmentTabGetter.add(tabInfoBean.mTabGetter);
        tabInfoBean.mConfig.index = defaultSelectIndex; //fragment 的index 应该是按照mFragmentTabView的别表取，而不是mTabViews
        defaultSelectIndex++;
      }
    }
  }

  private List<TabInfoBean> parserTabList(Context context, List<TabConfig> list) {
    List<TabInfoBean> tabInfoBeanList = new ArrayList<>();
    for (TabConfig tabConfig : list) {
      TabInfoBean tabInfoBean = new TabInfoBean();
      tabInfoBean.mConfig = tabConfig;
      try {
        // A config with an empty tabGetter is logged and skipped. Any exception while loading,
        // instantiating or querying the getter drops only that tab.
        if (!TextUtils.isEmpty(tabConfig.tabGetter)) {
          ClassLoader loader = AppUtils.getClassLoader();
          Class clazz = loader.loadClass(tabConfig.tabGetter);
          // newInstance needs an accessible no-argument constructor. A class not implementing
          // ITabGetter fails the cast, which is caught below.
          tabInfoBean.mTabGetter = (ITabGetter) clazz.newInstance();

          tabInfoBean.mTabView = tabInfoBean.mTabGetter.getIndicatorView(context);
          if (tabInfoBean.mTabView != null) {
            // Attaches the TabConfig to the view under the layout resource id as the tag key.
            tabInfoBean.mTabView.setTag(R.layout.appshell_activity_multi_page, tabConfig);
          } else {
            LogUtil.d(TAG, "parser tabGetter tabview is null: " + tabConfig.tabGetter);
          }

          tabInfoBean.mTabFragment = tabInfoBean.mTabGetter.getFragment();
          // Added even when the view or fragment is null; parser filters those cases.
          tabInfoBeanList.add(tabInfoBean);

          LogUtil.d(TAG, "parser tabGetter finish: " + tabConfig.tabGetter);
        } else {
          LogUtil.e(TAG, "tabGetter is null: " + tabConfig.name);
        }
      } catch (Exception e) {
        LogUtil.e(TAG, "parser tab config failed : " + tabConfig.tabGetter, e);
      }
    }
    return tabInfoBeanList;
  }
}
