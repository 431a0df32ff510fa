/*
 * Holds the editable fields of one home member as LiveData and sends edits or removal to the
 * TuyaHomeSdk member service. Assigning member copies its account, nickname and admin flag into
 * the LiveData fields, which the screen edits. update then reads them back, validates them and
 * submits a MemberWrapperBean, while delete asks for confirmation first. Both report progress
 * through state, moving from UPDATING or DELETING to SUCCEED or FAILED, and a failure also fills
 * error with the SDK's message and code.
 */
package com.telvivio.android.ui.family.manage

import android.content.Context
import android.content.DialogInterface

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telvivio.android.R
import com.telvivio.android.util.AccountChecker
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.MemberBean
import com.tuya.smart.home.sdk.bean.MemberWrapperBean
import com.tuya.smart.sdk.api.IResultCallback

class MemberManageViewModel : ViewModel() {
    enum class State {
        IDLE, DELETING, UPDATING, SUCCEED, FAILED
    }

    /**
     * A null assignment leaves the LiveData fields unchanged. Because postValue delivers on the
     * main thread later, reading name.value right after assigning member still returns the
     * previous value.
     */
    var member: MemberBean? = null
        set(value) {
            if (null != value) {
                account.postValue(value.account)
                name.postValue(value.nickName)
                isAdmin.postValue(value.isAdmin)
            }
            field = value
        }

    val name = MutableLiveData("")

    val account = MutableLiveData("")

    val isAdmin = MutableLiveData(true)

    val state = MutableLiveData(State.IDLE)

    val error = MutableLiveData("")

    fun update(context: Context) {
        // With no member there is no one to address, so update and delete silently do nothing.
        val member = member ?: return
        val name = name.value
        if (name.isNullOrEmpty()) {
            UiUtils.tip(context, UiUtils.getString(R.string.enter_member_name))
            return
        }
        // Exactly 20 characters is still accepted; 21 is rejected.
        if (name.length > 20) {
            UiUtils.tip(context, UiUtils.getString(R.string.name_too_long))
            return
        }
        var account = account.value
        // Only the text after the first dash is kept, so "ab-cd-ef" becomes "cd-ef"; the trimmed
        // value is what gets validated and sent.
        if (account != null && account.contains("-")) {
            account = account.substring(account.indexOf("-") + 1)
        }
        if (!AccountChecker.isPhoneNumberValid(account)) {
            UiUtils.tip(context, UiUtils.getString(R.string.enter_account))
            return
        }
        // A missing admin value counts as admin, matching the field's initial value.
        val isAdmin = isAdmin.value ?: true
        // Role 1 for admins, 0 for ordinary members
        val role = if (isAdmin) 1 else 0
        // UPDATING is posted before the request is sent so observers can show progress while it
        // runs.
        state.postValue(State.UPDATING)
        TuyaHomeSdk.getMemberInstance().updateMember(MemberWrapperBean.Builder()
            .setHomeId(member.getHomeId())
            .setMemberId(member.getMemberId())
            .setAccount(account)
            .setCountryCode("86")
            .setAdmin(isAdmin)
            .setRole(role)
            .setNickName(name).build(), object : IResultCallback {
            override fun onSuccess() {
                state.postValue(State.SUCCEED)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                state.postValue(State.FAILED)
                error.postValue(UiUtils.getString(R.string.failed, errorMessage, errorCode))
            }
        })
    }

    fun delete(context: Context) {
        val member = member ?: return
        DialogUtil.showMsgDialog(context, DialogUtil.DialogDetail(
            "",
            UiUtils.getString(R.string.sure_to_delete_member),
            null,
            null,
            true
        ), DialogInterface.OnClickListener listener@{ dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // Only a click reported as 1 goes on to removal; any other button just closes the
            // dialog.
            if (which != 1) return@listener
            state.postValue(State.DELETING)
            TuyaHomeSdk.getMemberInstance().removeMember(member.memberId, object : IResultCallback {
                override fun onSuccess() {
                    state.postValue(State.SUCCEED)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    state.postValue(State.FAILED)
                    error.postValue(UiUtils.getString(R.string.failed, errorMessage, errorCode))
                }
            })
        })
    }

    fun toggleAdmin() {
        isAdmin.postValue(!isAdmin.value!!)
    }
}
