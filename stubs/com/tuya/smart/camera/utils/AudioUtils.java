// Stand-in for the vendor camera bundle's AudioUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.media.AudioManager;

/** The audio mode and focus of a camera screen, on the platform's AudioManager. */
public class AudioUtils {
    /** model 0: normal playback (speaker); else in-call mode for talking. */
    public static void choiceAudioModel(Context context, int model) {
        audio(context).setMode(model == 0 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
    }

    /** Takes the audio focus, which pauses other apps' music. */
    public static void pauseMusic(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        audio(context).requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void dispose(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        audio(context).abandonAudioFocus(listener);
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
