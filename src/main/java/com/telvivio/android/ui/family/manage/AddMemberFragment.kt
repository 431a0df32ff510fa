/*
 * Shows the add-member form for one home, binding a fragment-scoped AddMemberViewModel to the
 * layout and reacting to its LiveData. The home id arrives as a navigation argument. State changes
 * open and close a progress dialog and leave the screen on success. Error text and name length are
 * mirrored into the UI.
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
import com.telvivio.android.databinding.FragmentAddMemberBinding
import com.telvivio.android.util.UiUtils

class AddMemberFragment : BaseFragment() {

    /**
     * Created on the first ADDING state and reused after that, so repeated submissions show the
     * same dialog rather than stacking new ones.
     */
    private var pd: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAddMemberBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val model = ViewModelProvider(this).get(AddMemberViewModel::class.java)
        // Long.MIN_VALUE marks a missing argument; homeId then stays null and the view model's
        // add() returns without doing anything.
        arguments?.getLong("homeId", Long.MIN_VALUE)?.also {
            if (it != Long.MIN_VALUE) model.homeId = it
        }
        binding.vm = model
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }

        model.state.observe(viewLifecycleOwner) {
            when (it) {
                AddMemberViewModel.State.ADDING -> {
                    val dialog = pd ?: ProgressDialog(requireContext())
                    pd = dialog
                    dialog.setMessage(UiUtils.getString(R.string.saving_settings))
                    dialog.show()
                }
                else -> {
                    // Any state other than ADDING closes the dialog, including the initial IDLE,
                    // when pd is still null; only SUCCEED also navigates up.
                    pd?.dismiss()
                    if (it == AddMemberViewModel.State.SUCCEED) {
                        Navigation.findNavController(requireView()).navigateUp()
                    }
                }
            }
        }
        model.error.observe(viewLifecycleOwner) {
            // Empty text means there is no pending error; resetting it to "" when the tip closes
            // keeps the message from showing again when the observer is re-attached.
            if (it.isEmpty()) return@observe
            UiUtils.tip(requireContext(), it).setOnDismissListener { model.error.postValue("") }
        }
        model.name.observe(viewLifecycleOwner) {
            // Shows "7/20" for a seven-character name; 20 is the limit add() enforces.
            val counter = it.length.toString() + "/20"
            binding.tvNameCounter.text = counter
        }
        model.isAdmin.observe(viewLifecycleOwner) { binding.ivAdmin.isSelected = it }
        return binding.root
    }
}
