/*
 * Route name strings for the country list and area select screens.
 */
package com.tuya.smart.login_country;

public final class CountryRouter {

    private CountryRouter() {
    }

    public static final String ACTIVITY_COUNTRY_LIST = "country_list";
    public static final String ACTIVITY_AREA_SELECT = "area_select";
}
