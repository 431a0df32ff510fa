// Stand-in for the vendor upload plug-in's VideoBean (not served by any registry): one video upload and its outcome.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;

public class VideoBean {
    private File videoFile;
    private File destFile;
    private String localKey;
    private String cloudKey;
    private String videoUrl;
    private long progress;
    private Error error = new Error();

    public File getVideoFile() { return videoFile; }
    public void setVideoFile(File videoFile) { this.videoFile = videoFile; }
    public File getDestFile() { return destFile; }
    public void setDestFile(File destFile) { this.destFile = destFile; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String localKey) { this.localKey = localKey; }
    public String getCloudKey() { return cloudKey; }
    public void setCloudKey(String cloudKey) { this.cloudKey = cloudKey; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public long getProgress() { return progress; }
    public void setProgress(long progress) { this.progress = progress; }
    public Error getError() { return error; }

    public void setError(BusinessResponse response) {
        error.setErrorCode(response.getErrorCode());
        error.setErrorMsg(response.getErrorMsg());
    }

    public static class Error {
        private String errorCode;
        private String errorMsg;

        public String getErrorCode() { return errorCode; }
        public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
        public String getErrorMsg() { return errorMsg; }
        public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    }
}
