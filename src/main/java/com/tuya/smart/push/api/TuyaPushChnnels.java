/*
 * Defines the notification channel table, made of ids, localized display names and sound type
 * numbers held in three parallel arrays, plus a lookup that turns a sound file path into its
 * number. Entries at the same index belong together, so the arrays must keep the same length and
 * order. Names are read from application resources when the class is initialized, so MicroContext
 * must already hold the application before first use.
 */
package com.tuya.smart.push.api;

import com.tuya.smart.api.MicroContext;

public class TuyaPushChnnels {
    public static final String CHANNEL_SOUND_SHORTBELL_FILE = "/raw/shortbell";
    public static final int CHANNEL_SOUND_SHORTBELL_NUM = 12;
    public static final String CHANNEL_SOUND_LONGBELL_FILE = "/raw/longbell";
    public static final int CHANNEL_SOUND_LONGBELL_NUM = 13;
    public static final String CHANNEL_SOUND_DOORBELL_FILE = "/raw/doorbell";
    public static final int CHANNEL_SOUND_DOORBELL_NUM = 15;
    public static final String CHANNEL_SOUND_WARNBELL_FILE = "/raw/ty_warnbell";
    public static final int CHANNEL_SOUND_WARNBELL_NUM = 17;
    public static final int CHANNEL_SOUND_DEFAULT_NUM = 100;

    public static final String[] channelIds = new String[]{
            "tuya_common",
            "tuya_shortbell",
            "tuya_longbell",
            "tuya_doorbell",
            "tuya_warnbell"};
    public static final String[] channelNames = new String[]{
            MicroContext.getApplication().getString(R.string.push_channel_common),
            MicroContext.getApplication().getString(R.string.push_channel_shortbell),
            MicroContext.getApplication().getString(R.string.push_channel_longbell),
            MicroContext.getApplication().getString(R.string.push_channel_doorbell),
            MicroContext.getApplication().getString(R.string.push_channel_warnbell)};
    /**
     * Index 0, tuya_common, uses the default number 100 rather than a file's number.
     */
    public static final int[] medialFileTypes = new int[]{CHANNEL_SOUND_DEFAULT_NUM, CHANNEL_SOUND_SHORTBELL_NUM,
            CHANNEL_SOUND_LONGBELL_NUM, CHANNEL_SOUND_DOORBELL_NUM, CHANNEL_SOUND_WARNBELL_NUM};

    /**
     * A path not listed, for example "/raw/other", returns 1, not CHANNEL_SOUND_DEFAULT_NUM, and a
     * null path throws NullPointerException.
     */
    public static int transferSound(String medialFile) {
        switch (medialFile) {
            case CHANNEL_SOUND_SHORTBELL_FILE:
                return CHANNEL_SOUND_SHORTBELL_NUM;
            case CHANNEL_SOUND_LONGBELL_FILE:
                return CHANNEL_SOUND_LONGBELL_NUM;
            case CHANNEL_SOUND_DOORBELL_FILE:
                return CHANNEL_SOUND_DOORBELL_NUM;
            case CHANNEL_SOUND_WARNBELL_FILE:
                return CHANNEL_SOUND_WARNBELL_NUM;
            default:
                return 1;
        }
    }

}
