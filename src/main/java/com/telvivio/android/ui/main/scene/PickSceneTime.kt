/*
 * Lets the user edit a scene's time precondition: the part of the day it covers, a custom
 * start–end range, the weekdays it repeats on, and the city that location-dependent intervals use.
 * onCreate copies an incoming PreConditionExpr from UiUtils.getArg into the working pce and parses
 * its times into hour–minute pairs. The view is then built from that state, and row clicks and two
 * dialogs change pce, start, end and loops. A chosen city arrives later through the SDK event bus,
 * so the register call in onCreate is paired with unregister in onDestroy. Confirming writes the
 * formatted times and city into pce, hands it back through UiUtils.passArg and navigates up.
 */
package com.telvivio.android.ui.main.scene

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentPickSceneTimeBinding
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.home.sdk.bean.scene.PreConditionExpr
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.bean.PlaceFacadeBean
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

import java.util.TimeZone

class PickSceneTime : BaseFragment() {
    private var binding: FragmentPickSceneTimeBinding? = null
    /**
     * Working copy that the screen edits. By default it covers the whole day in the device time
     * zone, with all seven day flags set.
     */
    private var pce = PreConditionExpr().apply {
        timeZoneId = TimeZone.getDefault().id
        timeInterval = "allDay"
        loops = "1111111"
    }
    /**
     * The expression received as the argument. Confirm compares pce with it before passing a
     * result back.
     */
    private var origin: PreConditionExpr? = null
    /**
     * City picked during this session through onEvent. Confirm prefers it over originPlace.
     */
    private var place: PlaceFacadeBean? = null
    /**
     * Rebuilt from the incoming city id and name, so a city that was already set still counts when
     * the user does not pick a new one.
     */
    private var originPlace: PlaceFacadeBean? = null
    /**
     * Bound to the main looper, so the event callback changes views only on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Hour–minute pairs for the custom range, defaulting to 00:00–23:59. They reach pce only when
     * the user confirms.
     */
    var start = Pair(0, 0)
    var end = Pair(23, 59)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSmartSdk.getEventBus().register(this)
        val arg = UiUtils.getArg()
        if (arg is PreConditionExpr) {
            origin = arg
            pce.timeInterval = arg.timeInterval
            pce.timeZoneId = arg.timeZoneId
            pce.cityId = arg.cityId
            pce.cityName = arg.cityName
            pce.loops = arg.loops
            pce.start = arg.start
            pce.end = arg.end
            // A readable value replaces the default, so "7:30" gives (7, 30). A null or unreadable
            // value keeps the existing pair.
            start = parseTime(arg.start, start)
            end = parseTime(arg.end, end)
            val cityIdStr = arg.cityId
            val cityNameStr = arg.cityName
            // Both the id and the name must be present. An id that is not numeric is stored as 0.
            if (!cityIdStr.isNullOrEmpty() && !cityNameStr.isNullOrEmpty()) {
                originPlace = PlaceFacadeBean().apply {
                    city = cityNameStr
                    cityId = cityIdStr.toLongOrNull() ?: 0
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    // Delivered by the event bus once a city has been chosen in PlaceChooseActivity.
    fun onEvent(event: PlaceChooseEventModel) {
        // When binding is still null because no view exists yet, the lambda only stores the place.
        // The label then comes from pce.cityName in onCreateView.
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
        val binding = FragmentPickSceneTimeBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        // The result does not come back as an activity result. It comes through the event bus into
        // onEvent.
        binding.llCity.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }
        // Each of the four rows selects only its own indicator and records its interval keyword in
        // pce.
        binding.llAllday.setOnClickListener {
            binding.ivAllday.isSelected = true
            binding.ivDaytime.isSelected = false
            binding.ivNight.isSelected = false
            binding.ivCustom.isSelected = false
            pce.timeInterval = "allDay"
        }
        binding.llDaytime.setOnClickListener {
            binding.ivAllday.isSelected = false
            binding.ivDaytime.isSelected = true
            binding.ivNight.isSelected = false
            binding.ivCustom.isSelected = false
            pce.timeInterval = "daytime"
        }
        binding.llNight.setOnClickListener {
            binding.ivAllday.isSelected = false
            binding.ivDaytime.isSelected = false
            binding.ivNight.isSelected = true
            binding.ivCustom.isSelected = false
            pce.timeInterval = "night"
        }
        // The custom row also opens the range dialog. Because callOnClick below replays the saved
        // interval, opening the screen with "custom" opens this dialog at once.
        binding.llCustom.setOnClickListener {
            binding.ivAllday.isSelected = false
            binding.ivDaytime.isSelected = false
            binding.ivNight.isSelected = false
            binding.ivCustom.isSelected = true
            pce.timeInterval = "custom"
            showTimePicker(it.context)
        }
        // Select the row matching the current interval; unknown values fall back to night.
        when (pce.timeInterval) {
            "allDay" -> binding.llAllday
            "daytime" -> binding.llDaytime
            "custom" -> binding.llCustom
            else -> binding.llNight
        }.callOnClick()

        // With start (7, 5) and end (23, 59), the label reads "07:05 ~ 23:59".
        binding.tvCustom.text = "${format(start.first)}:${format(start.second)} ~ ${format(end.first)}:${format(end.second)}"

        binding.tvRepeat.text = makeRepeatText()
        binding.llRepeat.setOnClickListener {
            showWeekdayPicker(it.context)
        }

        // Uses the city name copied from the argument. The not-set text shows only when no name
        // exists.
        binding.tvCity.text = pce.cityName ?: UiUtils.getString(R.string.m_not_set)

        binding.tvOk.setOnClickListener {
            val p = place ?: originPlace
            // The daytime and night intervals need a city. All day and custom can be confirmed
            // without one.
            if (listOf("daytime", "night").contains(pce.timeInterval) && p == null) {
                UiUtils.toast(R.string.m_select_city_first)
                return@setOnClickListener
            }
            // The times are written for every interval, not only for custom.
            pce.start = "${format(start.first)}:${format(start.second)}"
            pce.end = "${format(end.first)}:${format(end.second)}"

            // When a city is present, the time zone is reset to the device's current zone,
            // replacing the one copied from the argument.
            if (p != null) {
                pce.apply {
                    cityName = p.city
                    cityId = p.cityId.toString()
                    timeZoneId = TimeZone.getDefault().id
                }
            }

            if (pce != origin) {
                UiUtils.passArg(pce)
            }
            Navigation.findNavController(it).navigateUp()
        }
        return binding.root
    }

    /**
     * Joins the names of the flagged days, each followed by a space, with index 0 as Sunday. For
     * example, "1000001" gives the Sunday name and then the Saturday name.
     */
    private fun makeRepeatText(): String {
        val loops = getLoops()
        val resIds = listOf(
            R.string.m_sunday,
            R.string.m_monday,
            R.string.m_tuesday,
            R.string.m_wednesday,
            R.string.m_thursday,
            R.string.m_friday,
            R.string.m_saturday,
        )
        val riLoops = StringBuilder()
        for ((i, c) in loops.withIndex()) {
            if (c == '1') {
                riLoops.append(UiUtils.getString(resIds[i])).append(" ")
            }
        }
        return riLoops.toString()
    }

    // Seven flags starting with Sunday; anything malformed means every day.
    private fun getLoops(): String {
        // A loops value of any other length, such as "11111", is treated as every day.
        if (pce.loops == null || pce.loops.length != 7) {
            return "1111111"
        }
        return pce.loops
    }

    /**
     * Pads to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private fun format(x: Int) = if (x >= 10) "$x" else "0$x"

    // Reads an "HH:mm" value; anything missing or unreadable keeps the fallback.
    private fun parseTime(s: String?, fallback: Pair<Int, Int>): Pair<Int, Int> {
        // Text with no colon, such as "08", has no minute part and returns the fallback. The
        // values are not range-checked, so "25:70" is returned as (25, 70).
        val parts = s?.split(":") ?: return fallback
        val h = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val m = parts.getOrNull(1)?.trim()?.toIntOrNull()
        return if (h != null && m != null) Pair(h, m) else fallback
    }

    private fun showTimePicker(context: Context) {
        AlertDialog.Builder(context)
            .setView(R.layout.dialog_pick_scene_time)
            .create()
            .apply {
                // The dialog cannot be cancelled, so only its two buttons close it. Closing with
                // the left button leaves the interval set to custom by the row click.
                setCancelable(false)
                setOnShowListener {
                    // Makes the window background transparent so the layout's own background is
                    // what shows.
                    window?.setBackgroundDrawable(ColorDrawable(0))
                    val npStartHour = findViewById<NumberPicker>(R.id.npStartHour)
                    val npStartMinute = findViewById<NumberPicker>(R.id.npStartMinute)
                    val npEndHour = findViewById<NumberPicker>(R.id.npEndHour)
                    val npEndMinute = findViewById<NumberPicker>(R.id.npEndMinute)
                    // Only the maximums are set. The lower bound is NumberPicker's default minimum
                    // of 0.
                    npStartHour?.maxValue = 23
                    npStartMinute?.maxValue = 59
                    npEndHour?.maxValue = 23
                    npEndMinute?.maxValue = 59

                    val formatter = NumberPicker.Formatter { value ->
                        format(value)
                    }
                    npStartHour?.setFormatter(formatter)
                    npStartMinute?.setFormatter(formatter)
                    npEndHour?.setFormatter(formatter)
                    npEndMinute?.setFormatter(formatter)

                    npStartHour?.value = start.first
                    npStartMinute?.value = start.second
                    npEndHour?.value = end.first
                    npEndMinute?.value = end.second
                    findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                        dismiss()
                    }
                    findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                        // Assumes the dialog layout contains all four pickers.
                        val startHour = npStartHour!!.value
                        val startMinute = npStartMinute!!.value
                        val endHour = npEndHour!!.value
                        val endMinute = npEndMinute!!.value
                        // Compares both times as minutes since midnight. For 08:30 to 08:15, 510
                        // >= 495, so the range is rejected. Equal times are also rejected, so a
                        // range cannot cross midnight.
                        if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
                            UiUtils.toast("开始时间必须早于结束时间")
                        } else {
                            // Only start, end and the label change here. pce is updated when the
                            // screen is confirmed.
                            start = Pair(startHour, startMinute)
                            end = Pair(endHour, endMinute)
                            binding?.tvCustom?.text = "${format(start.first)}:${format(start.second)} ~ ${format(end.first)}:${format(end.second)}"
                            dismiss()
                        }
                    }
                }
            }.show()
    }

    /**
     * Unlike the time dialog, this one can be cancelled, which discards any toggles.
     */
    private fun showWeekdayPicker(context: Context) {
        AlertDialog.Builder(context)
            .setView(R.layout.dialog_pick_weekday)
            .create()
            .apply {
                setOnShowListener {
                    window?.setBackgroundDrawable(ColorDrawable(0))
                    val containers = listOf(
                        findViewById<LinearLayout>(R.id.llSunday),
                        findViewById<LinearLayout>(R.id.llMonday),
                        findViewById<LinearLayout>(R.id.llTuesday),
                        findViewById<LinearLayout>(R.id.llWednesday),
                        findViewById<LinearLayout>(R.id.llThursday),
                        findViewById<LinearLayout>(R.id.llFriday),
                        findViewById<LinearLayout>(R.id.llSaturday),
                    )
                    val indicators = listOf(
                        findViewById<ImageView>(R.id.ivSunday),
                        findViewById<ImageView>(R.id.ivMonday),
                        findViewById<ImageView>(R.id.ivTuesday),
                        findViewById<ImageView>(R.id.ivWednesday),
                        findViewById<ImageView>(R.id.ivThursday),
                        findViewById<ImageView>(R.id.ivFriday),
                        findViewById<ImageView>(R.id.ivSaturday),
                    )
                    // A tap only flips that day's indicator. pce.loops is rebuilt only on confirm.
                    containers.forEachIndexed { index, v ->
                        v?.setOnClickListener {
                            indicators[index]?.let { indicator ->
                                indicator.isSelected = !indicator.isSelected
                            }
                        }
                    }
                    // Presets the indicators from the current flags, with Sunday first.
                    getLoops().forEachIndexed { index, c ->
                        indicators[index]?.isSelected = c == '1'
                    }
                    findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
                        dismiss()
                    }
                    findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                        dismiss()
                    }
                    findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
                        // Confirming requires at least one selected day.
                        if (indicators.none { it?.isSelected == true }) {
                            UiUtils.toast("请至少选择一天")
                            return@setOnClickListener
                        }
                        // Rebuilds the flags with Sunday first. For example, selecting only Monday
                        // and Friday gives "0100010". A missing indicator counts as 0.
                        val sb = StringBuilder()
                        for (indicator in indicators) {
                            sb.append(if (indicator?.isSelected == true) "1" else "0")
                        }
                        pce.loops = sb.toString()
                        binding?.tvRepeat?.text = makeRepeatText()
                        dismiss()
                    }
                }
            }.show()
    }
}
