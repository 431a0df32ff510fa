/*
 * Lets the user build a weather condition for a scene: a city and one of five weather states. The
 * city arrives through the Tuya SDK event bus after PlaceChooseActivity, the same way as on the
 * temperature screen. Tapping a row writes the matching string into value and highlights its icon.
 * On OK, a set city is required; the city and value go into SceneWeatherCondData through
 * UiUtils.passArg before the screen navigates away.
 */
package com.telvivio.android.ui.main.scene

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentWeatherSettingsBinding
import com.telvivio.android.entity.SceneWeatherCondData
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

/**
 * 天气状态选择界面
 *
 */
class WeatherSettings : BaseFragment() {

    /**
     * Lets bus events update views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var place: PlaceFacadeBean? = null

    private var binding: FragmentWeatherSettingsBinding? = null

    /**
     * Must be one of the strings in values; otherwise indexOf returns -1 and no icon starts
     * selected.
     */
    internal var value = "sunny"

    /**
     * Same order as the icon and row arrays below, so a single index links a row, its icon and its
     * string.
     */
    internal val values = arrayOf("sunny", "cloudy", "rainy", "snowy", "polluted")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment life, so a chosen city survives view recreation.
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Posted to the main thread; binding may be null when no view exists.
     */
    fun onEvent(event: PlaceChooseEventModel) {
        handler.post {
            binding?.tvCity?.text = event.bean.city
            place = event.bean
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeatherSettingsBinding.inflate(inflater, container, false)

        // 返回
        binding!!.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // 城市选择
        binding!!.llCity.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }
        binding!!.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)

        // 天气状态选择
        val imageViews = arrayOf(binding!!.ivSunny, binding!!.ivCloudy, binding!!.ivRainy, binding!!.ivSnowy, binding!!.ivPolluted)
        // The rows take the taps, while the icons carry the selected state.
        val layout = arrayOf(binding!!.llSunny, binding!!.llCloudy, binding!!.llRainy, binding!!.llSnowy, binding!!.llPolluted)

        for ((_i, view) in layout.withIndex()) {

            val i = _i

            view.setOnClickListener {

                for ((i1, v) in imageViews.withIndex()) {
                    // Only the tapped row's icon stays selected.
                    v.isSelected = i == i1
                }

                value = values[i]
            }
        }

        // 初始化
        for ((i, view) in imageViews.withIndex()) {
            // Restores the highlight from value. For example, "rainy" selects index 2.
            view.isSelected = values.indexOf(value) == i
        }


        binding!!.tvOk.setOnClickListener {
            val p = place;
            if (p == null) {
                // A city is required before the condition is passed on.
                UiUtils.toast(R.string.m_select_city_first)
                return@setOnClickListener
            }

            UiUtils.passArg(SceneWeatherCondData(
                p, value
            ))

            val navController = Navigation.findNavController(it)
            // Returns to editScene if it is on the back stack; otherwise continues to choosing an
            // action type.
            if (!navController.popBackStack(R.id.editScene, false)) {
                navController.navigate(R.id.action_weatherSettings_to_selectActionType)
            }


        }

        return binding!!.root
    }
}
