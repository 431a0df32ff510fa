/*
 * Lets the user build a wind-speed scene condition from a comparison operator, a speed of 0 to 62
 * m/s and a chosen place. The place arrives later through the SDK event bus, after the
 * place-picker activity started from llCity posts a PlaceChooseEventModel. Registration in
 * onCreate and unregistration in onDestroy keep the fragment subscribed while its view is
 * destroyed and rebuilt. Speed, operator and place are held in fields, so each onCreateView
 * restores them into the views. Confirming passes a SceneWindCondData through UiUtils.passArg and
 * navigates back.
 */
package com.telvivio.android.ui.main.scene

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentWindspeedSettingBinding
import com.telvivio.android.entity.SceneWindCondData
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class WindSpeedSettings : BaseFragment() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The order matches the views array built in onCreateView: index 0 is tvSmaller and "<", 1 is
     * tvEquals and "==", 2 is tvLarger and ">".
     */
    private val operators = arrayOf("<", "==", ">")

    /**
     * Indexes operators; it keeps the last selection when the view is rebuilt.
     */
    var operatorIndex = 0

    private var value = 0
    private var place: PlaceFacadeBean? = null
    private var binding: FragmentWindspeedSettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * The event bus calls this by name. Posting to the main looper keeps the view update on the UI
     * thread. If no view exists, the place is still stored and is shown by onCreateView later.
     */
    fun onEvent(event: PlaceChooseEventModel) {
        handler.post {
            binding?.tvCity?.text = event.bean.city
            this.place = event.bean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWindspeedSettingBinding.inflate(inflater, container, false)
        binding!!.llCity.setOnClickListener { v ->
            startActivity(Intent(v.context.applicationContext, PlaceChooseActivity::class.java))
        }
        binding!!.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)

        binding!!.tvValue.text = "${value}m/s"
        // The seek bar range is 0 to 62, the same upper bound that tvPlus enforces.
        binding!!.skbSpeed.max = 62
        binding!!.skbSpeed.progress = value
        binding!!.skbSpeed.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Setting progress from the buttons also fires this with fromUser false, which
                // rewrites the same value.
                value = progress
                binding!!.tvValue.text = "${value}m/s"
            }
        })

        val views = arrayOf(binding!!.tvSmaller, binding!!.tvEquals, binding!!.tvLarger)
        views.forEachIndexed { index, view ->
            view.setOnClickListener { _ ->
                views.forEachIndexed { i, v -> v.isSelected = i == index }
                operatorIndex = index
            }
        }
        // Restores the highlight from operatorIndex, so with operatorIndex 2 only tvLarger is
        // selected.
        run {
            var index = 0
            views.forEach {
                it.isSelected = (index++ == operatorIndex)
            }
        }

        binding!!.tvMin.setOnClickListener { _ ->
            if (value <= 0) {
                return@setOnClickListener
            }
            value--
            binding!!.tvValue.text = "${value}m/s"
            binding!!.skbSpeed.progress = value
        }

        binding!!.tvPlus.setOnClickListener {
            // Stops at the seek bar maximum, so value 63 is never reached.
            if (value >= 62) {
                return@setOnClickListener
            }
            value++
            binding!!.tvValue.text = "${value}m/s"
            binding!!.skbSpeed.progress = value
        }

        binding!!.tvOk.setOnClickListener { v ->
            if (place == null) {
                UiUtils.toast(R.string.m_select_city_first)
                return@setOnClickListener
            }
            // place is non-null here because of the check above.
            UiUtils.passArg(SceneWindCondData(operators[operatorIndex], value, place!!))
            val controller = Navigation.findNavController(v)
            // Returns to editScene if it is on the back stack, keeping editScene itself. Otherwise
            // popBackStack returns false and the fragment moves forward to selectActionType.
            if (!controller.popBackStack(R.id.editScene, false)) {
                controller.navigate(R.id.action_windSpeedSettings_to_selectActionType)
            }
        }
        return binding!!.root
    }
}
