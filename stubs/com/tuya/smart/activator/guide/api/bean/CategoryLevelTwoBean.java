// Stand-in for the vendor pairing bundle's CategoryLevelTwoBean (not served by any registry): a second-level device category and its device kinds.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class CategoryLevelTwoBean {
    private String name;
    private String tagCode;
    private List<CategoryLevelThirdBean> level3Items;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTagCode() { return tagCode; }
    public void setTagCode(String tagCode) { this.tagCode = tagCode; }
    public List<CategoryLevelThirdBean> getLevel3Items() { return level3Items; }
    public void setLevel3Items(List<CategoryLevelThirdBean> level3Items) { this.level3Items = level3Items; }
}
