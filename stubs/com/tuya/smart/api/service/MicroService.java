// Stand-in for the vendor's MicroService (not served by any registry): the base of the services looked up by interface name.
package com.tuya.smart.api.service;

public abstract class MicroService {
}
