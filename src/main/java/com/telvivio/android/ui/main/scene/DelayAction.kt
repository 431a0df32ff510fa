/*
 * Lets the user pick a delay of minutes and seconds, each from 0 to 59, and hands it on as a
 * SceneDelayCreateData. Whatever UiUtils.getArg returns when the fragment is created is added to
 * the data's conditions, provided it is not null. After confirming, navigation first tries to go
 * back to sortAction. If that is not on the back stack, it goes back to editScene, and failing
 * that it navigates forward to editScene by action.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDelayActionBinding
import com.telvivio.android.entity.Delay
import com.telvivio.android.entity.SceneDelayCreateData
import com.telvivio.android.util.UiUtils

class DelayAction : BaseFragment() {
    private var arg: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arg = UiUtils.getArg()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDelayActionBinding.inflate(inflater, container, false)

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.npMinute.minValue = 0
        binding.npMinute.maxValue = 59
        binding.npSecond.minValue = 0
        binding.npSecond.maxValue = 59
        // The formatter zero-pads to two digits, so 5 shows as "05" and 42 stays "42".
        val formatter = NumberPicker.Formatter { i ->
            if (i < 10) {
                "0$i"
            } else {
                i.toString()
            }
        }
        binding.npMinute.setFormatter(formatter)
        binding.npSecond.setFormatter(formatter)

        binding.tvOk.setOnClickListener {
            val minute = binding.npMinute.value
            val second = binding.npSecond.value
            // A delay of 0:00 is rejected, so the shortest delay accepted is 0 minutes 1 second.
            if (minute == 0 && second == 0) {
                UiUtils.toast(R.string.m_atleast_one_second)
                return@setOnClickListener
            }

            val data = SceneDelayCreateData()
            data.delay = Delay(minute, second)
            // The argument captured in onCreate is carried along as a condition. When it is null,
            // nothing is added.
            arg?.let { data.conditions.add(arg!!) }
            UiUtils.passArg(data)
            val nav = Navigation.findNavController(it)
            if (nav.popBackStack(R.id.sortAction, false)) {
                return@setOnClickListener
            }

            if (!nav.popBackStack(R.id.editScene, false)) {
                nav.navigate(R.id.action_delayAction_to_editScene)
            }
        }

        return binding.root
    }

}
