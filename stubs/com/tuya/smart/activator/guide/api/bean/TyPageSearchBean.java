// Stand-in for the vendor pairing bundle's TyPageSearchBean (not served by any registry): one page of device kinds found by a search.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class TyPageSearchBean {
    private int total;
    private List<CategoryLevelThirdBean> datas;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<CategoryLevelThirdBean> getDatas() { return datas; }
    public void setDatas(List<CategoryLevelThirdBean> datas) { this.datas = datas; }
}
