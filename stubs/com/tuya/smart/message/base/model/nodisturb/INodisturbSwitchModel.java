// Stand-in for the vendor's INodisturbSwitchModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.model.nodisturb;

public interface INodisturbSwitchModel {

}
