// Stand-in for the vendor's ConfigLimitBean (not served by any registry): how many devices a home may hold.
package com.tuya.smart.homepage.bean;

public class ConfigLimitBean {
    private long maxNum;

    public long getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(long maxNum) {
        this.maxNum = maxNum;
    }
}
