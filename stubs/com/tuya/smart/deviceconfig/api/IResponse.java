// Stand-in for the vendor's IResponse (not served by any registry): told when discovery finds devices.
package com.tuya.smart.deviceconfig.api;

public interface IResponse {
    void onResponse();
}
