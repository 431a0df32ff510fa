// Stand-in for the vendor's EnumParser (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

public class EnumParser {
    public EnumParser(String a0, IEnumDpParseBean a1) {
    }
    public Object getDps(int a0) { return null; }
    public void getIndex() {}
    public void getNames() {}
    public void getTitle() {}
}
