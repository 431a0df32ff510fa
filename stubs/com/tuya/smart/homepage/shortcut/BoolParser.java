// Stand-in for the vendor's BoolParser (not served by any registry): an on/off dp in the shortcut dialog.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.homepage.R;

import java.util.HashMap;
import java.util.Map;

public class BoolParser extends BaseShortcutDataParser<IBoolDpParseBean> {
    public BoolParser(String id, IBoolDpParseBean data) {
        super(id, data);
    }

    public String getTitle() {
        return getData().getName();
    }

    public boolean getValue() {
        return Boolean.TRUE.equals(getData().getCurDpValue());
    }

    public Map<Boolean, String> getBooleanAndNames() {
        Map<Boolean, String> names = new HashMap<>();
        names.put(true, MicroContext.getApplication().getString(R.string.device_on));
        names.put(false, MicroContext.getApplication().getString(R.string.device_off));
        return names;
    }

    public String getDps(boolean value) {
        return dps(value);
    }
}
