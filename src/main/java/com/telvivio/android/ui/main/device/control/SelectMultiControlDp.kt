/*
 * Lets the user pick which datapoint of one device joins a multi-control link, and hands the
 * choice back to the multi-control detail screen. The start argument is either a device info bean
 * (new link, no cancel button) or a Triple of id, name and current dp (editing, with cancel).
 * onCreate seeds dpIds and dpInfos, then asks the SDK for the dp list and the link relations. SDK
 * callbacks post onto the main-thread handler before touching lists or the adapter. Save passes a
 * Triple through UiUtils.passArg and pops back to multiControlDetail.
 */
package com.telvivio.android.ui.main.device.control

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentSelectMultiControlDpBinding
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.tuya.smart.android.device.bean.DeviceDpInfoBean
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback

class SelectMultiControlDp : BaseFragment() {
    /**
     * Set only by the cancel button and cleared when an item is tapped; while true, Save sends an
     * empty name and dp -1 to remove the link.
     */
    var cancelLink = false

    /**
     * Existing multi-control groups of this device; while it is null, isDpRelative treats every dp
     * as free.
     */
    var relationInfo: DeviceMultiControlRelationBean? = null
    private var showCancel = false
    /**
     * Index into dpIds, not a dp id; -1 means nothing is chosen.
     */
    var selected = -1
    private var devId = ""
    private var devName = ""
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument's runtime type picks the mode; any other type leaves devId empty and both
        // lists empty.
        when (val devInfo = UiUtils.getArg()) {
            is MultiControlDevInfoBean -> {
                devId = devInfo.devId
                devName = devInfo.name
                // Only dps that TuyaSdkUtils accepts for multi-control are kept, and the bean's
                // own list is replaced with the filtered one.
                val dps = devInfo.datapoints.filter {
                    TuyaSdkUtils.isDpSupportMultiControl(it.code)
                }
                devInfo.datapoints = dps
                // Seeds the list from the argument so rows can show before getDpInfos answers;
                // that answer clears and rebuilds dpIds.
                devInfo.datapoints.forEach {
                    dpIds.add(it.dpId)
                    val item = DeviceDpInfoBean().apply {
                        this.code = it.code
                        dpId = it.dpId.toString()
                        name = it.name
                        schemaId = it.schemaId
                    }
                    dpInfos[it.dpId] = item
                }
                showCancel = false
            }

            is Triple<*, *, *> -> {
                devId = devInfo.first as String
                devName = devInfo.second as String
                originDpId = devInfo.third as Int
                showCancel = true
            }
        }
        // Both requests run at once with no set order; each success notifies the adapter, so the
        // rows refresh whichever one arrives last.
        getDpInfos()
        queryLinkageInfo(object : ITuyaDataCallback<DeviceMultiControlRelationBean> {
            override fun onSuccess(result: DeviceMultiControlRelationBean?) {
                handler.post {
                    relationInfo = result
                    dpAdapter.notifyDataSetChanged()
                }
            }

            // On failure relationInfo stays null, and Save then queries again with a progress
            // dialog.
            override fun onError(errorCode: String?, errorMessage: String?) {
            }

        })
    }

    private fun getDpInfos() {
        TuyaHomeSdk.getDeviceMultiControlInstance().getDeviceDpInfoList(
            devId,
            object : ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> {
                override fun onSuccess(result: ArrayList<DeviceDpInfoBean>) {
                    handler.post {
                        // dpIds is cleared but dpInfos is not, so entries seeded from the argument
                        // stay in the map and are only overwritten by matching ids.
                        dpIds.clear()
                        result.forEach {
                            if (TuyaSdkUtils.isDpSupportMultiControl(it.code)) {
                                // A dpId string that is not a number skips just that entry.
                                val id = it.dpId.toIntOrNull() ?: return@forEach
                                dpIds.add(id)
                                dpInfos[id] = it
                            }
                        }
                        // Keeps the current link highlighted, e.g. dpIds [1, 3, 5] with originDpId
                        // 3 gives selected 1; a missing originDpId, including the default -1,
                        // gives -1.
                        selected = dpIds.indexOf(originDpId)
                        // The response may arrive before a view exists or after it is gone, so the
                        // adapter is only notified while a view exists.
                        if (view != null) {
                            dpAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                }

            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectMultiControlDpBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { view ->
            Navigation.findNavController(view).tryNavigateUp()
        }
        binding.rv.adapter = dpAdapter
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        binding.rv.addItemDecoration(LinearItemDecoration(UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)))
        binding.tvSave.setOnClickListener { view ->
            if (cancelLink) {
                // An empty name with dp -1 tells the detail screen to drop this device's link.
                UiUtils.passArg(Triple(Pair(devId, devName), "", -1))
                Navigation.findNavController(view)
                    .popBackStack(R.id.multiControlDetail, false)
                return@setOnClickListener
            }

            // Also catches a stale index after getDpInfos shrinks dpIds.
            if (selected < 0 || selected >= dpIds.size) {
                UiUtils.toast(R.string.select_linkage_sub_switch)
                return@setOnClickListener
            }

            // If the relation query has not answered yet, the check waits for a fresh query so a
            // dp already in another group cannot get through.
            if (relationInfo == null) {
                queryLinkageInfo(view)
            } else {
                checkDp(view)
            }
        }
        binding.tvCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.tvCancel.setOnClickListener {
            // Cancel clears the selection; tapping a row afterwards undoes the cancel.
            selected = -1
            cancelLink = true
            dpAdapter.notifyDataSetChanged()

        }
        return binding.root
    }

    fun checkDp(ctx: View) {
        // The tip is shown and navigation stops, so the selection stays as it is.
        if (isDpRelative()) {
            UiUtils.tip(ctx.context, "此开关已经有其他关联项，不能再次关联了")
            return
        }
        // Result is (device id and name, dp display name, dp id); it assumes dpInfos holds every
        // id in dpIds, which both fill paths keep.
        UiUtils.passArg(
            Triple(
                Pair(devId, devName),
                dpInfos[dpIds[selected]]!!.name,
                dpIds[selected]
            )
        )
        Navigation.findNavController(ctx)
            .popBackStack(R.id.multiControlDetail, false)
    }

    private fun isDpRelative(): Boolean {
        return isDpRelative(dpIds[selected])
    }

    // True when the dp of this device already belongs to another multi-control group
    fun isDpRelative(dpId: Int): Boolean {
        // The dp already linked for this device is exempt, so editing can keep the same dp without
        // being blocked by its own group.
        if (dpId == originDpId) {
            return false
        }
        relationInfo?.let {
            if (it.mcGroups.isNullOrEmpty()) return false
            it.mcGroups.forEach { group ->
                group.groupDetail?.forEach { config ->
                    if (config.devId == devId && config.dpId == dpId) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun queryLinkageInfo(ctx: View) {
        // The dialog cannot be cancelled, and both callbacks dismiss it, so the screen stays
        // locked until the SDK answers.
        val progress = ProgressDialog(ctx.context)
        progress.setMessage(UiUtils.getString(R.string.querying_device_relation_info))
        progress.setCancelable(false)
        progress.show()
        queryLinkageInfo(object : ITuyaDataCallback<DeviceMultiControlRelationBean> {
            override fun onSuccess(result: DeviceMultiControlRelationBean) {
                handler.post {
                    progress.dismiss()
                    relationInfo = result
                    // On success the save continues at once, with no second tap needed.
                    checkDp(ctx)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                handler.post {
                    progress.dismiss()
                    UiUtils.tip(ctx.context, UiUtils.getString(R.string.failed, errorMessage, errorCode))
                }
            }

        })
    }

    private fun queryLinkageInfo(callback: ITuyaDataCallback<DeviceMultiControlRelationBean>) {
        TuyaHomeSdk.getDeviceMultiControlInstance()
            .getDeviceDpLinkRelation(devId, callback)
    }

    inner class DpAdapter : RecyclerView.Adapter<DpHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DpHolder {
            return DpHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_multi_control_dp, parent, false)
            )
        }

        override fun onBindViewHolder(holder: DpHolder, position: Int) {
            // Row position is used as the selection index, so selected and the row order both
            // follow dpIds.
            val id = dpIds[position]
            holder.tvName.text = dpInfos[id]!!.name
            holder.ivSelect.isSelected = selected == position
            // Linked dps look disabled, and the click handler below also refuses them, since a
            // disabled look alone does not block the tap.
            holder.ivSelect.isEnabled = !isDpRelative(id)
            holder.itemView.setOnClickListener {
                if (isDpRelative(id)) {
                    UiUtils.tip(it.context, "此开关已经有其他关联项，不能再次关联了")
                    return@setOnClickListener
                }
                cancelLink = false
                selected = position
                // Redraws the whole list so the previously selected row loses its mark.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return dpIds.size
        }

    }

    class DpHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val ivSelect: ImageView

        init {
            tvName = itemView.findViewById(R.id.tvName)
            ivSelect = itemView.findViewById(R.id.ivSelected)
        }
    }

    /**
     * Built when the fragment is constructed, before onCreate can notify it; the Save click
     * handlers and getDpInfos use the same instance.
     */
    val dpAdapter = DpAdapter()

    /**
     * Maps dp id to its bean for the row names and the passed result.
     */
    val dpInfos = hashMapOf<Int, DeviceDpInfoBean>()
    val dpIds = arrayListOf<Int>()
    /**
     * Dp of the link being edited; stays -1 when the screen was opened with a device info bean.
     */
    var originDpId = -1
}
