// Stand-in for the vendor's CountryData (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.country.api.bean;

public class CountryData {
    public CountryData(String a0, String a1, String a2, String a3) {
    }
    public Object getCountryCode() { return null; }
    public Object getCountryFlagUrl() { return null; }
    public Object getCountryName() { return null; }
}
