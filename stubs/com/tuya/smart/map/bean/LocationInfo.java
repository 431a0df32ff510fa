// Stand-in for the vendor's LocationInfo (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map.bean;

public class LocationInfo {

}
