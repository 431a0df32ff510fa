// Stand-in for the vendor's SmsLoginPhoneBindActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.activity;

public class SmsLoginPhoneBindActivity {

}
