// Stand-in for the vendor's ServiceEventListener (not served by any registry): told of services looked up but not found.
package com.tuya.smart.api.service;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}
