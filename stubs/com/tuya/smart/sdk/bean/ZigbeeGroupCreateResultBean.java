// Stand-in for the vendor SDK's ZigbeeGroupCreateResultBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeGroupCreateResultBean {
    private List<String> success = new ArrayList<>();
    private List<String> failure = new ArrayList<>();

    public ZigbeeGroupCreateResultBean(List<String> success, List<String> failure) {
        this.success = success;
        this.failure = failure;
    }

    public List<String> getSuccess() { return success; }

    public List<String> getFailure() { return failure; }
}
