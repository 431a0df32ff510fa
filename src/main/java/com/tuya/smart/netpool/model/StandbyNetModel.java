/*
 * Supplies a fixed list of three standby network names, building a new list on each call.
 */
package com.tuya.smart.netpool.model;

import java.util.ArrayList;
import java.util.List;

public class StandbyNetModel {
    public List<String> getStandbyNetList() {
        List<String> list = new ArrayList<>();
        list.add("Tuya-test1");
        list.add("Tuya-test2");
        list.add("Tuya-test3");
        return list;
    }
}
