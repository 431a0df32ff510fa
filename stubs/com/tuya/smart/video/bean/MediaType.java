// Stand-in for the vendor's MediaType (not served by any registry): the kind of media a message carries.
package com.tuya.smart.video.bean;

public enum MediaType {
    IMAGE, VIDEO
}
