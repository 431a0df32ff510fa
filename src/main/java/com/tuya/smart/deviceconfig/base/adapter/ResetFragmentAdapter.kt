/*
 * Creates one ResetDeviceStepFragment per step bean up front, each with its own arguments bundle,
 * and serves them to a pager by index. The same instances are kept in a list, returned by
 * getFragments, and in a SparseArray that getItem reads.
 */
package com.tuya.smart.deviceconfig.base.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceStepFragment
import java.io.Serializable

class ResetFragmentAdapter(fragmentManager: FragmentManager, private val models: List<LinkModeStepBean>, private val url: String, private val linkMode: Int)
    : FragmentPagerAdapter(fragmentManager) {
    /**
     * getFragments hands out this list itself, not a copy.
     */
    private val mFragments= ArrayList<ResetDeviceStepFragment>()
    private val mFragmentMap = SparseArray<ResetDeviceStepFragment>()

    init {
        for ((i,model) in models.withIndex()) {
            val fragment = ResetDeviceStepFragment()
            val bundle = Bundle()
            // The cast throws ClassCastException if a step bean does not implement Serializable.
            bundle.putSerializable("model", model as Serializable)
            // For three steps, i=0 sets isFirst and i=2 sets isLast. A single step gets both flags
            // true.
            bundle.putBoolean("isFirst", i == 0)
            bundle.putBoolean("isLast",i == models.size - 1)
            bundle.putString("video_url",url)
            bundle.putInt("link_mode",linkMode)
            fragment.arguments = bundle
            mFragmentMap.put(i, fragment)
            mFragments.add(fragment)
        }
    }

    fun getFragments():MutableList<ResetDeviceStepFragment>{
        return mFragments
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance created in init for this index rather than building a new fragment.
        return mFragmentMap[position]
    }

    override fun getCount(): Int {
        return models.size
    }

    fun destroy(){
        // Clears only the map. The list from getFragments keeps its fragments.
        mFragmentMap.clear()
    }
}
