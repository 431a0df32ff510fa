// Stand-in for the vendor's IClientListPresenter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.device.list.api;

public interface IClientListPresenter {

}
