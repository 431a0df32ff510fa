/*
 * Shows the name of a home the user was invited to and lets them accept the invitation through the
 * TuyaHomeSdk member service. The home is looked up from Globals.homes using the homeId argument
 * and kept in a field, so a recreated view reuses it. Pressing join marks the button selected as
 * an in-flight guard, shows a non-cancelable progress dialog and sends processInvitation. The
 * callbacks post to the main looper to dismiss the dialog and show a tip, navigating up on success
 * or re-enabling the button on failure.
 */
package com.telvivio.android.ui.family.manage

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentProcessInvitationBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.api.IResultCallback

class ProcessInvitationFragment : BaseFragment() {
    private var home: HomeBean? = null

    private var pd: ProgressDialog? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProcessInvitationBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { v -> Navigation.findNavController(v).navigateUp() }
        if (null == home) {
            // A missing arguments bundle gives a null key, and an absent homeId gives
            // Long.MIN_VALUE; a lookup miss leaves home null, which the join handler reports as
            // family not found.
            val homeId = arguments?.getLong("homeId", Long.MIN_VALUE)
            home = Globals.homes[homeId]
        }
        binding.tvName.text = home?.name
        binding.tvJoin.setOnClickListener { v ->
            if (v.isSelected) return@setOnClickListener
            val home = home
            if (null == home) {
                UiUtils.tip(v.context, UiUtils.getString(R.string.family_not_found))
                return@setOnClickListener
            }
            v.isSelected = true
            // One ProgressDialog is created on the first press and reused for later attempts.
            if (null == pd) pd = ProgressDialog(v.context)
            pd!!.setMessage(UiUtils.getString(R.string.joining))
            pd!!.setCancelable(false)
            pd!!.show()
            TuyaHomeSdk.getMemberInstance().processInvitation(home.homeId, true,
                object : IResultCallback {
                    override fun onSuccess() {
                        // The status is written onto the HomeBean taken from Globals.homes, so
                        // code holding that same object sees it.
                        home.setHomeStatus(2)
                        handler.post {
                            pd?.dismiss()
                            UiUtils.tip(v.context,
                                UiUtils.getString(R.string.operation_success))
                                .setOnDismissListener { dialog: DialogInterface? ->
                                    Navigation.findNavController(v).navigateUp()
                                }
                        }
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        handler.post {
                            pd?.dismiss()
                            UiUtils.tip(
                                v.context,
                                UiUtils.getString(
                                    R.string.failed,
                                    errorMessage,
                                    errorCode
                                )
                            )
                            // Selection is cleared only on failure, so join can be tried again;
                            // after success it stays selected and further presses are ignored.
                            binding.tvJoin.isSelected = false
                        }
                    }
                })
        }
        return binding.root
    }
}
