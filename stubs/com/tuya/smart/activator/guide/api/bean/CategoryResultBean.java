// Stand-in for the vendor pairing bundle's CategoryResultBean (not served by any registry): the first-level categories of the device catalogue.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class CategoryResultBean {
    private List<CategoryLevelOneBean> level1List;

    public List<CategoryLevelOneBean> getLevel1List() { return level1List; }
    public void setLevel1List(List<CategoryLevelOneBean> level1List) { this.level1List = level1List; }
}
