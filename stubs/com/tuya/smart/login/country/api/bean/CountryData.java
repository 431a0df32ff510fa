// Stand-in for the vendor's CountryData (not served by any registry): a country of sign-in: name, phone code, flag.
package com.tuya.smart.login.country.api.bean;

public class CountryData {
    private final String countryName;
    private final String countryCode;
    private final String countryFlagUrl;
    private final String spell;

    public CountryData(String countryName, String countryCode, String countryFlagUrl, String spell) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryFlagUrl = countryFlagUrl;
        this.spell = spell;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public String getSpell() {
        return spell;
    }
}
