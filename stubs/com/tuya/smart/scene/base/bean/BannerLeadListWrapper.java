// Stand-in for the vendor scene bundle's BannerLeadListWrapper (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

import java.util.List;

public class BannerLeadListWrapper {
    public List<Object> bannerLeadList;
}
