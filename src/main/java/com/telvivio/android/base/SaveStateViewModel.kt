/*
 * ViewModel helpers that read values from a SavedStateHandle, storing a default under a key the
 * first time it is asked for.
 */
package com.telvivio.android.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

open class SaveStateViewModel(val handle: SavedStateHandle) : ViewModel() {

    protected fun <T> getValue(key: String, def: T): T {
        // 没有设置过的时候先设置进去
        if (!handle.contains(key)) {
            handle.set(key, def)
        }
        return handle.get(key) ?: def
    }

    /**
     * Seeding the key first makes the returned LiveData start with def instead of having no value.
     */
    protected fun <T> getLiveData(key: String, def: T): MutableLiveData<T> {
        if (!handle.contains(key)) {
            handle.set(key, def)
        }
        return handle.getLiveData(key)
    }
}
