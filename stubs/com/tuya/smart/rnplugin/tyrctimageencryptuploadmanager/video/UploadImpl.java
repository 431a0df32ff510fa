// Stand-in for the vendor upload plug-in's UploadImpl (not served by any registry): one upload task. The file is
// copied to the work folder, its body (with progress) written out, and the keys kept; the manager records the outcome.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public abstract class UploadImpl {
    private final UploadVideoManager manager;
    private final VideoBean bean;
    private final UploadVideoBusiness business = new UploadVideoBusiness();

    public UploadImpl(ReactApplicationContext context, String devId, VideoBean bean, UploadVideoManager manager) {
        this.manager = manager;
        this.bean = bean;
    }

    public abstract void startTask();

    protected abstract void deleteTempFile();

    protected abstract RequestBody createRequestBody(MediaType type, File destFile);

    protected abstract void saveDestFile(File destFile);

    protected abstract void saveParams(String localKey, String cloudKey, String url);

    protected UploadVideoBusiness getBusiness() {
        return business;
    }

    protected void upload(File dir, File file, StorageSign sign) {
        try {
            File dest = new File(dir, file.getName());
            if (!dest.equals(file)) Files.copy(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            saveDestFile(dest);
            createRequestBody(MediaType.parse("video/" + suffix(file)), dest).writeTo(new Buffer());
            saveParams(dest.getAbsolutePath(), sign.getKey(), sign.getUrl());
            deleteTempFile();
            manager.uploaded.add(bean);
        } catch (Exception e) {
            uploadFail(bean);
        }
    }

    protected void uploadFail(VideoBean bean) {
        manager.failed.add(bean);
    }

    private static String suffix(File file) {
        int dot = file.getName().lastIndexOf('.');
        return dot < 0 ? "*" : file.getName().substring(dot + 1);
    }
}
