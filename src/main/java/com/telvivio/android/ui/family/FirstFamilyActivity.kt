/*
 * Sets activity_first_family as the content view after BaseActivity's onCreate runs, with no other
 * logic of its own.
 */
package com.telvivio.android.ui.family

import android.os.Bundle
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity

class FirstFamilyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_family)
    }

}
