/*
 * Fragment where the user picks a PM2.5 level (good, fine or polluted) and a city, then hands both
 * on as a scene condition. The city comes from the place-picker activity through a
 * PlaceChooseEventModel on the SDK event bus, registered for the fragment's lifetime. Confirming
 * needs a city. It passes ScenePm25CondData via UiUtils.passArg, then pops back to the scene
 * editor, or navigates on to action-type selection when the editor is not on the stack.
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
import com.telvivio.android.databinding.FragmentPm25SettingsBinding
import com.telvivio.android.entity.ScenePm25CondData
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class PM25Settings : BaseFragment() {

    private var binding: FragmentPm25SettingsBinding? = null
    /**
     * Order must match ivGood/ivFine/ivPolluted and llGood/llFine/llPolluted in onCreateView.
     */
    val values = arrayOf("good", "fine", "polluted")
    /**
     * Selected level, held on the fragment so it outlives a rebuilt view.
     */
    var value = "good"
    private var place: PlaceFacadeBean? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so picks made while the view is destroyed
        // still reach place.
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Bus callback. Posting to the main looper applies the label and place change on the main
     * thread; binding may be null here.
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
        binding = FragmentPm25SettingsBinding.inflate(inflater, container, false)
        binding!!.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding!!.llCity.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }
        // Shows a previously chosen city, or the not-set text when none was picked yet.
        binding!!.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)
        val views = arrayOf(binding!!.ivGood, binding!!.ivFine, binding!!.ivPolluted)
        val llViews = arrayOf(binding!!.llGood, binding!!.llFine, binding!!.llPolluted)
        // Tapping row i selects only icon i and stores values[i]; e.g. row 1 selects ivFine and
        // sets value to "fine".
        for ((i, llView) in llViews.withIndex()) {
            llView.setOnClickListener {
                for ((j, view) in views.withIndex()) {
                    view.isSelected = i == j
                }
                value = values[i]
            }
        }
        // Initial highlight from value. An unknown value gives indexOf -1, so no icon is selected.
        for ((i, view) in views.withIndex()) {
            view.isSelected = values.indexOf(value) == i
        }
        binding!!.tvOk.setOnClickListener {
            if (place == null) UiUtils.toast(R.string.m_select_city_first)
            else {
                UiUtils.passArg(ScenePm25CondData(place!!, value))
                val controller = Navigation.findNavController(it)
                // When editScene is not on the back stack, popBackStack returns false and the flow
                // goes forward instead.
                if (!controller.popBackStack(R.id.editScene, false))
                    controller.navigate(R.id.action_PM25Settings_to_selectActionType)
            }
        }
        return binding!!.root
    }
}
