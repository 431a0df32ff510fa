package com.telvivio.android.ui.login

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.ui.family.FirstFamilyActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback

/**
 * Hosts the login graph (layout activity_login). After a sign-in it loads the homes and goes on
 * as the splash screen does: no home leads to family setup, otherwise to the main screen.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    fun navigateForward() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(result: MutableList<HomeBean>) {
                Globals.homes.clear()
                result.forEach { Globals.homes[it.homeId] = it }
                Globals.loadCurrentHome()
                forward()
            }

            override fun onError(errorCode: String?, error: String?) {
                LogUtils.eTag(logTag, "Home list loading failed, $error: $errorCode")
                forward()
            }
        })
    }

    private fun forward() {
        if (isDestroyed) return
        startActivity(Intent(applicationContext,
            if (Globals.homes.isEmpty()) FirstFamilyActivity::class.java else MainActivity::class.java))
        finish()
    }
}
