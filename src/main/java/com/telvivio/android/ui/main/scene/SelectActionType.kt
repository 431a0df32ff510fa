/*
 * Lets the user choose what kind of scene action to add: a device, another scene, a group or a
 * delay. onCreate captures the current UiUtils.arg value and the exclusion lists from the fragment
 * arguments. Each row's click handler passes that captured value back through UiUtils.passArg just
 * before it navigates. The device and scene rows also forward their own exclusion list.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectActionTypeBinding
import com.telvivio.android.util.UiUtils

class SelectActionType : BaseFragment() {
    /**
     * Filled once from the excludes argument and forwarded only to device selection.
     */
    private val excludes = ArrayList<String>()
    /**
     * Replaced by the excludeScenes argument when one is given, otherwise left empty. Forwarded
     * only to scene selection.
     */
    private var excludeScenes = ArrayList<String>()
    /**
     * Read once in onCreate rather than at click time, so every row passes the value that was
     * current when this fragment was created.
     */
    private var arg: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arg = UiUtils.arg
        val args = arguments?.getStringArrayList("excludes")
        // A missing or empty list leaves excludes empty.
        if(!args.isNullOrEmpty()){
            excludes.addAll(args)
        }
        val excludeSceneArgs = arguments?.getStringArrayList("excludeScenes")
        if (excludeSceneArgs != null) {
            this.excludeScenes = excludeSceneArgs
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectActionTypeBinding.inflate(inflater,container,false)
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        binding.llDevice.setOnClickListener {
            // Re-passes the captured value before this navigation. The other three rows do the
            // same.
            UiUtils.passArg(arg)
            // Device selection is opened with isEdit set to true together with the device
            // exclusions.
            Navigation.findNavController(it).navigate(R.id.action_selectActionType_to_selectSceneDevice, bundleOf(
                "isEdit" to true,
                "excludes" to excludes))
        }
        binding.llScene.setOnClickListener {
            UiUtils.passArg(arg)
            Navigation.findNavController(it).navigate(R.id.action_selectActionType_to_selectSceneScene, bundleOf(
                "excludeScenes" to this.excludeScenes
            ))
        }
        binding.llGroup.setOnClickListener {
            UiUtils.passArg(arg)
            // Group and delay screens get no bundle, only the value passed through UiUtils.
            Navigation.findNavController(it).navigate(R.id.action_selectActionType_to_selectSceneGroup)
        }

        binding.llDelay.setOnClickListener {
            UiUtils.passArg(arg)
            Navigation.findNavController(it).navigate(R.id.action_selectActionType_to_delayAction)
        }

        return binding.root
    }
}
