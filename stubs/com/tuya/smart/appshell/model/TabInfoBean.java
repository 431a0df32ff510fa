// Stand-in for the vendor's TabInfoBean (not served by any registry): a parsed tab of the app shell.
package com.tuya.smart.appshell.model;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.ITabGetter;
import com.tuya.smart.appshell.config.TabConfig;

public class TabInfoBean {
    public TabConfig mConfig;
    public ITabGetter mTabGetter;
    public View mTabView;
    public Fragment mTabFragment;
}
