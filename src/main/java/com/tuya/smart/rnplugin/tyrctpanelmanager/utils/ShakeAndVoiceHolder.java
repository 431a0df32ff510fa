/*
 * Plays feedback for a panel action, gated by two user preferences. action vibrates when OPTION is
 * 1 and "setting_shake_state" is on. It plays the bundled "dp_sound.mp3" when OPTION is 2 and
 * "setting_voice_state" is on. OPTION 3 does both, each still subject to its own preference. The
 * MediaPlayer is prepared on first use and reused until destroy releases it.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.tuya.smart.api.MicroContext;
import com.tuyasmart.stencil.utils.PreferencesUtil;

/**
 * 声音和震动控制
 */
public class ShakeAndVoiceHolder {

    private static final int OPTION_SHAKE = 1;
    /**
     * These values combine so that OPTION_VOICE_SHAKE equals 3, the sum of the shake and voice
     * codes.
     */
    private static final int OPTION_VOICE = OPTION_SHAKE + 1;
    private static final int OPTION_VOICE_SHAKE = OPTION_SHAKE + OPTION_VOICE;
    MediaPlayer mMediaPlayer;

    public void action(int OPTION) {
        //设置检测
        if (PreferencesUtil.getBoolean("setting_shake_state", false)) {
            if (OPTION == OPTION_SHAKE || OPTION == OPTION_VOICE_SHAKE) {
                Vibrator vibrator = (Vibrator) MicroContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                // Waits 10 ms, vibrates for 400 ms, and does not repeat, because the repeat index
                // is -1.
                vibrator.vibrate(new long[]{10, 400}, -1);
            }
        }
        if (PreferencesUtil.getBoolean("setting_voice_state", false)) {
            if (OPTION == OPTION_VOICE || OPTION == OPTION_VOICE_SHAKE) {
                try {
                    // Loading and preparing happen only once; later calls just restart the
                    // prepared player.
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setVolume(1f, 1f);
                        AssetFileDescriptor file = MicroContext.getApplication().getAssets().openFd("dp_sound.mp3");
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                        mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                        mMediaPlayer.prepare();
                        // The descriptor can be closed after prepare because the player already
                        // holds its own reference to the data source.
                        file.close();
                    }
                    mMediaPlayer.start();
                } catch (Exception e) {
                }
            }
        }
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
