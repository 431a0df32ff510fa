/*
 * Lets the user build a temperature condition for a scene: a city, a comparison operator and a
 * whole-degree value from -40 to 40 °C. The city comes from the separate PlaceChooseActivity,
 * whose result arrives as a PlaceChooseEventModel on the Tuya SDK event bus and is stored in
 * place. The seek bar and the minus and plus buttons both write to value. The three operator views
 * write to operatorIndex. On OK, a set city is required; the fields are bundled into
 * SceneTempCondData, handed on through UiUtils.passArg, and navigation leaves the screen.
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
import com.telvivio.android.databinding.FragmentTempSettingBinding
import com.telvivio.android.entity.SceneTempCondData
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

/**
 * 温度条件设置界面
 *
 */
class TempSettings : BaseFragment() {

    /**
     * Bound to the main looper, so event-bus callbacks touch the views only on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Indexed by operatorIndex, in the same order as tvSmaller, tvEquals and tvLarger.
     */
    private val operators = arrayOf("<", "==", ">")
    private var place: PlaceFacadeBean? = null

    private var binding: FragmentTempSettingBinding? = null

    /**
     * Degrees Celsius; the seek bar stores it shifted by 40, so progress 0..80 covers -40..40.
     */
    private var value = 0

    internal var operatorIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's life rather than its view's. A city picked while no
        // view exists is still kept in place and shown by onCreateView.
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Posts the update because the bus may deliver off the main thread; binding may be null if the
     * view is gone.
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
        binding = FragmentTempSettingBinding.inflate(inflater, container, false)

        // 城市选择
        binding!!.llCity.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }
        // Restores the chosen city when the view is recreated.
        binding!!.tvCity.text = place?.city ?: UiUtils.getString(R.string.m_not_set)

        // 温度选择
        binding!!.tvValue.text = "${value}°C"
        binding!!.skbTemp.max = 80
        // For example, value 0 gives progress 40 and value -40 gives progress 0.
        binding!!.skbTemp.progress = value + 40
        binding!!.skbTemp.setOnSeekBarChangeListener(object : SimpleSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // For example, progress 15 becomes -25 °C.
                value = progress - 40
                binding!!.tvValue.text = "${value}°C"

            }
        })

        // 操作符选择
        val tvs = arrayOf(binding!!.tvSmaller, binding!!.tvEquals, binding!!.tvLarger)

        for ((_i, tv) in tvs.withIndex()) {

            val i = _i

            tv.setOnClickListener {

                // Keeps exactly one operator view selected: the tapped one.
                for ((j, v) in tvs.withIndex()) {
                    v.isSelected = j == i
                }
                operatorIndex = i

            }

        }

        // 初始化
        for ((i, tv) in tvs.withIndex()) {
            // Restores the operator highlight from operatorIndex after the view is recreated.
            tv.isSelected = i == operatorIndex
        }

        binding!!.tvMin.setOnClickListener {

            // Stops at the lower bound, so progress never goes below 0.
            if (value <= -40) {
                return@setOnClickListener
            }
            value--
            binding!!.tvValue.text = "${value}°C"
            // Setting progress also fires onProgressChanged, which derives the same value again.
            binding!!.skbTemp.progress = value + 40
        }

        binding!!.tvPlus.setOnClickListener {

            if (value >= 40) {
                return@setOnClickListener
            }
            value++
            binding!!.tvValue.text = "${value}°C"
            binding!!.skbTemp.progress = value + 40
        }

        binding!!.tvOk.setOnClickListener {

            val p = place
            if (p == null) {
                // The condition cannot be built without a city, so nothing is passed on.
                UiUtils.toast(R.string.m_select_city_first)
                return@setOnClickListener
            }


            UiUtils.passArg(
                SceneTempCondData(
                operators[operatorIndex],
                value,
                p
            ))

            val navController = Navigation.findNavController(it)
            // If editScene is on the back stack, the screen returns there. Otherwise the flow goes
            // on to choosing an action type.
            if (!navController.popBackStack(R.id.editScene, false)) {
                navController.navigate(R.id.action_tempSettings_to_selectActionType)
            }

        }

        return binding!!.root
    }
}
