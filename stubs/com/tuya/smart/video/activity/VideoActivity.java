// Stand-in for the vendor's VideoActivity (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.video.activity;

public class VideoActivity {

}
