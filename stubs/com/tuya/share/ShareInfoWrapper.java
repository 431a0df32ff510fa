// Stand-in for the vendor share bundle's ShareInfoWrapper (not served by any registry): what TuyaShare shares.
package com.tuya.share;

public class ShareInfoWrapper {
    public String appName;
    public String title;
    public String summary;
    public String targetUrl;
    public String imgUrl;
}
