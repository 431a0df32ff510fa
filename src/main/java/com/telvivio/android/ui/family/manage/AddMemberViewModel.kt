/*
 * Holds the add-member form state and submits it through the Tuya home SDK. add() checks homeId,
 * then the name, then the account, and stops with a tip at the first one that fails. It then posts
 * ADDING and sends the request. The callback posts SUCCEED, or FAILED together with an error
 * message, and the fragment observes both.
 */
package com.telvivio.android.ui.family.manage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvivio.android.R
import com.telvivio.android.util.AccountChecker
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.MemberBean
import com.tuya.smart.home.sdk.bean.MemberWrapperBean
import com.tuya.smart.sdk.api.ITuyaDataCallback

class AddMemberViewModel : ViewModel() {
    enum class State{
        IDLE,
        ADDING,
        SUCCEED,
        FAILED
    }
    var homeId: Long? = null
    val name = MutableLiveData("")
    val account = MutableLiveData("")
    val isAdmin = MutableLiveData(true)
    val state = MutableLiveData(State.IDLE)
    val error = MutableLiveData("")
    fun add(context: Context) {
        //如果homeId为空,添加功能不可用
        val homeId = this.homeId ?: return
        // A null name and an empty name both fail here; the 20-character limit below matches the
        // counter the fragment shows.
        val name = name.value?.takeIf { it.isNotEmpty() }
        if (name == null) {
            UiUtils.tip(context, UiUtils.getString(R.string.enter_member_name))
            return
        }
        if (name.length > 20) {
            UiUtils.tip(context, UiUtils.getString(R.string.name_too_long))
            return
        }
        // Validation tips go straight to the given context; only request failures go through the
        // error LiveData.
        val phone = account.value.takeIf { AccountChecker.isPhoneNumberValid(it) }
        if (phone == null) {
            UiUtils.tip(context, UiUtils.getString(R.string.enter_account))
            return
        }
        val isAdmin = isAdmin.value ?: true
        // postValue is used here and in the callbacks, so the SDK may report its result from any
        // thread.
        state.postValue(State.ADDING)
        // The role follows the admin flag, 1 when the flag is set and 0 otherwise.
        val beanWrapper = MemberWrapperBean.Builder()
            .setHomeId(homeId)
            .setAccount(phone)  //手机号
            .setCountryCode("86") //国标码
            .setAdmin(isAdmin)
            .setAutoAccept(false)
            .setRole(if (isAdmin) 1 else 0)
            .setNickName(name)
            .build()
        TuyaHomeSdk.getMemberInstance().addMember(beanWrapper, object : ITuyaDataCallback<MemberBean> {
            override fun onSuccess(result: MemberBean?) {
                state.postValue(State.SUCCEED)
            }
            override fun onError(errorCode: String?, errorMessage: String?) {
                state.postValue(State.FAILED)
                error.postValue(UiUtils.getString(R.string.failed, errorMessage, errorCode))
            }
        })
    }
    fun toggleAdmin() {
        // The !! depends on isAdmin holding a value; it starts as true.
        isAdmin.postValue(!isAdmin.value!!)
    }
}
