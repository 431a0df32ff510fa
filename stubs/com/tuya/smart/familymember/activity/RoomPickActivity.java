// Stand-in for the vendor's RoomPickActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.activity;

public class RoomPickActivity {

}
