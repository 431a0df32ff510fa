// Stand-in for the vendor's IFooterManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

public class IFooterManager {

}
