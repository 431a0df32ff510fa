/*
 * Two-page pager adapter. Page 0 shows configuration progress and page 1 shows the bind success
 * screen. Both fragments are built from the same bundle.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tuya.smart.deviceconfig.base.fragment.ConfigProgressFragment
import com.tuya.smart.deviceconfig.base.fragment.DeviceWifiBindSuccessFragment

class ProgressAndResultAdapter(fragmentManager: FragmentManager, val bundle: Bundle?)
    : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields the success page. getCount of 2 limits positions to 0
        // and 1.
        return if (position == 0)
            ConfigProgressFragment.getFragment(bundle)
        else
            DeviceWifiBindSuccessFragment.getFragment(bundle)
    }

    override fun getCount(): Int {
        return 2
    }
}
