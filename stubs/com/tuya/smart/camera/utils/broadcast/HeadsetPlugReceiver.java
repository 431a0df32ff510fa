// Stand-in for the vendor camera bundle's HeadsetPlugReceiver (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/** On a headset plugged in or out, plays through the headset or the speaker. */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) return;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
    }
}
