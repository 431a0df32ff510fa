/*
 * Edits one multi-control group for a single switch datapoint of a device, meaning which other
 * devices' datapoints are linked to it and whether the group is enabled. onCreate unpacks the
 * device, datapoint and existing link passed through UiUtils arguments. It keeps the device's own
 * entry apart in thisDetail and puts the other entries into both details, which is edited, and
 * mcgroup.groupDetail, which is the saved baseline. onCreateView reads the argument again so that
 * a result from the datapoint selection screen can add or replace an entry before the list is
 * built. On save, membership changes go to the Tuya SDK first when details differs from the
 * baseline, then the enabled state is toggled if it changed, and finally the screen navigates up.
 */
package com.telvivio.android.ui.main.device.control

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentMultiControlDetailBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tryNavigateUp
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.telvivio.android.widget.LinearItemDecoration
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.android.device.bean.MultiControlBean
import com.tuya.smart.android.device.bean.MultiControlBean.GroupDetailBean
import com.tuya.smart.android.device.bean.MultiControlLinkBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

class MultiControlDetail : BaseFragment() {

    private var device = DeviceBean()

    private var dp = DeviceDefinition.Dp.Switch1

    /**
     * Baseline group. For a group that doesn't exist yet its id stays at the bean's default. After
     * a successful save it is replaced by the server result, with the own entry taken out.
     */
    private var mcgroup = MultiControlBean().apply {
        groupName = ""
        groupType = 1
        groupDetail = ArrayList()
    }

    /**
     * The current device's own entry. It is kept out of details so it is never listed, and
     * applyChanges adds it back when the group is sent.
     */
    private var thisDetail: GroupDetailBean? = null

    /**
     * Cache keyed by devId so the adapter does not ask the SDK again for devices it has already
     * resolved.
     */
    private var devices = HashMap<String, DeviceBean>()

    val names = HashMap<String, String>()

    /**
     * Keyed "devId_dpId", for example "abc_1" for datapoint 1 of device abc.
     */
    private val dpNames = HashMap<String, String>()

    private var isEnable = true

    /**
     * Enabled state at load time; checkToggle compares isEnable against it to decide whether an
     * enable or disable call is needed.
     */
    private var isOriginEnable = true
    /**
     * True when the link carried no group, which makes isChanged report a change so the group gets
     * created.
     */
    private var isNew = false

    /**
     * Editable list of the other linked entries, shown by DetailAdapter. On load it holds the same
     * bean instances as mcgroup.groupDetail.
     */
    private var details = ArrayList<GroupDetailBean>()
    /**
     * SDK callbacks are posted here because they touch dialogs and navigation, which need the main
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs only for a Triple of (DeviceBean, Dp, MultiControlLinkBean); any other
        // argument leaves the defaults in place.
        val arg = UiUtils.getArg<Any>()
        if (arg != null && arg is Triple<*, *, *>) {
            device = arg.first as DeviceBean
            devices[device.devId] = device
            dp = arg.second as DeviceDefinition.Dp
            val link = arg.third as MultiControlLinkBean
            isEnable = link.multiGroup?.isEnabled ?: true
            isOriginEnable = isEnable
            isNew = link.multiGroup == null
            mcgroup.id = link.multiGroup?.id ?: mcgroup.id

            link.multiGroup?.groupDetail?.forEach {
                val detail = GroupDetailBean().apply {
                    devId = it.devId
                    dpId = it.dpId
                    id = it.id
                    enable = it.isEnabled
                }

                // The own entry is matched by devId and by the numeric dp id from the product
                // definition.
                if (it.devId == device.devId && it.dpId == getCurrentDpId()) {
                    thisDetail = detail
                } else {
                    mcgroup.groupDetail.add(detail)
                    details.add(detail)
                }

                names[it.devId] = it.devName

                // Name lookup falls back from dpName to the datapoint whose dpId matches, and then
                // to an empty string.
                val dpName = it.dpName
                    ?: it.datapoints.find { dp -> dp.dpId == it.dpId }?.name ?: ""
                dpNames["${it.devId}_${it.dpId}"] = dpName

                LogUtils.v("Dp name: $dpName")
            }

        }

    }


    /**
     * A selection result arrives as Triple(Pair(devId, devName), dpName, dpId) and is merged into
     * details before the views are inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = UiUtils.getArg<Any>().let {
        // Result of the dp selection: Triple(Pair(devId, devName), dpName, dpId)
        if (it is Triple<*, *, *>) {
            val (devId, devName) = it.first as Pair<String, String>
            val dpId = it.third as Int
            dpNames["${devId}_$dpId"] = it.second as String
            names[devId] = devName
            val detail = GroupDetailBean().apply {
                this.devId = devId
                this.dpId = dpId
                enable = true
            }
            // Keeps at most one entry per devId. An existing entry is replaced only when its dpId
            // differs, and a non-positive dpId removes it without adding anything. For example,
            // existing dpId 1 with a result dpId of 0 removes the device, while the same dpId
            // changes nothing.
            details.find { it.devId == devId }.let { exist ->
                if (exist != null) {
                    if (exist.dpId != detail.dpId) {
                        details.remove(exist)
                        if (detail.dpId > 0)
                            details.add(detail)
                    }
                } else {
                    if (detail.dpId > 0)
                        details.add(detail)
                }

            }
        }

    }.run {

        val vb = FragmentMultiControlDetailBinding.inflate(inflater, container, false)

        vb.ivBack.setOnClickListener {
            val navController = Navigation.findNavController(it)
            navController.tryNavigateUp()
        }

        // The empty hint is visible only when there are no linked entries.
        vb.tvEmpty.isGone = details.isNotEmpty()

        vb.ivSwitch.isSelected = isEnable
        // The switch only changes local state; the SDK is called on save.
        vb.ivSwitch.setOnClickListener {
            it.isSelected = !it.isSelected
            isEnable = it.isSelected
        }


        vb.tvAdd.setOnClickListener {
            val navController = Navigation.findNavController(it)

            navController.navigate(
                R.id.action_multiControlDetail_to_selectMultiControlDevice, bundleOf(
                    "excludes" to arrayListOf(device.devId).apply {
                        addAll(details.map { it.devId })
                    }
                )
            )
        }

        vb.rv.adapter = DetailAdapter()
        vb.rv.layoutManager = LinearLayoutManager(inflater.context)
        vb.rv.addItemDecoration(LinearItemDecoration(UiUtils.getDimensionPixelSize(R.dimen.grid_item_space)))

        vb.tvSave.setOnClickListener {
            save(it)
        }

        vb.root
    }

    /**
     * Needs network access. Membership is saved first, and checkToggle runs either after that save
     * succeeds or straight away when nothing changed.
     */
    private fun save(view: View) {
        if (!SystemUtil.isNetworkAvailable(view.context)) {
            UiUtils.tip(view.context, UiUtils.getString(R.string.network_disconnected))
            return
        }
        if (isChanged()) {
            applyChanges(view)
        } else {
            checkToggle(view)
        }
    }

    private fun applyChanges(view: View) {
        // Does nothing, and shows no dialog, when no current home is set.
        Globals.currentHome.value?.run {
            val progress = ProgressDialog(view.context)
            progress.setCancelable(false)
            progress.setMessage(UiUtils.getString(R.string.saving_settings))
            progress.show()
            val p = MultiControlBean()
            p.id = mcgroup.id
            p.groupName = mcgroup.groupName
            p.groupType = mcgroup.groupType
            // Works on a copy so that adding the own entry below does not alter details.
            p.groupDetail = ArrayList(details)
            //检查当前关联

            val dpId = getCurrentDpId()

            // The own entry is added only when the group has other members and doesn't already
            // hold it, so with no other entries the group is sent with an empty detail list.
            if (p.groupDetail.isNotEmpty() && p.groupDetail.none { it.devId == device.devId && it.dpId == dpId }) {
                p.groupDetail.add(thisDetail ?: GroupDetailBean().apply {
                    devId = device.devId
                    this.dpId = dpId
                    enable = true
                })
            }

            TuyaHomeSdk.getDeviceMultiControlInstance()
                .saveDeviceMultiControl(homeId, p, object : ITuyaResultCallback<MultiControlBean> {
                    override fun onSuccess(result: MultiControlBean) {
                        handler.post {
                            progress.dismiss()
                            // The result becomes the new baseline, and the own entry is removed
                            // from it so its groupDetail has the same shape as details.
                            mcgroup = result
                            //从结果中取出自身
                            val s =
                                result.groupDetail.find { it.devId == device.devId && it.dpId == getCurrentDpId() }
                            if (s != null) {
                                result.groupDetail.remove(s)
                                thisDetail = s
                            }
                            UiUtils.toast(R.string.operation_success)
                            checkToggle(view)
                        }
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        handler.post {
                            progress.dismiss()
                            UiUtils.tip(
                                view.context, UiUtils.getString(
                                    R.string.failed, errorMessage, errorCode
                                )
                            )
                        }
                    }
                })
        }

    }

    /**
     * Throws when the product has no definition, through the !!, or when the dp key is not
     * numeric, through toInt.
     */
    private fun getCurrentDpId() = DeviceDefinition.definitions[device.productId]!!.getDpKey(dp).toInt()

    /**
     * Only issues an SDK call when the switch differs from its loaded state; otherwise it just
     * leaves the screen.
     */
    private fun checkToggle(view: View) {
        if (isEnable != isOriginEnable) {
            toggleMcGroup(view)
        } else {
            val navController = Navigation.findNavController(view)
            navController.tryNavigateUp()
        }

    }

    private fun toggleMcGroup(view: View) {
        val progress = ProgressDialog(view.context)
        progress.setCancelable(false)
        progress.setMessage(UiUtils.getString(R.string.saving_settings))
        progress.show()
        val callback = object : ITuyaResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                handler.post {
                    progress.dismiss()
                    val navController = Navigation.findNavController(view)
                    navController.tryNavigateUp()
                }

            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                handler.post {
                    progress.dismiss()
                    UiUtils.tip(
                        view.context, UiUtils.getString(
                            R.string.failed, errorMessage, errorCode
                        )
                    )
                }

            }
        }
        // Uses mcgroup.id, which after applyChanges is the id from the server result.
        if (isEnable) {
            TuyaHomeSdk.getDeviceMultiControlInstance().enableMultiControl(mcgroup.id, callback)
        } else {
            TuyaHomeSdk.getDeviceMultiControlInstance().disableMultiControl(mcgroup.id, callback)
        }

    }

    /**
     * Membership counts as changed for a new group, when the sizes differ, or when any entry is
     * missing from the baseline.
     */
    private fun isChanged(): Boolean {
        if (isNew) return true
        if (mcgroup.groupDetail.size != details.size) return true

        // contains relies on equals. Entries from onCreate are the same instances in both lists,
        // while entries added from a selection result are new objects.
        return !details.all { mcgroup.groupDetail.contains(it) }
    }

    inner class DetailAdapter : RecyclerView.Adapter<DetailHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailHolder {
            return DetailHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_multi_control_group, parent, false)
            )
        }

        override fun getItemCount() = details.size

        override fun onBindViewHolder(holder: DetailHolder, position: Int) {
            val item = details[position]
            (devices[item.devId]
                ?: TuyaHomeSdk.getDataInstance().getDeviceBean(item.devId))?.let {
                    devices[item.devId] = it
                    TuyaSdkUtils.loadIcon(
                        it, holder.ivIcon
                    )
                }
            holder.tvName.text = names[item.devId]
            holder.tvDp.text = dpNames["${item.devId}_${item.dpId}"]
            holder.itemView.setOnClickListener {
                // Sends Triple(devId, name, dpId) to the datapoint selection screen; its result
                // comes back through onCreateView.
                UiUtils.passArg(Triple(item.devId, names[item.devId], item.dpId))
                val navController = Navigation.findNavController(it)
                navController.navigate(R.id.action_multiControlDetail_to_selectMultiControlDp)
            }
            holder.itemView.setOnLongClickListener {
                DialogUtil.showMsgDialog(
                    it.context,
                    DialogUtil.DialogDetail(
                        "", "确定要删除此关联项吗?",
                        null, null, true
                    ),
                    DialogInterface.OnClickListener { dia, which ->
                        dia.dismiss()
                        // A which value of 1 is treated as confirm. Because notifyDataSetChanged
                        // rebinds every row, the position captured at bind time matches the list.
                        if (which == 1) {
                            details.removeAt(position)
                            notifyDataSetChanged()
                        }
                    }
                )
                // Returning true consumes the long press so the click listener does not also fire.
                true
            }

        }

    }

    /**
     * Holds the icon, device name and datapoint name views of one row, looked up once when the row
     * is created.
     */
    class DetailHolder(view: View) : RecyclerView.ViewHolder(view) {

        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDp: TextView = view.findViewById(R.id.tvDp)
    }
}
