// Stand-in for the vendor pairing bundle's CategoryLevelOneBean (not served by any registry): a first-level device category.
package com.tuya.smart.activator.guide.api.bean;

public class CategoryLevelOneBean {
    private String name;
    private String level1Code;
    private Integer type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel1Code() { return level1Code; }
    public void setLevel1Code(String level1Code) { this.level1Code = level1Code; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
