// Stand-in for the vendor's TabInfoBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.appshell.model;

public class TabInfoBean {
    public Object mConfig;
    public Object mTabFragment;
    public Object mTabGetter;
    public Object mTabView;
    public TabInfoBean() {
    }
}
