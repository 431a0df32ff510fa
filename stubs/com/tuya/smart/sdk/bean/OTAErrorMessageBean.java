// Stand-in for the vendor SDK's OTAErrorMessageBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean {
    private String text;

    public String getText() { return text; }
}
