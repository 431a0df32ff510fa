// Stand-in for the vendor's BoolParser (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;

public class BoolParser {
    public BoolParser(String a0, IBoolDpParseBean a1) {
    }
    public void getBooleanAndNames() {}
    public Object getDps(boolean a0) { return null; }
    public void getTitle() {}
    public void getValue() {}
}
