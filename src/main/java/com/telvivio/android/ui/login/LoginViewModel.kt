/*
 * Drives the login, registration and password-reset screens: input is read from keyed live data,
 * checked locally, then sent to the Tuya user SDK, and results come back through per-screen state
 * and error live data. Login and both follow-up logins also fetch the home list into Globals
 * before reporting success. Verification codes are requested with a per-screen countdown whose
 * text doubles as a "request in progress" flag, so a new code can only be sent once the previous
 * countdown has finished.
 */
package com.telvivio.android.ui.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.telvivio.android.R
import com.telvivio.android.base.SaveStateViewModel
import com.telvivio.android.global.Globals
import com.telvivio.android.util.AccountChecker
import com.telvivio.android.util.isEmptyOrBlank
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.api.IRegisterCallback
import com.tuya.smart.android.user.api.IResetPasswordCallback
import com.tuya.smart.android.user.api.IValidateCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback

class LoginViewModel(handle: SavedStateHandle) : SaveStateViewModel(handle) {

    companion object {
        @JvmStatic
        var GET_VALIDATE_CODE_PERIOD: Long = 60 * 1000
            private set
    }

    enum class State {
        IDLE,
        POSTING,
        SUCCESS,
        FAILED,
        /**
         * Means the SDK accepted a code request, as opposed to SUCCESS, which means the user is
         * logged in.
         */
        GOT_CODE
    }

    val loginError = MutableLiveData<String>("")
    val loggingState = MutableLiveData<State>(State.IDLE)

    val registerError = MutableLiveData<String>("")
    val registeringState = MutableLiveData<State>(State.IDLE)
    /**
     * Holds "" while no countdown is running and "(n)" seconds while one is; sendValidateCode
     * relies on the empty string to allow a new request.
     */
    val registerCodeCountdown = MutableLiveData<String>("")
    /**
     * Created unstarted so the field is never null; sendValidateCode replaces it with a started
     * one.
     */
    private var registerCodeTimer = Countdown(registerCodeCountdown)


    val findError = MutableLiveData<String>("")
    /**
     * Unlike the other states this starts with no value, so observers see null until the first
     * post.
     */
    val findingState = MutableLiveData<State>()
    val findCodeCountdown = MutableLiveData<String>("")
    private var findCodeTimer = Countdown(findCodeCountdown)


    /**
     * All four getters read from the base class's keyed live data, with "" as the default; the
     * keys must stay unique.
     */
    fun getAccount() = getLiveData<String>("account", "")

    fun getPassword() = getLiveData<String>("password", "")

    fun getFindCode() = getLiveData<String>("findCode", "")

    fun getRegisterCode() = getLiveData<String>("registerCode", "")

    /**
     * Fields are validated in order (account, then password) and only the first error is reported.
     */
    fun login() {
        val account = getAccount().value
        val pwd = getPassword().value
        if (!AccountChecker.isPhoneNumberValid(account)) {
            loginError.postValue(UiUtils.getString(R.string.enter_account))
            return
        }
        if (!AccountChecker.isPasswordValid(pwd)) {
            loginError.postValue(UiUtils.getString(R.string.enter_pwd))
            return
        }
        // postValue is used throughout because SDK callbacks may arrive off the main thread.
        loggingState.postValue(State.POSTING)
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword("86", account, pwd, object : ILoginCallback {
            override fun onSuccess(user: User) {
                TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
                    override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                        // Entries are written by homeId, so a repeated id overwrites the earlier
                        // HomeBean; loadCurrentHome runs only after the map is filled.
                        homeBeans?.forEach { Globals.homes[it.homeId] = it }
                        Globals.loadCurrentHome()
                        loggingState.postValue(State.SUCCESS)
                    }

                    override fun onError(errorCode: String?, error: String?) {
                        // A failed home-list query still counts as a successful login;
                        // Globals.homes is simply left unchanged.
                        loggingState.postValue(State.SUCCESS)
                    }
                })
            }

            override fun onError(code: String?, error: String?) {
                loggingState.postValue(State.FAILED)
                // The failed string is formatted with the SDK's message first and its code second.
                loginError.postValue(UiUtils.getString(R.string.failed, error, code))
            }
        })
    }

    /**
     * Same flow as login(), but reports to the caller's state and error data so register and find
     * can finish with an automatic login.
     */
    private fun login(account: String, pwd: String, state: MutableLiveData<State>, errorData: MutableLiveData<String>) {
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword("86", account, pwd, object : ILoginCallback {
            override fun onSuccess(user: User) {
                TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
                    override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                        homeBeans?.forEach { Globals.homes[it.homeId] = it }
                        Globals.loadCurrentHome()
                        state.postValue(State.SUCCESS)
                    }

                    override fun onError(errorCode: String?, error: String?) {
                        state.postValue(State.SUCCESS)
                    }
                })
            }

            override fun onError(code: String?, error: String?) {
                state.postValue(State.FAILED)
                errorData.postValue(UiUtils.getString(R.string.failed, error, code))
            }
        })
    }

    fun register() {
        val account = getAccount().value
        val pwd = getPassword().value
        if (!AccountChecker.isPhoneNumberValid(account)) {
            registerError.postValue(UiUtils.getString(R.string.enter_account))
            return
        }
        if (!AccountChecker.isPasswordValid(pwd)) {
            registerError.postValue(UiUtils.getString(R.string.enter_pwd))
            return
        }
        // A null code becomes "" so the blank check below rejects it.
        val code = getRegisterCode().value ?: ""
        if (code.isEmptyOrBlank()) {
            registerError.postValue(UiUtils.getString(R.string.enter_code))
            return
        }
        registeringState.postValue(State.POSTING)
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", account, pwd, code, object : IRegisterCallback {
            override fun onSuccess(user: User) {
                // Registration success is not reported directly; registeringState becomes SUCCESS
                // or FAILED only after the follow-up login.
                login(account!!, pwd!!,registeringState,registerError)
            }

            override fun onError(code: String?, error: String?) {
                registeringState.postValue(State.FAILED)
                registerError.postValue(UiUtils.getString(R.string.failed, error, code))
            }
        })
    }

    fun find() {
        val account = getAccount().value
        val pwd = getPassword().value
        if (!AccountChecker.isPhoneNumberValid(account)) {
            findError.postValue(UiUtils.getString(R.string.enter_account))
            return
        }
        if (!AccountChecker.isPasswordValid(pwd)) {
            findError.postValue(UiUtils.getString(R.string.enter_pwd))
            return
        }
        val code = getFindCode().value ?: ""
        if (code.isEmptyOrBlank()) {
            findError.postValue(UiUtils.getString(R.string.enter_code))
            return
        }
        findingState.postValue(State.POSTING)
        // The password field supplies the new password here, and the SDK takes the code before it.
        TuyaHomeSdk.getUserInstance().resetPhonePassword("86", account, code, pwd, object : IResetPasswordCallback {
            override fun onSuccess() {
                login(account!!, pwd!!,findingState,findError)
            }

            override fun onError(code: String?, error: String?) {
                findingState.postValue(State.FAILED)
                findError.postValue(UiUtils.getString(R.string.failed, error, code))
            }
        })
    }


    /**
     * isRegister selects which screen's error, state and countdown are used.
     */
    fun sendValidateCode(isRegister: Boolean) {
        val value = getAccount().value
        if (!AccountChecker.isPhoneNumberValid(value)) {
            (if (isRegister) registerError else findError).postValue(UiUtils.getString(R.string.enter_account))
            return
        }
        // A non-empty countdown text means a timer for this screen is still running, so the
        // request is refused with a toast instead of an error.
        if (("" != if (isRegister) registerCodeCountdown.value else findCodeCountdown.value)) {
            UiUtils.toast(R.string.wait_for_code_countdown)
            return
        }
        if (isRegister) {
            // The countdown starts before the SDK call and keeps running even if the request
            // fails, so the user still has to wait.
            registerCodeTimer = Countdown(registerCodeCountdown).also { it.start() }
        } else {
            findCodeTimer = Countdown(findCodeCountdown).also { it.start() }
        }
        TuyaHomeSdk.getUserInstance().getValidateCode("86", value, object : IValidateCallback {

            override fun onSuccess() {
                (if (isRegister) registeringState else findingState).postValue(State.GOT_CODE)
            }

            override fun onError(code: String?, error: String?) {
                (if (isRegister) registerError else findError).postValue(UiUtils.getString(R.string.failed, error, code))
            }
        }

        )
    }

    /**
     * Ticks once per second for GET_VALIDATE_CODE_PERIOD and writes only to the live data it was
     * built with.
     */
    private class Countdown(val data: MutableLiveData<String>) : CountDownTimer(GET_VALIDATE_CODE_PERIOD, 1000) {
        override fun onFinish() {
            // Clearing to "" is what re-enables sendValidateCode for this screen.
            data.postValue("")
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 45,700 ms left shows "(45)".
            data.postValue("(" + (millisUntilFinished / 1000).toInt() + ")")
        }
    }

}
