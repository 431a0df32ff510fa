/*
 * Turns the user's failure-feedback form into a FeedbackParam, sends it through FeedbackManager
 * and reports the outcome to the view. The view only learns whether the call succeeded; the result
 * string and the error message and code are not passed on.
 */
package com.tuya.smart.deviceconfig.result.presenter

import com.tuya.smart.activator.feedback.api.FeedbackManager
import com.tuya.smart.activator.feedback.api.bean.FeedbackParam
import com.tuya.smart.activator.feedback.api.call.ResultCall
import com.tuya.smart.deviceconfig.result.iview.IFeedbackView

class NFeedbackPresenter(val mConfigFailureView: IFeedbackView) {

    fun feedback(
        configWay: Int?,
        failureType: String?,
        checkContentArray: MutableList<String>?,
        checkItem: MutableList<Boolean>?,
        inputContent: String?
    ) {
        // All five inputs are nullable and go to the builder as they are, so unfilled form fields
        // reach it as null.
        val param = FeedbackParam.Builder().apply {
            setConfigWay(configWay)
            setFailureType(failureType)
            setCheckContentArray(checkContentArray)
            setCheckItems(checkItem)
            setInputContent(inputContent)
        }.build()
        FeedbackManager.feedback(param, object : ResultCall<String>() {
            override fun onSuccess(result: String) {
                mConfigFailureView.onFeedbackSuccess()
            }

            // Both errorMessage and errorCode are dropped here.
            override fun onError(errorMessage: String, errorCode: String) {
                mConfigFailureView.onFeedbackFailure()
            }

        })
    }

}
