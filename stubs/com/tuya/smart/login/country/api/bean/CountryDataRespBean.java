// Stand-in for the vendor's CountryDataRespBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.country.api.bean;

public class CountryDataRespBean {

}
