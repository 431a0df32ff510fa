/*
 * Lists the observable data points of a device so the user can build a device-status condition for
 * a scene. onCreate takes the device from UiUtils.getArg and looks up its data points in
 * DeviceDefinition.definitions by product id. The adapter shows one row per data point, by name.
 * Tapping a row opens a rule dialog for that data point, and the chosen rule is passed on as a
 * SceneDevCondData together with the device and data point. Navigation then returns to editScene;
 * if editScene is not on the back stack, it moves to action selection with this device's id in the
 * "excludes" list.
 */
package com.telvivio.android.ui.main.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentDeviceStatusConditionBinding
import com.telvivio.android.entity.SceneDevCondData
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule
import com.tuya.smart.sdk.bean.DeviceBean

class DeviceStatusCondition : BaseFragment() {

    /**
     * This stays null when the argument is not a DeviceBean. In that case functions also stays
     * empty, so no rows appear to click.
     */
    var device: DeviceBean? = null
    private var functions: ArrayList<DeviceDefinition.Dp> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = UiUtils.getArg()
        if (arg is DeviceBean) {
            device = arg

            // If the product has no definition, or its observableDps is null, the empty list is
            // kept and the screen shows no rows.
            this.functions = DeviceDefinition.definitions[arg.productId]?.observableDps ?: functions
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDeviceStatusConditionBinding.inflate(inflater, container, false)

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.rv.addItemDecoration(
            LinearItemDecoration(
                UiUtils.getDimensionPixelSize(
                    R.dimen.grid_item_space
                )
            )
        )
        binding.rv.adapter = StatusAdapter()
        return binding.root
    }

    /**
     * The adapter reads functions directly, so it sees the list set in onCreate, which runs before
     * onCreateView creates the adapter.
     */
    inner class StatusAdapter : RecyclerView.Adapter<StatusHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_device_status, parent, false)
            return StatusHolder(view)
        }

        override fun getItemCount(): Int {
            return functions.size
        }

        override fun onBindViewHolder(holder: StatusHolder, position: Int) {
            val dp = functions[position]
            holder.tvName.setText(dp.dpName)

            // The listener is set again on every bind, so a recycled row acts on the data point it
            // currently shows.
            holder.itemView.setOnClickListener {
                val dev = this@DeviceStatusCondition.device

                if (dev != null) {
                    DialogUtil.showDpRuleDialog(
                        it.context,
                        dev.productId,
                        dp,
                        object : DataCallback<Rule> {
                            // The rule is nullable and goes into SceneDevCondData exactly as
                            // received. Here, "it" is the clicked row view captured from the outer
                            // listener, and it is used to find the nav controller.
                            override fun callback(rule: Rule?) {
                                UiUtils.passArg(
                                    SceneDevCondData(
                                        dev,
                                        dp,
                                        rule
                                    )
                                )
                                val nav = Navigation.findNavController(it)
                                if (!nav.popBackStack(R.id.editScene, false)) {
                                    // The device's own id is sent as the only entry in "excludes".
                                    nav.navigate(
                                        R.id.action_deviceStatusCondition_to_selectActionType,
                                        bundleOf(
                                            "excludes" to arrayListOf(
                                                dev.devId
                                            )
                                        )
                                    )
                                }
                            }
                        })
                }
            }
        }

    }

    /**
     * The holder looks up the name view once per inflated row, so binding a row does not search
     * the layout again.
     */
    class StatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)

    }
}
