// Stand-in for the vendor's CountryDataRespBean (not served by any registry): a country of the cloud's country list.
package com.tuya.smart.login.country.api.bean;

public class CountryDataRespBean {
    private String code;
    private String chinese;
    private String english;
    private String spell;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
