// Stand-in for the vendor's INumDpParseBean (not served by any registry): a number dp with its range and how to show it
// ("percent", "percent1", "countdown", "countdown1" or a plain value).
package com.tuya.smart.commonbiz.bean;

public interface INumDpParseBean extends IDpParseBean {
    String getName();

    String getShowType();

    int getMin();

    int getMax();

    int getStep();

    int getScale();

    String getUnit();
}
