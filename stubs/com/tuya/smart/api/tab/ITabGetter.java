// Stand-in for the vendor's ITabGetter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.tab;

public interface ITabGetter {

}
