/*
 * Shows the splash screen while a background thread prepares global app state and loads the user's
 * homes, then routes to login, first-family setup or the main screen. initApp fills the city cache
 * and starts either a live home-list query or a read of locally cached homes, and each of these
 * paths ends by setting loadHomes. The background thread polls that flag, keeps the splash visible
 * for a minimum time, and hands the routing decision to the UI thread. The UI thread starts the
 * next screen and then finishes this activity.
 */
package com.telvivio.android.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.ui.family.FirstFamilyActivity
import com.telvivio.android.ui.login.LoginActivity
import com.telvivio.android.util.LocationUtil
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.interior.api.ITuyaHomePlugin
import kotlin.math.max

class SplashActivity : BaseActivity() {

    /**
     * Volatile so the polling background thread sees the write made from SDK callback threads.
     */
    @Volatile var loadHomes: Boolean = false
    /**
     * Launch time in milliseconds; both the 15-second wait limit and the one-second minimum
     * display are measured from it.
     */
    var start = 0L
    /**
     * Collects homes read from the local cache until every cached id has reported back;
     * Globals.homes is then replaced with its contents in one step.
     */
    val tempHomeMap = LinkedHashMap<Long, HomeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start = System.currentTimeMillis()
        setContentView(R.layout.activity_splash)
        // Setup, the busy-wait and the sleep all run off the main thread so the UI is not blocked.
        Thread(object : Runnable {
            override fun run() {
                initApp()
                // Wait up to 15 seconds for the home list to be loaded
                while (!loadHomes && System.currentTimeMillis() - start < 15 * 1000);
                if (isDestroyed) return
                // Keep the splash screen visible for at least one second
                Thread.sleep(max(0L, 1 * 1000 - (System.currentTimeMillis() - start)))
                runOnUiThread(object : Runnable {
                    override fun run() {
                        if (isDestroyed) return
                        val sdk = TuyaHomeSdk.getUserInstance();
                        // Logged-out users go to login. Logged-in users with no homes go to
                        // first-family setup only when online, and otherwise to the main screen,
                        // as do users who have homes. If the 15-second wait expired, homes may
                        // still be empty here.
                        startActivity(
                            Intent(
                                applicationContext,
                                if (!sdk.isLogin) LoginActivity::class.java
                                else if (Globals.homes.isEmpty()) if (SystemUtil.isNetworkAvailable(this@SplashActivity)) FirstFamilyActivity::class.java
                                else MainActivity::class.java
                                else MainActivity::class.java
                            )
                        )
                        finish()
                    }
                })
            }
        }).start()
    }

    fun initApp() {
        Globals.setDeviceCategoryMode(UiUtils.getSharedPreferences("DeviceCategoryMode", true))
        Globals.listen()
        // Each city in the bundled cities.json is cached by name with a (longitude, latitude) pair
        // before any home loading starts.
        JSONObject.parseArray(SystemUtil.readAssetsFile(this@SplashActivity, "cities.json"))
            .forEach {
                it as JSONObject
                LocationUtil.cache(it.getString("name"), Pair(it.getDouble("longitude"), it.getDouble("latitude")))
            }
        LocationUtil.restore()
        val sdk = TuyaHomeSdk.getUserInstance();
        // Logged-out users need no homes, so the wait is released at once.
        if (!sdk.isLogin) {
            loadHomes = true
        }else {
            if (SystemUtil.isNetworkAvailable(this@SplashActivity)) {
                if (Globals.homes.isEmpty()) {
                    // Queried only when Globals holds no homes yet; a failed query falls back to
                    // the local cache.
                    TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
                        override fun onSuccess(result: MutableList<HomeBean>) {
                            LogUtils.iTag(logTag, "Home list loading success: ${result}")
                            val home = LinkedHashMap<Long, HomeBean>()
                            val str = StringBuilder();
                            result.forEach {
                                str.append("${it.homeId},")
                                home[it.homeId] = it
                            }
                            // Ids are stored comma-joined, e.g. homes 11 and 22 give "11,22", so
                            // getCachedHomeList can split them back.
                            var strId = str.toString();
                            if (strId.endsWith(",")) {
                                strId = strId.substring(0, strId.length - 1)
                            }
                            UiUtils.putSharedPreferences("home_list_cache", strId)
                            Globals.homes.clear()
                            Globals.homes.putAll(home)
                            Globals.loadCurrentHome()
                            loadHomes = true
                        }

                        override fun onError(errorCode: String?, error: String?) {
                            getCachedHomeList()
                            LogUtils.eTag(logTag, "Home list loading failed, ${error}: ${errorCode}")
                        }
                    });
                } else {
                    LogUtils.iTag(logTag, "Home list loaded, skip it")
                    loadHomes = true
                }
            } else {
                getCachedHomeList()
            }
        }
    }

    private fun getCachedHomeList() {
        val homePlugin = PluginManager.service(ITuyaHomePlugin::class.java);
        if (homePlugin != null) {
            // An empty cache splits into one empty string, which fails toLongOrNull and counts as
            // one finished request, so the wait still ends with no homes.
            val ids = UiUtils.getSharedPreferences("home_list_cache", "").split(",")
            // Each success, each error and each unparsable id calls checkEnd once, so counter
            // reaches ids.size after every id has reported. checkEnd is synchronized so concurrent
            // callbacks cannot lose an increment. Example: "11,22,x" gives three ids; x counts at
            // once and the two lookups complete the count.
            val cb = object : ITuyaHomeResultCallback {
                var counter = 0
                @Synchronized
                fun checkEnd(): Boolean {
                    counter++;
                    if (counter >= ids.size) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                Globals.homes.clear()
                                Globals.homes.putAll(tempHomeMap)
                                if (tempHomeMap.isNotEmpty()) {
                                    Globals.loadCurrentHome()
                                }
                            }
                        })
                        loadHomes = true
                        return true
                    }
                    Log.i(logTag, "Process $counter requests, total: ${ids.size}")
                    return false
                }

                override fun onSuccess(bean: HomeBean) {
                    tempHomeMap[bean.homeId] = bean;
                    checkEnd()
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    checkEnd()
                }
            }
            ids.forEach {
                it.toLongOrNull()?.let { id ->
                    homePlugin.newHomeInstance(id).getHomeLocalCache(cb)
                } ?: cb.checkEnd()
            }
        } else {
            loadHomes = true
        }
    }

}
