/*
 * Lets the user pick a city and an air quality level (good, fine or polluted) as a scene
 * condition. The fragment listens on the Tuya event bus from onCreate to onDestroy. Its onEvent
 * stores the place chosen in PlaceChooseActivity and shows that place's city. The level lives in
 * value, which the three rows set and the three icons mirror. Confirming requires a city, passes a
 * SceneAQCondData on with UiUtils.passArg, and then returns to editScene or continues to action
 * selection.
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
import com.telvivio.android.databinding.FragmentAqSettingsBinding
import com.telvivio.android.entity.SceneAQCondData
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class AQSettings : BaseFragment() {

    private var binding: FragmentAqSettingsBinding? = null

    private var place: PlaceFacadeBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    var value = "good"

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The update is posted to the main looper so the label is set on the UI thread, whatever
     * thread the bus delivers on. Place is stored in the same posted step. The label update is
     * skipped while no view binding exists.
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
        val binding = FragmentAqSettingsBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.llCity.setOnClickListener {
            startActivity(
                Intent(
                    it.context.applicationContext,
                    PlaceChooseActivity::class.java
                )
            )
        }

        // Place is a fragment field, so a recreated view shows the city picked earlier. When no
        // city has been picked yet, the label shows the not-set string.
        binding.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)

        val views = arrayOf(binding.ivGood, binding.ivFine, binding.ivPolluted)
        val layouts = arrayOf(binding.llGood, binding.llFine, binding.llPolluted)

        // Row index, icon index and values index line up. For example, tapping llFine (index 1)
        // selects only ivFine and sets value to "fine".
        layouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                views.forEachIndexed { i, imageView ->
                    imageView.isSelected = index == i
                }
                value = values[index]
            }
        }

        // This restores the icon for the current value. With the default "good", only ivGood is
        // selected; a value not found in values gives indexOf -1 and selects no icon.
        views.forEachIndexed { i, imageView ->
            imageView.isSelected = values.indexOf(value) == i
        }

        binding.tvOk.setOnClickListener {
            // The property is copied to a local so the null check smart-casts the mutable field.
            val place = place
            if (place == null) {
                UiUtils.toast(R.string.m_select_city_first)
                return@setOnClickListener
            }

            UiUtils.passArg(SceneAQCondData(place, value))
            val nav = Navigation.findNavController(it)
            // popBackStack returns false when editScene is not on the back stack, and only then
            // does the flow move forward to action selection.
            if (!nav.popBackStack(R.id.editScene, false)) {
                nav.navigate(R.id.action_AQSettings_to_selectActionType)
            }
        }

        return binding.root
    }

    val values = arrayOf("good", "fine", "polluted")
}
