/*
 * Measures microphone loudness and streams it to JavaScript. startListening stores the React
 * context weakly and, unless a loop is already running, opens an 8000 Hz 16-bit PCM AudioRecord.
 * It then starts a loop on a computation thread that reads samples and turns each buffer into a
 * decibel value. The loop sends that value as an "audioRecorderChange" event about ten times a
 * second. stopListening clears the run flag and the context; the loop notices on its next pass and
 * stops and releases the recorder. mLock both guards mAudioRecord and serves as the object the
 * loop waits on between reads.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;

import java.lang.ref.WeakReference;

public class Recorder {
    private static final String TAG = "AudioRecord";
    private static final int SAMPLE_RATE_IN_HZ = 8000;

    /**
     * Computed once per class load from the platform minimum for this rate, channel and encoding.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Held weakly so a running loop does not keep a torn-down React context alive; set to null by
     * stopListening.
     */
    private WeakReference<ReactContext> mReactContext;
    /**
     * Volatile because it is written by the caller's thread and polled by the recording thread.
     */
    private volatile boolean isGetVoiceRun;
    private AudioRecord mAudioRecord;

    private final Object mLock = new Object();

    private void getNoiseLevel() {
        // Guards against starting a second loop while one is flagged as running; a call in that
        // state only swaps the context in startListening.
        if (!isGetVoiceRun) {
            // 音频获取源
            int audioSource = MediaRecorder.AudioSource.MIC;
            // 设置音频采样率
            int sampleRateInHz = SAMPLE_RATE_IN_HZ;
            // 设置音频的录制的声道
            int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
            //音频数据格式:PCM 16位每个样本
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            // 缓冲区字节大小
            int bufferSizeInBytes = BUFFER_SIZE;
            final AudioRecord record = new AudioRecord(audioSource, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes);
            // Publishing the new record here lets an older loop, still winding down after a quick
            // stop and restart, see that it was replaced and exit.
            synchronized (mLock) {
                mAudioRecord = record;
            }
            isGetVoiceRun = true;
            ThreadEnv.computation().execute(new Runnable() {
                @Override
                public void run() {
                    record.startRecording();
                    short[] buffer = new short[BUFFER_SIZE];
                    // Ends either when stopListening clears the flag or when a newer record has
                    // replaced this one.
                    while (isGetVoiceRun && mAudioRecord == record) {
                        //r是实际读取的数据长度
                        int r = record.read(buffer, 0, BUFFER_SIZE);
                        long v = 0;
                        // 将 buffer 内容取出，进行平方和运算
                        for (int i = 0; i < buffer.length; i++) {
                            v += buffer[i] * buffer[i];
                        }
                        // An all-zero buffer is skipped, since log10(0) would yield negative
                        // infinity.
                        if (v != 0) {
                            // 平方和除以数据总长度，得到音量大小。
                            double mean = v / (double) r;
                            double volume = 10 * Math.log10(mean);
                            if(volume<1000){
                                sendVolume(volume);
                            }
                        }
                        // 大概一秒十次
                        synchronized (mLock) {
                            try {
                                // A timed wait rather than a sleep; the 100 ms pause gives the
                                // roughly ten readings per second.
                                mLock.wait(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    record.stop();
                    record.release();  //释放资源
                    synchronized (mLock) {
                        // Clears the field only if it still points at this record, so a newer
                        // loop's record is not wiped.
                        if (mAudioRecord == record) {
                            mAudioRecord = null;
                        }
                    }
                }
            });
        }
    }

    private void sendVolume(double volume) {
        // Values computed after stopListening, or after the context has been collected or lost its
        // bridge, are dropped.
        if (mReactContext != null) {
            ReactContext reactContext = mReactContext.get();
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                WritableMap map = Arguments.createMap();
                map.putDouble("volume", volume);
                TYRCTCommonUtil.sendEvent(reactContext, "audioRecorderChange", map);
            }
        }

    }


    public void stopListening() {
        isGetVoiceRun = false;
        mReactContext = null;
    }

    public void startListening(ReactContext reactContext) {
        mReactContext = new WeakReference<>(reactContext);
        getNoiseLevel();
    }


}
