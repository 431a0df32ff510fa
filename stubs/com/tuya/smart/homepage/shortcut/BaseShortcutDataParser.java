// Stand-in for the vendor's BaseShortcutDataParser (not served by any registry): a dp of a home page item (its ui id) shown in the
// shortcut dialog, and the dps JSON that sets it.
package com.tuya.smart.homepage.shortcut;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.bean.IDpParseBean;

public class BaseShortcutDataParser<T extends IDpParseBean> {
    private final String id;
    private final T data;

    public BaseShortcutDataParser(String id, T data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    protected String dps(Object value) {
        JSONObject dps = new JSONObject();
        dps.put(data.getDpId(), value);
        return dps.toJSONString();
    }
}
