/*
 * Builds the screen for editing one family member by binding MemberManageViewModel to the layout
 * and seeding it with a MemberBean from UiUtils.getArg. The admin toggle writes to the view model,
 * and an observer copies isAdmin back onto the icon, so the LiveData decides what the icon shows.
 * The view model's state drives a progress dialog while updating or deleting, and after success a
 * tip is shown and the screen navigates up once the tip closes. A member with role 2 gets a
 * read-only view, with an owner title, hidden delete and save, and disabled name and admin inputs.
 */
package com.telvivio.android.ui.family.manage

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentMemberManageBinding
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.bean.MemberBean

class MemberManageFragment : BaseFragment() {
    /**
     * Created on the first UPDATING or DELETING state and reused afterwards, so repeated busy
     * states show the same dialog.
     */
    var pd : ProgressDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentMemberManageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = ViewModelProvider(this).get(MemberManageViewModel::class.java)
        val member = UiUtils.getArg()
        // An argument that is not a MemberBean leaves viewModel.member unchanged, and the role
        // checks below then treat the member as not role 2.
        if (member is MemberBean) {
            viewModel.member = member
        }
        binding.vm = viewModel

        binding.ivBack.setOnClickListener{
            Navigation.findNavController(it).navigateUp()
        }
        binding.ivAdmin.setOnClickListener {
            // Stores the opposite of the icon's current selection; the icon itself changes only
            // through the isAdmin observer below.
            viewModel.isAdmin.value = !it.isSelected
        }

        viewModel.isAdmin.observe(viewLifecycleOwner) {
            binding.ivAdmin.isSelected = it
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // An empty string means no pending error, and resetting to it after the tip closes
            // stops the same message from showing again when observers rerun.
            if (it.isEmpty()) return@observe
            UiUtils.tip(activity, it).setOnDismissListener {
                viewModel.error.postValue("")
            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
            when(it) {
                MemberManageViewModel.State.UPDATING, MemberManageViewModel.State.DELETING -> {
                    pd = pd ?: ProgressDialog(requireActivity())
                    pd!!.setCancelable(false)
                    pd!!.setMessage(UiUtils.getString(R.string.saving_settings))
                    pd!!.show()
                }
                else -> {
                    // Every other state, FAILED included, closes the dialog, and only SUCCEED
                    // shows a tip and then leaves the screen.
                    pd?.dismiss()
                    if (it == MemberManageViewModel.State.SUCCEED) {
                        UiUtils.tip(requireContext(), UiUtils.getString(R.string.operation_success))
                            .setOnDismissListener {
                                Navigation.findNavController(requireView()).navigateUp()
                            }
                    }
                }
            }
        }


        binding.tvTitle.setText(if (viewModel.member?.role == 2) R.string.owner else R.string.manage_member)
        binding.tvDelete.visibility = if (viewModel.member?.role == 2) View.GONE else View.VISIBLE
        binding.tvSave.visibility = if (viewModel.member?.role == 2) View.GONE else View.VISIBLE
        binding.etName.isEnabled = !(viewModel.member?.role == 2)
        binding.ivAdmin.isEnabled = !(viewModel.member?.role == 2)

        // Applies the bindings now, so the view model's values are on screen before the view is
        // returned.
        binding.executePendingBindings()
        return binding.root
    }

}
