// Stand-in for the vendor's BaseClickDeal (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.panelcaller.check;

public class BaseClickDeal {

}
