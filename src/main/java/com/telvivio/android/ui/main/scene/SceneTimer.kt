/*
 * Builds a timer condition for a scene from a set of weekdays and an hour and minute, then returns
 * to the scene flow. Each weekday toggle stores its on/off state in the view's own selected flag,
 * so nothing else holds that state. The OK handler reads those flags, the two pickers and the
 * device time zone, and builds a TimerRule. It hands the rule to UiUtils.passArg, then leaves by
 * popping back to the edit-scene screen or, if that screen is not on the back stack, by going to
 * action-type selection.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSceneTimerBinding
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SceneTimer : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSceneTimerBinding.inflate(inflater,container,false)
        binding.ivBack.setOnClickListener {Navigation.findNavController(it).navigateUp()  }
        // The order here is Sunday to Saturday. It sets the order of the repeat string built on
        // OK, so reordering it would shift every day's flag.
        val weeks = arrayOf(binding.tvSunday,binding.tvMonday,binding.tvTuesday,binding.tvWednesday,
                         binding.tvThursday,binding.tvFriday,binding.tvSaturday)
        for (i in 0 until 7){
            // Each tap flips the view's selected state. OK reads this flag as that day's on/off
            // value.
            weeks[i].setOnClickListener {view-> view.isSelected = !view.isSelected }
        }

        binding.npHour.maxValue = 23
        binding.npHour.minValue = 0
        binding.npMinute.maxValue = 59
        binding.npMinute.minValue = 0
        // Zero-pads values below 10, so 7 shows as 07. The pickers use it for display, and the OK
        // handler uses it to build the time text.
        val fmt = NumberPicker.Formatter { i ->
            if (i >= 10) {
                i.toString()
            } else {
                "0$i"
            }
        }
        binding.npMinute.setFormatter(fmt)
        binding.npHour.setFormatter(fmt)

        binding.tvOk.setOnClickListener {
            val tz = TimeZone.getDefault()
            val tzID = tz.id //eg. Asia/Shanghai

            val builder = StringBuilder()
            // Builds one digit per weekday in Sunday-first order. For example, Monday and Friday
            // selected gives 0100010.
            for (w in weeks){
                builder.append(if(w.isSelected){"1"}else{"0"})
            }
            val loopData = builder.toString()

            val hour = binding.npHour.value
            val minute = binding.npMinute.value
            // Produces HH:mm text, for example hour 9 and minute 5 give 09:05.
            val time = fmt.format(hour)+":"+fmt.format(minute)

            val now:Date = Date()

            val sdf = SimpleDateFormat("yyyyMMdd",Locale.getDefault())
            // Compares minutes since midnight. If the chosen time is at or before now, the start
            // date is tomorrow; otherwise it is today. For example, at 14:30 (870) a choice of
            // 09:00 (540) gives tomorrow's yyyyMMdd date.
            val date = if (((now.hours * 60 + now.minutes)) >= (hour*60+minute)){
                val calendar = Calendar.getInstance()
                calendar.time=Date()
                calendar.add(Calendar.DAY_OF_MONTH,1)
                sdf.format(calendar.time)
            }else{
                sdf.format(now)
            }

            val rule = TimerRule.newInstance(tzID,loopData,time,date)
            UiUtils.passArg(rule)
            val navController = Navigation.findNavController(it)
            // popBackStack returns false when editScene is not on the back stack. Only then does
            // the handler move on to choosing an action type.
            if (!navController.popBackStack(R.id.editScene,false)) {
                navController.navigate(R.id.action_sceneTimer_to_selectActionType)
            }
        }


        return binding.root
    }

}
