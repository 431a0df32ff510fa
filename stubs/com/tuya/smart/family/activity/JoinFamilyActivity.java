// Stand-in for the vendor's JoinFamilyActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.activity;

public class JoinFamilyActivity {

}
