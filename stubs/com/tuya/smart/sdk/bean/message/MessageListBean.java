// Stand-in for the vendor SDK's MessageListBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean.message;

import java.util.List;

public class MessageListBean {
    private List<MessageBean> datas;
    private int totalCount;

    public List<MessageBean> getDatas() { return datas; }

    public void setDatas(List<MessageBean> datas) { this.datas = datas; }

    public int getTotalCount() { return totalCount; }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
