// Stand-in for the vendor's ITitleManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.dialog;

public class ITitleManager {

}
