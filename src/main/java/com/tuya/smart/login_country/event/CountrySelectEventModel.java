/*
 * Immutable event payload carrying one text value, fixed at construction.
 */
package com.tuya.smart.login_country.event;

public class CountrySelectEventModel {

    private final String text;


    public CountrySelectEventModel(String text) {
        this.text = text;

    }

    public String getText() {
        return text;
    }
}
