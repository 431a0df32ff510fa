/*
 * Holds the room name for NewRoomFragment under saved-state key "name", starting empty.
 */
package com.telvivio.android.ui.family.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.telvivio.android.base.SaveStateViewModel

class NewRoomViewModel(handle: SavedStateHandle) : SaveStateViewModel(handle) {

    val roomNameLiveData: MutableLiveData<String> = getLiveData("name", "")

}
