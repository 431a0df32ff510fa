// Stand-in for the vendor's TabConfig (not served by any registry): one tab of the app shell's config.
package com.tuya.smart.appshell.config;

public class TabConfig {
    public String name;
    public String tabGetter;
    public String url;
    public int index;
}
