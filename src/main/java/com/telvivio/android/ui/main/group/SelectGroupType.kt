/*
 * Lets the user choose a gateway and a device category, then passes both on to the group editing
 * screen. onCreateView loads the home's gateways once, wires the two rows to bottom dialogs and
 * checks the choice when OK is tapped. Each dialog is built on the first tap and reused. Its
 * adapter stores the pick in a fragment field, shows it in the bound text view and closes the
 * dialog.
 */
package com.telvivio.android.ui.main.group

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectGroupTypeBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.UiUtils
import com.sahooz.tuya.definition.Category
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean

class SelectGroupType :BaseFragment(){
    private val gateways = ArrayList<DeviceBean>()
    private var gateway:DeviceBean?=null
    private var category: Category?=null

    private var binding: FragmentSelectGroupTypeBinding?=null
    private var gwDialog: AlertDialog?=null
    private var typeDialog: AlertDialog?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSelectGroupTypeBinding.inflate(inflater,container,false)
        this.binding = binding

        // With no current home, the bare layout is returned before any listener is set, so back,
        // the rows and OK all do nothing.
        val homeId = Globals.currentHome.value?.homeId?:return binding.root
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        // The gateways list belongs to the fragment instance, so when only the view is recreated
        // the list is kept rather than loaded again or filled twice.
        if (gateways.isEmpty()) {
            TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)
                ?.filter {
                    // A device counts as a gateway if the SDK marks it ZigBee-WiFi or its product
                    // id maps to a definition whose type is a gateway. Product ids with no
                    // definition give false.
                    it.isZigBeeWifi || DeviceDefinition.definitions[it.productId]
                        ?.type?.isGateway == true
                }
                ?.let { gateways.addAll(it) }
        }

        binding.llGateway.setOnClickListener { selectGateway(it.context) }
        binding.llDevType.setOnClickListener { selectDevType(it.context) }
        binding.tvOk.setOnClickListener {
            // The check reads the shown texts, not the fields, because picking the extra "no
            // gateway" row leaves gateway null but still fills tvGateway.
            if (binding.tvGateway.text.isEmpty() || binding.tvType.text.isEmpty()) {
                UiUtils.toast(R.string.select_gateway_and_dev_type)
            } else {
                // The gateway may be null here, but category is set whenever tvType has text,
                // since both are set in the same click.
                UiUtils.passArg(Pair(gateway, category))
                Navigation.findNavController(it).navigate(R.id.action_selectGroupType_to_editGroup)
            }
        }
        return binding.root
    }

    private fun selectGateway(context: Context) {
        (gwDialog?: AlertDialog.Builder(context)
            .setView(RecyclerView(context).apply {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list takes the full width
                // and its own height.
                this.layoutParams = ViewGroup.LayoutParams(-1,-2)
                this.layoutManager = LinearLayoutManager(context)
                this.adapter = GatewayAdapter()
                this.addItemDecoration(UiUtils.getDivider(context))
            })
            .create())
            .let {
                gwDialog = it
                UiUtils.showFromBottom(it, -1)
            }
    }

    private fun selectDevType(context: Context) {
        (typeDialog?: AlertDialog.Builder(context)
            .setView(RecyclerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1,-2)
                layoutManager = LinearLayoutManager(context)
                adapter = DevTypeAdapter()
                addItemDecoration(UiUtils.getDivider(context))
            })
            .create())
            .let {
                typeDialog = it
                UiUtils.showFromBottom(it, -1)
            }
    }

    private class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because both adapters inflate simple_list_item_1, whose root is a
         * TextView.
         */
        val tv = itemView as TextView
        init {
            tv.gravity = Gravity.CENTER
        }
    }

    private inner class DevTypeAdapter:RecyclerView.Adapter<ItemHolder>(){
        /**
         * Only these three categories are offered, in this order.
         */
        private val categories = arrayListOf(Category.LIGHT, Category.SWITCH,Category.CURTAIN)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1,parent,false))
        }
        override fun getItemCount(): Int {
            return categories.size
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.tv.setText(categories[position].categoryName)
            holder.itemView.setOnClickListener{
                binding?.tvType?.text = holder.tv.text
                category = categories[position]
                typeDialog?.dismiss()
            }
        }
    }

    private inner class GatewayAdapter:RecyclerView.Adapter<ItemHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1,parent,false))
        }
        // One extra item at the end stands for "no gateway needed"
        override fun getItemCount(): Int {
            return gateways.size + 1
        }
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // The position equal to gateways.size is the extra row, which shows the "no need"
            // label.
            if (position<gateways.size) holder.tv.text = gateways[position].name
            else holder.tv.setText(R.string.no_need_gateway)
            holder.itemView.setOnClickListener {
                // takeIf yields null for the extra row. With two gateways, position 2 sets gateway
                // to null, while positions 0 and 1 pick a device.
                gateway = gateways.takeIf { position < it.size }?.get(position)
                binding?.tvGateway?.text = holder.tv.text
                gwDialog?.dismiss()
            }
        }
    }
}
