/*
 * Shows a scene-type picker with two tabs, one revealing the llClick rows and the other the llAuto
 * rows. The selected tab index lives in `position`: it is seeded from the "isAuto" argument in
 * onCreate, then updated by the tab listener, which calls switchPage to swap the panels. Most rows
 * only navigate to another destination. The "more" entry asks the scene business service to add a
 * scene. onActivityResult stores any returned SceneBean in Globals and also appends its id to the
 * common scene ids when the scene is sticky on top.
 */
package com.telvivio.android.ui.main.scene

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectSceneTypeBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.widget.SimpleOnTabSelectedListener
import com.tuya.smart.api.MicroContext
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService

class SelectSceneType : BaseFragment() {

    /**
     * Index of the selected tab. 0 shows llClick and any other value shows llAuto.
     */
    private var position = 0

    /**
     * Request code handed to addScene when the "more" entry starts the add-scene flow.
     */
    private val requestCode = 10000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, position keeps its default 0. With isAuto=true it becomes 1, so the
        // second tab opens first.
        arguments?.run {
            position = if (getBoolean("isAuto", false)) {
                1
            } else {
                0
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectSceneTypeBinding.inflate(inflater, container, false)

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.tabLayout.addOnTabSelectedListener(object : SimpleOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                position = tab.position
                switchPage(position, binding)
            }
        })

        // getTabAt returns null for an index past the last tab, and `!!` would then throw.
        // Position is only 0 or 1 here, so the layout needs at least two tabs.
        binding.tabLayout.getTabAt(position)!!.select()
        // 因为如果 tab position 一样，那么上面的 select 不会触发 onTabSelected
        switchPage(binding.tabLayout.selectedTabPosition, binding)

        binding.llDevice.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_selectSceneDevice
            )
        )

        binding.llDelay.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_delayAction
            )
        )

        binding.llScene.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_selectSceneScene
            )
        )

        binding.llGroup.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_selectSceneGroup
            )
        )

        binding.llDevChange.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_selectObserveDevice
            )
        )

        binding.llTimer.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_sceneTimer
            )
        )

        binding.llWeather.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_selectSceneType_to_sceneWeatherType
            )
        )

        binding.tvMore.setOnClickListener {
            // Without a current home the click does nothing. A null service lookup result also
            // does nothing.
            val homeId = Globals.currentHome.value?.homeId ?: return@setOnClickListener

            val sceneService = MicroContext.findServiceByInterface<ITuyaSceneBusinessService>(
                ITuyaSceneBusinessService::class.java.name
            )

            sceneService?.run {
                addScene(
                    requireActivity(),
                    homeId,
                    requestCode
                )
            }
        }

        return binding.root
    }

    /**
     * Every request and result code goes through the same path. Only the presence of a SceneBean
     * under "sceneBean" decides whether anything changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.d("requestCode: $requestCode, resultCode: $resultCode")
        SystemUtil.dumpIntent(data)

        runOnUiThread {
            (data?.getSerializableExtra("sceneBean") as? SceneBean)?.also {
                Globals.addScene(it)

                if (it.isStickyOnTop) {
                    // A new list is built from commonSceneIds with the scene id appended and
                    // passed to setCommonSceneIds. For example, ids [a, b] plus c gives [a, b, c],
                    // and the existing list object is left as it was.
                    Globals.setCommonSceneIds(ArrayList(Globals.commonSceneIds).also { ids ->
                        ids.add(it.id)
                    })
                }
            }
        }
    }

    /**
     * The two panels are always shown exclusively. Position 0 selects the click panel, and every
     * other index selects the auto panel.
     */
    private fun switchPage(position: Int, binding: FragmentSelectSceneTypeBinding) {
        if (position == 0) {
            binding.llClick.isVisible = true
            binding.llAuto.isVisible = false
        } else {
            binding.llClick.isVisible = false
            binding.llAuto.isVisible = true
        }
    }

}
