// Stand-in for the vendor's CountryListActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login_country.activity;

public class CountryListActivity {

}
