/*
 * Extends DeviceChoosePresenter with keyword search, sending CategorySearchManager callbacks on to
 * the search view.
 */
package com.tuya.smart.deviceconfig.search.presenter

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.categorysearch.CategorySearchManager
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView

class NSearchDevicesPresenter(val mSearchDevicesView: ISearchDevicesView) : DeviceChoosePresenter() {

    /**
     * 是否支持搜索设备功能
     */
    fun isSupportSearch() {
        // The boolean from isSupportMultiLang goes straight to the view as the answer to whether
        // search is offered.
        CategorySearchManager.isSupportMultiLang {
            mSearchDevicesView.isSupportSearch(it)
        }
    }

    /**
     * 根据关键字获取设备列表
     */
    fun getDevicesByKeyword(keyword: String, pageNo: Int, pageSize: Int) {
        // The keyword, pageNo and pageSize go to the search unchanged.
        CategorySearchManager.search(keyword, pageNo, pageSize, object : IResultResponse() {
            override fun onSuccess(result: Any?) {

            }

            // The view gets onGetDevicesFailure with no message or code.
            override fun onError(errorMessage: String, errorCode: String) {
                mSearchDevicesView.onGetDevicesFailure()
            }
        })
    }

}
