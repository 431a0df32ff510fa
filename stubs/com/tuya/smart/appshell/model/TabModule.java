// Stand-in for the vendor's TabModule (not served by any registry): the app shell's tab list and its default tab.
package com.tuya.smart.appshell.model;

import com.tuya.smart.appshell.config.TabConfig;

import java.util.List;

public class TabModule {
    public List<TabConfig> tabList;
    public String defaultSelect;
}
