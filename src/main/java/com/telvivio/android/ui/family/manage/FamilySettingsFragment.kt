/*
 * Shows and edits one home's settings (name, city and member list), links to room management and
 * adding members, and shows progress for home deletion. The home id comes from the "homeId"
 * argument and goes to FamilySettingsViewModel.loadHome, after which the view model's LiveData
 * (name, members, error, dismiss) drive the counter, the list and the dialogs. A changed city
 * arrives as a PlaceChooseEventModel on the Tuya event bus, which is registered from onCreate to
 * onDestroy, and is written to both the view and vm.city. Saving compares the typed name and
 * vm.city with the loaded home, and only a non-empty name that passes that check is sent to
 * vm.rename.
 */
package com.telvivio.android.ui.family.manage

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentFamilySettingsBinding
import com.telvivio.android.databinding.ItemMemberBinding
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.home.sdk.bean.MemberBean
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuya.smart.sdk.api.IResultCallback
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class FamilySettingsFragment : BaseFragment() {

    /**
     * Kept as a field so that onEvent, which runs outside onCreateView, reaches the same view
     * model.
     */
    private var vm: FamilySettingsViewModel? = null

    private var binding: FragmentFamilySettingsBinding? = null

    /**
     * One dialog is shared by the save and delete flows; it is created the first time either flow
     * needs it and reused afterwards.
     */
    var pd: ProgressDialog? = null

    /**
     * Backing list read directly by MemberAdapter; it is cleared and refilled each time vm.members
     * emits.
     */
    val members = ArrayList<MemberBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Event-bus callbacks and rename results are posted through this main-looper handler before
     * they touch views or dialogs.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Receives PlaceChooseEventModel from the event bus; the city is stored in vm.city, which the
     * save check later compares with home.geoName.
     */
    fun onEvent(event: PlaceChooseEventModel) {
        handler.post(Runnable {
            binding?.tvCity?.setText(event.bean.city)
            vm?.city = event.bean.city
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vm = ViewModelProvider(this).get(FamilySettingsViewModel::class.java)
        this.vm = vm
        val binding = DataBindingUtil.inflate<FragmentFamilySettingsBinding>(inflater, R.layout.fragment_family_settings, container, false)
        this.binding = binding
        binding?.vm = vm

        // Load Home settings
        val homeId = arguments?.getLong("homeId")
        // Bundle.getLong returns 0 for a missing key, so homeId is null only when the fragment has
        // no arguments at all.
        if (homeId != null) {
            vm.loadHome(homeId)
        } else {
            LogUtils.eTag("FamilySettings", "No home Id pass in!")
        }

        binding?.setLifecycleOwner(this)
        binding?.ivBack?.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // The adapter takes its rows from the fragment's members list.
        binding?.rv?.adapter = MemberAdapter()
        binding?.rv?.layoutManager = LinearLayoutManager(inflater.context)


        binding?.llCity?.setOnClickListener {
            // The chosen place comes back through onEvent, not through an activity result.
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }

        binding.ivBack.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // Update home settings
        binding?.tvSave?.setOnClickListener { v ->
            val inputted = vm.name.value
            // Example: for a home named "Home" with geoName "Paris", an input of "Home" or "" with
            // the city still "Paris" leaves the screen without any save call.
            if ((vm.home.value?.name == inputted || inputted.isNullOrEmpty()) && vm.home.value?.geoName == vm.city) {
                Navigation.findNavController(v).navigateUp()
                return@setOnClickListener
            }

            // Reached only when the city differs; an empty name still leaves here without calling
            // rename.
            if (inputted.isNullOrEmpty()) {
                // No need to do rename
                Navigation.findNavController(v).navigateUp()
                return@setOnClickListener
            }

            pd = pd ?: ProgressDialog(requireActivity())
            pd?.setCancelable(false)
            pd?.setMessage(UiUtils.getString(R.string.saving_settings))
            pd?.show()

            // On success the dialog closes and the screen navigates up; on error a message dialog
            // is shown instead.
            vm.rename(inputted, object: IResultCallback {
                override fun onSuccess() {
                    handler?.post(Runnable {
                        pd?.dismiss()
                        Navigation.findNavController(v).navigateUp()
                    })
                }

                override fun onError(code: String?, error: String?) {
                    handler.post {
                        pd?.dismiss()
                        DialogUtil.showMsgDialog(requireContext(),
                            DialogUtil.DialogDetail("", UiUtils.getString(R.string.failed_to_save_home_settings), null, null, true),
                        DialogInterface.OnClickListener { di, yes ->
                            di.dismiss()
                            // Only the button reported as 1 leaves the screen; any other choice
                            // just closes the dialog and keeps the user on the form.
                            if (yes == 1) {
                                Navigation.findNavController(v).navigateUp()
                            }
                        })
                    }
                }
            })
        }

        // Manage rooms in current home
        binding?.llRoom?.setOnClickListener {
            // Without a home id there is nothing to hand on, so the click does nothing.
            homeId ?: return@setOnClickListener

            val nc = Navigation.findNavController(it)
            val args = Bundle().also {
                it.putLong("homeId", homeId)
            }
            // Room management gets the same homeId this fragment was opened with.
            nc.navigate(R.id.action_family_settins_to_room_manage, args)
        }

        binding?.tvAddMember?.setOnClickListener { v ->
            homeId ?: return@setOnClickListener

            val nc = Navigation.findNavController(v)
            val args = Bundle().also {
                it.putLong("homeId", homeId)
            }

            // Adding a member is scoped to the same homeId.
            nc.navigate(R.id.action_to_add_member, args)
        }

        vm.error.observe(viewLifecycleOwner, Observer {
            // An empty string means "no error". Resetting error to "" when the tip closes lets the
            // same message show again later, and this guard skips the reset emission.
            if (it.isEmpty()) {
                return@Observer
            }

            // TODO: What will happen if an error is already displayed
            UiUtils.tip(activity, it).setOnDismissListener {
                vm.error.postValue("")
            }
        })

        vm.members.observe(viewLifecycleOwner, Observer {
            // Every emission replaces the list as a whole and then redraws all rows.
            members.clear()
            members.addAll(it)
            binding?.rv?.adapter?.notifyDataSetChanged()
        })

        vm.name.observe(viewLifecycleOwner, Observer {
            // Shows the length out of 20, and the counter turns red past that limit: for example,
            // 23 characters give a red "23/20".
            binding?.tvCounter?.setText("${it.length}/20")

            binding?.tvCounter?.setTextColor(if (it.length <= 20) UiUtils.getColor(R.color.m_sub_text_color) else Color.RED)
        })

        vm.requestMembers(true)

        // REQUESTING opens the deleting dialog. Any other state closes it, and SUCCEED also shows
        // a tip and navigates up once that tip is dismissed.
        vm.dismiss.observe(viewLifecycleOwner, Observer { state ->
            if (state == FamilySettingsViewModel.State.REQUESTING) {
                pd = pd ?: ProgressDialog(requireActivity())
                pd?.setCancelable(false)
                pd?.setMessage(UiUtils.getString(R.string.deleting_home))
                pd?.show()
            } else {
                pd?.dismiss()
                if (state == FamilySettingsViewModel.State.SUCCEED) {
                    UiUtils.tip(requireContext(), UiUtils.getString(R.string.delete_family_success)).setOnDismissListener {
                        Navigation.findNavController(requireView()).navigateUp()
                    }
                }
            }
        })

        return binding?.root
    }

    /**
     * Binds each MemberBean to an item_member row; tapping a row passes that member through
     * UiUtils.passArg, not the navigate Bundle, and then opens member management.
     */
    inner class MemberAdapter : RecyclerView.Adapter<MemberHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MemberHolder {
            return MemberHolder(DataBindingUtil.inflate<ItemMemberBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_member, parent, false
            ).root)
        }

        override fun getItemCount(): Int {
            return members.size
        }

        override fun onBindViewHolder(holder: MemberHolder, position: Int) {
            // Holders are always built from a data-binding root in onCreateViewHolder, which the
            // !! relies on.
            val binding = DataBindingUtil.getBinding<ItemMemberBinding>(holder.itemView)!!
            binding.member = members[position]
            binding.executePendingBindings()

            holder.itemView.setOnClickListener {
                UiUtils.passArg(members[position])
                Navigation.findNavController(it).navigate(R.id.action_familySettingsFragment_to_memberManageFragment)
            }
        }
    }
    /**
     * The holder holds no binding of its own; onBindViewHolder fetches it from itemView.
     */
    class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
