// Stand-in for the vendor's BaseViewModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.vmlib;

public class BaseViewModel {

}
