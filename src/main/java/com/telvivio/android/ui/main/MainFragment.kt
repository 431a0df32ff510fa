/*
 * Shows four pages in a ViewPager and keeps them in step with a bottom navigation view. Swiping
 * checks the menu item at the same index, and tapping an item maps its id to a page index and
 * jumps there without animation. MainAdapter builds the pages in the same index order, so the menu
 * order, the id mapping and getItem must agree.
 */
package com.telvivio.android.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentMainBinding
import com.telvivio.android.ui.main.device.DeviceFragment
import com.telvivio.android.ui.main.home.HomeFragment
import com.telvivio.android.ui.main.scene.SceneFragment

class MainFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        binding.pager.adapter = MainAdapter()
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Relies on menu item index matching page index.
                binding.bnv.menu.getItem(position).isChecked = true
            }
        })
        binding.bnv.setOnNavigationItemSelectedListener {
            val position = when (it.itemId) {
                R.id.item_device -> 1
                R.id.item_scene -> 2
                R.id.item_home -> 0
                else -> 3
            }
            binding.pager.setCurrentItem(position, false)
            // Returning false leaves checking to the page listener above, which runs when the page
            // actually changes.
            false
        }
        return binding.root

    }

    /**
     * Pages live in the child fragment manager, and only the visible page is resumed.
     */
    private inner class MainAdapter : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> HomeFragment()
                1 -> DeviceFragment()
                2 -> SceneFragment()
                else -> MineFragment()
            }
        }

        override fun getCount(): Int {
            return 4
        }
    }

}
