// Stand-in for the vendor pairing bundle's TyGuideInfoBean (not served by any registry): the second pairing guide shown for a category (read by the guide screens, not in this build).
package com.tuya.smart.activator.guide.api.bean;

public class TyGuideInfoBean {
}
