/*
 * Shows the kinds of weather-based scene condition and sends each row to its own settings screen.
 * It keeps no state and adds no arguments: each row's listener is built once here with a fixed
 * navigation action.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSceneWeatherTypeBinding

class SceneWeatherType : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSceneWeatherTypeBinding.inflate(inflater,container,false)
        // The back arrow pops this screen and returns to condition selection.
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        // createNavigateOnClickListener builds a listener that runs the given action on click. Any
        // tap on the row goes to temperature settings.
        binding.llTemp.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_tempSettings))
        binding.llHumidity.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_humiditySettings))
        binding.llWeather.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_weatherSettings))
        binding.llPm.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_PM25Settings))
        binding.llAq.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_AQSettings))
        binding.llWind.setOnClickListener(Navigation.createNavigateOnClickListener(
            R.id.action_sceneWeatherType_to_windSpeedSettings))

        return binding.root
    }

}
