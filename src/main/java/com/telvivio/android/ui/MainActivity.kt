/*
 * Hosts the navigation screen and runs TaskUtil between creation and destruction. On launch it
 * asks for fine location permission and checks for an update without showing errors. checkUpdate
 * is public, so it can be rerun with showError true and a completion callback. Back on the home
 * destination needs a second press within two seconds to leave.
 */
package com.telvivio.android.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.core.content.PermissionChecker
import androidx.navigation.findNavController

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.TaskUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.UpdateUtil
import com.tbruyelle.rxpermissions3.RxPermissions

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null instead of savedInstanceState, so the superclass is given no saved state to
        // restore.
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        TaskUtil.init()

        checkLocationPermission()
        // false keeps this check silent: there are no tips for being offline or already current.
        checkUpdate(false, null)
    }

    /**
     * 检查更新
     */
    fun checkUpdate(showError: Boolean, callback: Runnable?) {
        if (!SystemUtil.isNetworkAvailable(this)) {
            if (showError) {
                UiUtils.tip(this, UiUtils.getString(R.string.network_disconnected))
            }
            // The callback runs here too, so callers waiting on it are released without any
            // network request.
            callback?.run()
            return
        }
        UpdateUtil.getUpdateInfo(object : DataCallback<UpdateUtil.UpdateInfo?> {
            override fun callback(data: UpdateUtil.UpdateInfo?) {
                // Runs the callback before deciding, so it fires whether or not an update dialog
                // follows.
                callback?.run()
                // 167: version code of this build
                if (data == null || data.versionCode <= 167) {
                    // isDestroyed is checked here and again inside the posted block, because the
                    // activity can be destroyed between posting and running.
                    if (!isDestroyed) {
                        runOnUiThread {
                            if (!isDestroyed && showError) {
                                UiUtils.tip(this@MainActivity, "已经是最新版本！")
                            }
                        }
                    }
                    return
                }
                if (!isDestroyed) {
                    runOnUiThread(Runnable {
                        if (isDestroyed) {
                            return@Runnable
                        }
                        val sb = StringBuilder()
                        // Joins the notes with a newline only between entries: ["a", "b"] becomes
                        // "a\nb" with no trailing newline.
                        for (i in data.updateInfo.indices) {
                            sb.append(data.updateInfo[i])
                            if (i < data.updateInfo.size - 1) {
                                sb.append("\n")
                            }
                        }
                        DialogUtil.showMsgDialog(this@MainActivity, DialogUtil.DialogDetail(
                            "有可用的更新", sb.toString(), "暂不更新", "立即更新", true),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // Only a which of 1 from DialogUtil starts the APK download; any other
                            // button just dismisses the dialog.
                            if (which == 1) {
                                UpdateUtil.downloadApk(this@MainActivity, data.apkUrl)
                            }
                        })
                    })
                }
            }
        })
    }

    /**
     * Time in milliseconds of the last back press that showed the quit toast. Starting at 0 makes
     * the first press on home show it.
     */
    private var lastBack: Long = 0

    override fun onBackPressed() {
        val destination = findNavController(R.id.fragment).currentDestination
        if (destination != null && destination.id == R.id.homeFragment) {
            val now = System.currentTimeMillis()
            // Example: a toast at 10000 ms and a next press at 11500 give 1500, which is not over
            // 2000, so the activity falls through and leaves. A press at 12500 would toast again.
            if (now - lastBack > 2000) {
                lastBack = now
                UiUtils.toast(R.string.press_again_to_quit)
                return
            }
        }
        super.onBackPressed()
    }

    private fun checkLocationPermission() {
        // Before Android M, location is granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return
        }

        UiUtils.tip(this, UiUtils.getString(R.string.need_location_permission_to_find_bluetooth_device))
                .setOnDismissListener {
                    // The empty forEach subscribes so that the request runs; the per-permission
                    // result is ignored.
                    RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                            .forEach { }
                }
    }

    /* -------------- 内部实现 start -------------- */

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with TaskUtil.init in onCreate.
        TaskUtil.quit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("requestCode: $requestCode, resultCode: $resultCode")
        // Results are only logged and dumped; no request code is acted on here.
        SystemUtil.dumpIntent(data)
    }

    /* -------------- 内部实现 end -------------- */
}
