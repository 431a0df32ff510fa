// Stand-in for the vendor's RouteEventListener (not served by any registry): told of routes that have no target.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
