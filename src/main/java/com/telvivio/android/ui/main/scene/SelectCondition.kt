/*
 * Offers the kinds of trigger a scene can start from: a device state change, a timer or weather
 * conditions. onCreate copies the excludes argument into a local list. Only the device-change row
 * forwards that list to the next screen; the timer and weather rows navigate without arguments.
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
import com.telvivio.android.databinding.FragmentSelectConditionBinding

class SelectCondition : BaseFragment() {

    /**
     * Holds the strings received under excludes. It stays empty when the argument is missing or
     * empty.
     */
    private val excludes = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments?.getStringArrayList("excludes")
        if (!args.isNullOrEmpty()){
            excludes.addAll(args)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectConditionBinding.inflate(inflater,container,false)
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        // The bundle is built once when the view is created, so it carries the list as filled in
        // onCreate.
        binding.llDevChange.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_selectCondition_to_selectObserveDevice, bundleOf("excludes" to excludes)))


        // The timer row opens SceneTimer, which builds the TimerRule.
        binding.llTimer.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_selectCondition_to_sceneTimer))
        binding.llWeather.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_selectCondition_to_sceneWeatherType))
        return binding.root
    }

}
