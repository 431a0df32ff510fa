// Stand-in for the vendor's RoomSettingActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.activity;

public class RoomSettingActivity {

}
