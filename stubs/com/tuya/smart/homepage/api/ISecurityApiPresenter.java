// Stand-in for the vendor's ISecurityApiPresenter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.api;

public interface ISecurityApiPresenter {

}
