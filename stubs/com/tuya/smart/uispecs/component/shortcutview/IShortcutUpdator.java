// Stand-in for the vendor UI specs' IShortcutUpdator (not served by any registry): a page that takes a dp value.
package com.tuya.smart.uispecs.component.shortcutview;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

public interface IShortcutUpdator {
    void setData(Object data, IDpParseBean dpParseBean);
}
