/*
 * Measures and deletes a fixed set of cache locations. getCacheDir builds the list of paths,
 * getCacheSize hands that list to StorageUtil for a size string, and clearCache deletes each path
 * on an IO thread. Both operations read the same list, so a path added there is both counted and
 * removed.
 */
package com.tuya.smart.clearcache

import android.content.Context
import android.os.Environment
import com.tuya.smart.android.common.utils.FileUtil
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.clearcache.api.ClearCacheService
import com.tuyasmart.stencil.utils.StorageUtil
import java.io.File

class ClearCacheServiceImpl : ClearCacheService() {

    override fun getCacheSize(mContext: Context): String {
        return StorageUtil.getStorageSizeForM(getCacheDir(mContext))
    }

    private fun getCacheDir(mContext: Context): List<String> {
        val dirList = mutableListOf<String>()
        // H5
        dirList.add(StorageUtil.getTuyaCacheDirectory() + "/h5")
        // 国际化
        dirList.add(StorageUtil.getTuyaCacheDirectory() + "/i18n")
        dirList.add(StorageUtil.getTuyaDeletableCacheDirectory())
        // splash
        dirList.add(StorageUtil.getInternalCacheDirectory(mContext, null).absolutePath + "/splash")
        // Unlike the other entries, this path is built from the external storage root rather than
        // from the StorageUtil helpers.
        dirList.add(Environment.getExternalStorageDirectory().absolutePath + "/Camera/Cache/")
        return dirList
    }

    private fun doClearCache(mContext: Context) {
        getCacheDir(mContext).forEach { item ->
            val file = File(item)
            FileUtil.delete(file)
        }
    }

    override fun clearCache(mContext: Context?) {
        // A null context fails at once on the calling thread, before any work is queued.
        if (mContext == null) throw IllegalArgumentException("Context must be a non-null value!!")
        // Deletion runs in the background, so clearCache returns before the files are gone. A size
        // read straight after may still count them.
        ThreadEnv.io().execute {
            doClearCache(mContext)
        }
    }
}
