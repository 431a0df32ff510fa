// Stand-in for the vendor's ConfigLimitBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.bean;

public class ConfigLimitBean {

}
