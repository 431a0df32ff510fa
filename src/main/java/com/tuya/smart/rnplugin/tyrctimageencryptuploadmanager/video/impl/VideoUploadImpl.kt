/*
 * Starts a video upload by asking the business layer for a storage signature for the bean's video
 * file, then passes the file, the "Video" external files directory and that signature to the
 * inherited upload step. On failure it either copies the server response into the bean's error or
 * writes a fixed message onto the bean's existing error object, and then calls uploadFail. The
 * remaining overrides fill in base-class hooks. They wrap the file in a progress-reporting request
 * body, record the destination file, keys and URL on the bean, and clear cached files from the
 * Video directory.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestBody
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestListenerImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoBusiness
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoManager
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * description: 视频上传实现类
 */
internal class VideoUploadImpl(
    private val context: ReactApplicationContext,
    private val deviceId: String,
    private val videoBean: VideoBean,
    manager: UploadVideoManager
) : UploadImpl(context, deviceId, videoBean, manager) {

    /**
     * Android returns null here when external storage is unavailable. The same directory serves as
     * the upload working directory and as the target of deleteTempFile.
     */
    private val videoFileDir = context.getExternalFilesDir("Video")

    override fun startTask() {
        // With no video file on the bean, nothing is requested and uploadFail is never called, so
        // the task ends silently.
        videoBean.videoFile?.let {
            val business: UploadVideoBusiness = getBusiness()
            val fileName = it.name
            val fileSuffix = it.extension
            val videoSize = it.length()
            // The file name, its extension (the text after the last dot, empty if there is none)
            // and its size in bytes are sent so the server can issue a signed storage path.
            business.getVideoStoragePath(deviceId, fileName, fileSuffix, videoSize, object : Business.ResultListener<StorageSign> {

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: StorageSign?,
                    apiName: String?
                ) {
                    when {
                        bizResponse != null -> videoBean.setError(bizResponse)
                        else -> videoBean.apply {
                            // If the bean has no error object, no message is recorded, but
                            // uploadFail below still runs.
                            this.error?.apply {
                                errorCode = ""
                                errorMsg = "接口-获取视频的存储路径-失败"
                            }
                        }
                    }
                    uploadFail(videoBean)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: StorageSign?,
                    apiName: String?
                ) {
                    when {
                        // Here it is the video File captured by the outer let, not a callback
                        // parameter.
                        bizResult != null -> upload(videoFileDir, it, bizResult)
                        else -> videoBean.apply {
                            this.error?.apply {
                                errorCode = ""
                                errorMsg = "接口(tuya.m.photo.file.path)-onSuccess-bizResult为null"
                            }
                        }.also {
                            // A success response without a result is treated as a failure, so the
                            // caller still gets exactly one outcome.
                            uploadFail(videoBean)
                        }
                    }
                }
            })
        }
    }

    override fun deleteTempFile() {
        UploadHelper.deleteImageCacheFile(videoFileDir)
    }

    override fun createRequestBody(type: MediaType?, destFile: File): RequestBody {
        val requestBody = RequestBody.create(type, destFile)
        // The listener is given the bean, so progress updates are tied to this video.
        return ProgressRequestBody(requestBody, ProgressRequestListenerImpl(context, videoBean))
    }

    override fun saveDestFile(destFile: File) {
        videoBean.destFile = destFile
    }

    /**
     * Stores both keys and the final URL on the bean, where they can be read after the upload.
     */
    override fun saveParams(localKey: String, cloudKey: String, url: String) {
        videoBean.localKey = localKey
        videoBean.cloudKey = cloudKey
        videoBean.videoUrl = url
    }
}
