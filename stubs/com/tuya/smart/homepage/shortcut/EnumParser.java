// Stand-in for the vendor's EnumParser (not served by any registry): a dp with a list of values in the shortcut dialog.
package com.tuya.smart.homepage.shortcut;

import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;

public class EnumParser extends BaseShortcutDataParser<IEnumDpParseBean> {
    public EnumParser(String id, IEnumDpParseBean data) {
        super(id, data);
    }

    public String getTitle() {
        return getData().getName();
    }

    public String[] getNames() {
        return getData().getRange().toArray(new String[0]);
    }

    public int getIndex() {
        return getData().getRange().indexOf(String.valueOf(getData().getCurDpValue()));
    }

    public String getDps(int index) {
        return dps(getData().getRange().get(index));
    }
}
