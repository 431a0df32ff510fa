/*
 * Gathers what is needed to create a new home: a name and a city kept in saved state, plus a list
 * of room names with a set of selected indices. addFamily checks the name, collects the selected
 * rooms and posts CREATING. If a city is set, it looks up coordinates through LocationUtil before
 * calling doRequest; otherwise it calls doRequest at once with zero coordinates. doRequest asks
 * the Tuya home manager to create the home, and its callbacks end in SUCCESS or FAILED on
 * createState, with failure text sent to error.
 */
package com.telvivio.android.ui.family.create

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.telvivio.android.R
import com.telvivio.android.base.SaveStateViewModel
import com.telvivio.android.global.Globals
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.LocationUtil
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback

class NewFamilyViewModel(handle: SavedStateHandle) : SaveStateViewModel(handle) {

    enum class State { IDLE, CREATING, SUCCESS, FAILED }

    /**
     * Eleven default room names, all preselected through selected by index; addRoom appends to
     * this same list instance.
     */
    val rooms = MutableLiveData(ArrayList<String>().let {
        it.add(UiUtils.getString(R.string.livingroom))
        it.add(UiUtils.getString(R.string.restaurant))
        it.add(UiUtils.getString(R.string.master_bedroom))
        it.add(UiUtils.getString(R.string.second_bedroom))
        it.add(UiUtils.getString(R.string.childrens_room))
        it.add(UiUtils.getString(R.string.elderly_room))
        it.add(UiUtils.getString(R.string.main_guard))
        it.add(UiUtils.getString(R.string.second_guard))
        it.add(UiUtils.getString(R.string.study))
        it.add(UiUtils.getString(R.string.balcony))
        it.add(UiUtils.getString(R.string.kitchen))
        it
    })

    /**
     * Indices into rooms that go into the new home; 0 through 10 cover every default room.
     * addFamily skips any index outside the list.
     */
    val selected = HashSet<Int>().apply {
        add(0)
        add(1)
        add(2)
        add(3)
        add(4)
        add(5)
        add(6)
        add(7)
        add(8)
        add(9)
        add(10)
    }

    /**
     * Starts empty; set when the name is too long or home creation fails.
     */
    val error = MutableLiveData("")

    /**
     * Saved-state key "name", empty by default; addFamily replaces an empty value with a default
     * name.
     */
    fun getFamilyNameLiveData() = getLiveData("name", "")

    fun getCity() = getLiveData("city", "")

    /**
     * Writes the "city" key that getCity reads, which decides whether addFamily looks up
     * coordinates.
     */
    fun setCity(city: String){
        getLiveData("city", city).value = city
    }

    /**
     * A null name is ignored. The new room is selected by its index, size minus one; after the 11
     * defaults it becomes index 11. Posting the same mutated list makes observers refresh.
     */
    fun addRoom(rname: String?) {
        rname ?: return
        rooms.value!!.add(rname)
        selected.add(rooms.value!!.size - 1)
        rooms.postValue(rooms.value)
    }

    /**
     * Goes IDLE, then CREATING, then SUCCESS or FAILED; a name that is too long returns before
     * CREATING is posted.
     */
    val createState = MutableLiveData(State.IDLE)

    fun addFamily() {
        // An unset or empty name falls back to the new_family string, so a home is never sent
        // without a name.
        val name = getFamilyNameLiveData().value.let { ret ->
            if (ret.isNullOrEmpty()) {
                UiUtils.getString(R.string.new_family)
            } else {
                ret
            }
        }
        // Uses the same 20-character limit that NewRoomFragment applies to room names.
        if (name.length > 20) {
            error.postValue(UiUtils.getString(R.string.name_too_long))
            return
        }

        val value = rooms.value ?: ArrayList()
        val rms = ArrayList<String>()
        // Room order follows the set's iteration order, not the order in which rooms were
        // selected.
        for (r in selected) {
            if (r < 0 || r >= value.size) continue
            rms.add(value[r])
        }

        createState.postValue(State.CREATING)

        val city = getCity().value

        // With no city, the home is created at 0.0, 0.0 with an empty place name.
        if (city.isNullOrEmpty()) {
            doRequest(name, 0.0, 0.0, "", rms)
            return
        }
        // A null pair from the lookup still creates the home, with 0.0 coordinates but the city
        // name kept.
        LocationUtil.getLocation(city, object : DataCallback<Pair<Double, Double>> {
            override fun callback(pair: Pair<Double, Double>?) {
                doRequest(
                    name,
                    pair?.first ?: 0.0,
                    pair?.second ?: 0.0,
                    city,
                    rms
                )
            }
        })
    }

    private fun doRequest(
        name: String,
        lon: Double,
        lat: Double,
        geoName: String,
        roomList: ArrayList<String>
    ) {
        TuyaHomeSdk.getHomeManagerInstance()
            .createHome(name, lon, lat, geoName, roomList, object : ITuyaHomeResultCallback {
                override fun onSuccess(bean: HomeBean) {
                    // The status is set before the bean is stored in Globals, so the stored home
                    // carries it.
                    bean.homeStatus = 2
                    Globals.addHome(bean)
                    createState.postValue(State.SUCCESS)
                }

                override fun onError(code: String?, msg: String?) {
                    // The failed string is formatted with the message first and the code second.
                    error.postValue(UiUtils.getString(R.string.failed, msg, code))
                    createState.postValue(State.FAILED)
                }
            })
    }

    fun pickCity() {
        error.postValue("功能正在努力开发中")
    }
}
