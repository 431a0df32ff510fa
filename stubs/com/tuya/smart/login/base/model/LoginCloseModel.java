// Stand-in for the vendor's LoginCloseModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.model;

public class LoginCloseModel {

}
