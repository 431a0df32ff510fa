// Stand-in for the vendor's NumParser (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.INumDpParseBean;

public class NumParser {
    public NumParser(String a0, INumDpParseBean a1) {
    }
    public int getCurValue() { return 0; }
    public Object getDps(int a0) { return null; }
    public void getMax() {}
    public void getMin() {}
    public void getScale() {}
    public void getStep() {}
    public void getTitle() {}
    public void getUnit() {}
}
