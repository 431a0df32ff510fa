// Stand-in for the vendor's HomepageServiceListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.api;

public interface HomepageServiceListener {

}
