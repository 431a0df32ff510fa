// Stand-in for the vendor's DeviceDetailsActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.activity;

public class DeviceDetailsActivity {

}
