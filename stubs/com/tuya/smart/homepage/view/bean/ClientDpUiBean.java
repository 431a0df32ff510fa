// Stand-in for the vendor's ClientDpUiBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class ClientDpUiBean {

}
