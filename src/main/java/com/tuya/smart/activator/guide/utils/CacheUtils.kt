package com.tuya.smart.activator.guide.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.TyCommonUtil
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.utils.FileUtil
import com.tuyasmart.stencil.utils.StorageUtil
import java.io.File

/**
 * 数据缓存处理类
 */
object CacheUtils {

    /**
     * Part of every cache file name, so changing it leaves older files unread.
     */
    const val version = "2"
    private val CACHE_DT_PATH = File.separator + "dt"


    fun getCachePath(): String {
        return StorageUtil.getTuyaDeletableCacheDirectory() + CACHE_DT_PATH + File.separator
    }

    fun getCacheFile(pathName: String): String {
        // Name, version and app language are joined, e.g. "list" becomes "list2" plus the
        // language, so each language keeps its own cache.
        return getCachePath() + pathName + version + TyCommonUtil.getLang(TuyaSdk.getApplication() as Context)
    }


    /**
     * Check whether the file at the given path exists.
     * 检查相应的文件是否已经存在
     * @param pathName full file path
     */
    fun isFileExist(pathName: String): Boolean {
        val file = File(pathName)
        return file.exists()
    }

    /**
     * Save the data to the cached file
     * 设置缓存文件相关数据
     * @param obj data to serialize as JSON
     * @param pathName cache name
     */
    fun setCacheData(
        obj: Any,
        pathName: String
    ) {
        val file = File(getCachePath())
        if (!file.exists()) {
            // The directory must exist before the file can be written into it.
            file.mkdirs()
        }

        val flag = FileUtil.byteToFile(JSON.toJSONBytes(obj), getCacheFile(pathName))
        if (!flag) {
            // On a failed write the whole cache directory is removed, not just this file.
            FileUtil.delete(file)
        }
    }

    /**
     * Parse the original data of cache
     * 解析缓存的原始数据，并返回对应类型的对象；失败时返回null
     * @param pathName cache name
     * @param classType target type
     */
    fun <T> parseCacheData(pathName: String, classType: Class<T>): T? {
        var result: T? = null
        // A missing file and an unparsable file both give null.
        if (isFileExist(getCacheFile(pathName))) {
            val jsonStr = FileUtil.readTxtFile(getCacheFile(pathName))
            try {
                result = JSONObject.parseObject<T>(jsonStr, classType)
            } catch (e: Exception) {
                result = null
            }
        }
        return result
    }

    /**
     * Parse the original data of cache
     * 解析缓存的原始数据，并返回对应类型的列表；失败时返回null
     * @param pathName cache name
     * @param classType element type
     */
    fun <T> parseCacheArrayData(pathName: String, classType: Class<T>): List<T>? {
        var result: List<T>? = null
        // A missing file and an unparsable file both give null.
        if (isFileExist(getCacheFile(pathName))) {
            val jsonStr = FileUtil.readTxtFile(getCacheFile(pathName))
            try {
                result = JSONObject.parseArray<T>(jsonStr, classType)
            } catch (e: Exception) {
                result = null
            }
        }
        return result
    }
}
