// Stand-in for the vendor's UnitBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.bean;

public class UnitBean {

}
