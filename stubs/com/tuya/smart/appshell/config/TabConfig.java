// Stand-in for the vendor's TabConfig (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.appshell.config;

public class TabConfig {
    public Object name;
    public Object tabGetter;
}
