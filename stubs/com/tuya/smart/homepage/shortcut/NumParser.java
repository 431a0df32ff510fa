// Stand-in for the vendor's NumParser (not served by any registry): a number dp in the shortcut dialog.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.INumDpParseBean;

public class NumParser extends BaseShortcutDataParser<INumDpParseBean> {
    public NumParser(String id, INumDpParseBean data) {
        super(id, data);
    }

    public String getTitle() {
        return getData().getName();
    }

    public int getCurValue() {
        Object value = getData().getCurDpValue();
        return value instanceof Number ? ((Number) value).intValue() : getMin();
    }

    public int getMin() {
        return getData().getMin();
    }

    public int getMax() {
        return getData().getMax();
    }

    public int getStep() {
        return getData().getStep();
    }

    public int getScale() {
        return getData().getScale();
    }

    public String getUnit() {
        return getData().getUnit();
    }

    public String getDps(int value) {
        return dps(value);
    }
}
