/*
 * Shows the login layout and, once navigateForward is called after a sign-in, replaces itself with
 * the next screen.
 */
package com.telvivio.android.ui.login

import android.content.Intent
import android.os.Bundle
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.ui.family.FirstFamilyActivity

/**
 * Hosts the login graph (layout activity_login). After a sign-in, whose view model has already
 * loaded the homes, it goes on as the splash screen does: no home leads to family setup,
 * otherwise to the main screen.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    /**
     * Reads Globals.homes, so it must run after the homes are loaded; an empty list leads to
     * FirstFamilyActivity and any home leads to MainActivity.
     */
    fun navigateForward() {
        startActivity(Intent(applicationContext,
            if (Globals.homes.isEmpty()) FirstFamilyActivity::class.java else MainActivity::class.java))
        // finish removes the login screen, so Back from the next screen does not return to it.
        finish()
    }
}
