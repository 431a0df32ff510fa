// Stand-in for the vendor upload plug-in's ProgressRequestListenerImpl (not served by any registry): keeps the upload
// progress (percent) on the video bean.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;

public class ProgressRequestListenerImpl {
    private final VideoBean videoBean;

    public ProgressRequestListenerImpl(ReactApplicationContext context, VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public void onRequestProgress(long written, long total) {
        videoBean.setProgress(total <= 0 ? 100 : written * 100 / total);
    }
}
