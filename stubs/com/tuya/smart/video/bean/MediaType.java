// Stand-in for the vendor's MediaType (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.video.bean;

public class MediaType {
    public Object name() { return null; }
}
