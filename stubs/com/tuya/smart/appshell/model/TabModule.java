// Stand-in for the vendor's TabModule (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.appshell.model;

public class TabModule {
    public Object defaultSelect;
    public Object tabList;
}
