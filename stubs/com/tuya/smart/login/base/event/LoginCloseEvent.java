// Stand-in for the vendor's LoginCloseEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.event;

import com.tuya.smart.login.base.model.LoginCloseModel;

public interface LoginCloseEvent {
    void onEvent(LoginCloseModel event);
}
