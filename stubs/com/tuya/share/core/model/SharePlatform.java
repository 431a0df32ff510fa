// Stand-in for the vendor share bundle's SharePlatform (not served by any registry): the platforms shared to.
package com.tuya.share.core.model;

public enum SharePlatform {
    WECHAT_SESSION, WECHAT_TIMELINE, QQ, QZONE
}
