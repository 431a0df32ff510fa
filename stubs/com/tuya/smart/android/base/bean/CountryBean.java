// Stand-in for the vendor SDK's CountryBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base.bean;

public class CountryBean {
    private String code;
    private String chinese;
    private String english;
    private String spell;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getChinese() { return chinese; }

    public void setChinese(String chinese) { this.chinese = chinese; }

    public String getEnglish() { return english; }

    public void setEnglish(String english) { this.english = english; }

    public String getSpell() { return spell; }

    public void setSpell(String spell) { this.spell = spell; }
}
