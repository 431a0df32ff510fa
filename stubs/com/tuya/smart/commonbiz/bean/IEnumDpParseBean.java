// Stand-in for the vendor's IEnumDpParseBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.bean;

public interface IEnumDpParseBean {

}
