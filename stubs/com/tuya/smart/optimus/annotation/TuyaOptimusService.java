// Stand-in for the vendor's TuyaOptimusService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.optimus.annotation;

public class TuyaOptimusService {

}
