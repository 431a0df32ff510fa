// Stand-in for the vendor's IDpParseBean (not served by any registry): one parsed dp of a device shortcut.
package com.tuya.smart.commonbiz.bean;

public interface IDpParseBean {
    String getDpId();

    /** "bool", "enum", "value"... */
    String getType();

    Object getCurDpValue();

    void updateCurDpValue(Object value);

    /** The dps JSON that sets this dp to its next value. */
    String getDps();
}
