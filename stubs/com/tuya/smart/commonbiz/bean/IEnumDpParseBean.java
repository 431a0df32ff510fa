// Stand-in for the vendor's IEnumDpParseBean (not served by any registry): a dp with a list of values.
package com.tuya.smart.commonbiz.bean;

import java.util.List;

public interface IEnumDpParseBean extends IDpParseBean {
    String getName();

    List<String> getRange();
}
