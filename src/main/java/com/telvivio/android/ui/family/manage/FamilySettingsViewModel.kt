/*
 * Holds the state behind a home's settings screen: the loaded home, its editable name and city,
 * its member list, progress of deleting it, and error text for the UI. loadHome must run first,
 * because requestMembers, rename and dismiss all read home and only post a not-found error when it
 * is null. Renaming uses the stored coordinates when the city is unchanged, and otherwise looks up
 * coordinates for the new city through LocationUtil before calling updateHome on the Tuya SDK.
 * Deletion asks for confirmation first and then moves dismiss through REQUESTING to SUCCEED or
 * FAILED, updating Globals on success.
 */
package com.telvivio.android.ui.family.manage

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvivio.android.R
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.LocationUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.bean.MemberBean
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback
import com.tuya.smart.sdk.api.IResultCallback

class FamilySettingsViewModel : ViewModel() {
    val error = MutableLiveData<String>()

    val name = MutableLiveData("")
    val home = MutableLiveData<HomeBean>()
    val members = MutableLiveData<List<MemberBean>>(ArrayList())

    val dismiss = MutableLiveData(State.IDLE)

    var city = ""

    fun loadHome(homeId: Long) {
        home.value = Globals.homes[homeId]
        // Name and city are copied only when the home has a name; otherwise city keeps its earlier
        // value, which starts as an empty string.
        if (home.value?.name != null) {
            city = home.value!!.geoName
            name.postValue(home.value!!.name)
        }
    }

    fun requestMembers(force: Boolean) {
        // An unforced call skips the fetch only when the list already has entries, so an empty
        // list is always requested again.
        if (!force && !members.value.isNullOrEmpty()) return
        val homeId: Long = home.value?.homeId ?: run {
            error.postValue(UiUtils.getString(R.string.family_not_found))
            return
        }
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId,
            object : ITuyaGetMemberListCallback {
                override fun onSuccess(data: MutableList<MemberBean>?) {
                    // The SDK result is posted as is, so a null list replaces the current one.
                    members.postValue(data)
                }

                override fun onError(errorCode: String, error: String) {
                    this@FamilySettingsViewModel.error.postValue(UiUtils.getString(R.string.failed,error,errorCode))
                }

            })
    }

    fun rename(newName: String, callback: IResultCallback) {
        val currentHome = home.value ?: run {
            error.postValue(UiUtils.getString(R.string.family_not_found))
            callback.onError(null, UiUtils.getString(R.string.family_not_found))
            return
        }
        // An empty city or one equal to the stored geoName reuses the stored lon and lat without a
        // location lookup.
        if (TextUtils.isEmpty(city) || city == currentHome.geoName) {
            //city not changed
            doRename(currentHome.homeId, currentHome.lon, currentHome.lat, currentHome.geoName, newName, callback)
        } else {
            //get lat and lon of new city
            LocationUtil.getLocation(city, object : DataCallback<Pair<Double, Double>> {
                override fun callback(data: Pair<Double, Double>?) {
                    // When the lookup gives no coordinates, the new city name is saved with the
                    // old coordinates; otherwise the pair's first value is passed as lon and
                    // second as lat.
                    if (data == null)
                        doRename(currentHome.homeId, currentHome.lon, currentHome.lat, city, newName, callback)
                    else
                        doRename(currentHome.homeId, data.first, data.second, city, newName, callback)
                }
            })
        }
    }

    private fun doRename(
        homeId: Long,
        lon: Double,
        lat: Double,
        geoName: String,
        newName: String,
        callback: IResultCallback
    ) {
        TuyaHomeSdk.newHomeInstance(homeId)
            .updateHome(newName, lon, lat, geoName, object : IResultCallback {
                override fun onSuccess() {
                    // The cached entry is renamed through home.value as it is when the update
                    // succeeds, not through the currentHome captured in rename.
                    Globals.renameHome(home.value, newName)
                    callback.onSuccess()
                }

                override fun onError(code: String?, error: String?) {
                    callback.onError(code, error)
                }

            })
    }

    /**
     * Progress of deleting the home, as posted to dismiss: IDLE until confirmed, REQUESTING while
     * the SDK call runs, then SUCCEED or FAILED.
     */
    enum class State {IDLE, REQUESTING, SUCCEED, FAILED }

    fun dismiss(context: Context) {
        val homeId: Long = home.value?.homeId ?: run {
            error.postValue(UiUtils.getString(R.string.family_not_found))
            return
        }
        DialogUtil.showMsgDialog(context, DialogUtil.DialogDetail( "", UiUtils.getString(R.string.sure_to_delete_family), null, null, true)) { d,which ->
            d.dismiss()
            // Only a which value of 1 starts the deletion; any other button just closes the
            // dialog.
            if (which == 1) {
                dismiss.postValue(State.REQUESTING)
                TuyaHomeSdk.newHomeInstance(homeId).dismissHome(object : IResultCallback {
                    override fun onSuccess() {
                        // The home is removed from Globals before SUCCEED is posted, so observers
                        // reacting to success no longer find it there.
                        Globals.removeHome(homeId)
                        dismiss.postValue(State.SUCCEED)
                    }

                    override fun onError(code: String?, error: String?) {
                        dismiss.postValue(State.FAILED)
                        this@FamilySettingsViewModel.error.postValue(UiUtils.getString(R.string.failed,error,code))
                    }

                })
            }
        }
    }
}
