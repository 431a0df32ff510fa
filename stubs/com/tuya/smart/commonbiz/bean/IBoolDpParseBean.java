// Stand-in for the vendor's IBoolDpParseBean (not served by any registry): an on/off dp.
package com.tuya.smart.commonbiz.bean;

public interface IBoolDpParseBean extends IDpParseBean {
    String getName();
}
