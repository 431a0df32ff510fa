/*
 * Holds one shared NetworkResetDataProvider, created with the companion object, for all callers.
 */
package com.tuya.smart.deviceconfig.base.data

class ResetDataRepo {
    companion object {
        private val mDataProvider: NetworkResetDataProvider = NetworkResetDataProvider()
        fun dataProvider(): NetworkResetDataProvider = mDataProvider
    }
}
