/*
 * Fragment where the user picks a humidity level (dry, comfort or wet) and a city, then hands both
 * on as a scene condition. The city comes from a separate place-picker activity whose choice
 * arrives as a PlaceChooseEventModel on the SDK event bus, so the fragment stays registered for
 * its whole lifetime. Confirming needs a city. It passes SceneHumiCondData through
 * UiUtils.passArg, then returns to the scene editor or, if the editor is not on the back stack,
 * moves on to action-type selection.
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
import com.telvivio.android.databinding.FragmentHumiditySettingsBinding
import com.telvivio.android.entity.SceneHumiCondData
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class HumiditySettings : BaseFragment() {

    private var binding: FragmentHumiditySettingsBinding? = null
    /**
     * Index order must match ivDry/ivComfort/ivWet and llDry/llComfort/llWet in onCreateView.
     */
    val values = arrayOf("dry", "comfort", "wet")
    /**
     * Current selection. It lives on the fragment, so it survives the view being rebuilt.
     */
    var value = "dry"
    private var place: PlaceFacadeBean? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so a place chosen while the view is gone still
        // lands in place; onEvent null-checks binding.
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Called by the event bus. Both the label and place are updated inside a main-looper post, so
     * they change on the main thread.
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
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHumiditySettingsBinding.inflate(inflater, container, false)
        binding!!.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding!!.llCity.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }
        // Restores the label from a place already chosen before this view was built, otherwise
        // shows the not-set text.
        binding!!.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)
        val views = arrayOf(binding!!.ivDry, binding!!.ivComfort, binding!!.ivWet)
        val llViews = arrayOf(binding!!.llDry, binding!!.llComfort, binding!!.llWet)
        // Tapping row i selects only icon i and stores values[i]; e.g. the third row selects ivWet
        // and sets value to "wet".
        for ((i, llView) in llViews.withIndex()) {
            llView.setOnClickListener {
                for ((j, view) in views.withIndex()) {
                    view.isSelected = i == j
                }
                value = values[i]
            }
        }
        // Initial highlight from value. indexOf returns -1 for an unknown value, which leaves
        // every icon unselected.
        for ((i, view) in views.withIndex()) {
            view.isSelected = values.indexOf(value) == i
        }
        binding!!.tvOk.setOnClickListener {
            if (place == null) UiUtils.toast(R.string.m_select_city_first)
            else {
                UiUtils.passArg(SceneHumiCondData(place!!, value))
                val controller = Navigation.findNavController(it)
                // popBackStack returns false when editScene is not on the back stack. In that case
                // the flow navigates forward to action-type selection instead.
                if (!controller.popBackStack(R.id.editScene, false))
                    controller.navigate(R.id.action_humiditySettings_to_selectActionType)
            }
        }
        return binding!!.root
    }
}
