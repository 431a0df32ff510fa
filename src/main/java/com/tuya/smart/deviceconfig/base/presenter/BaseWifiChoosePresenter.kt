/*
 * Connects a Wi-Fi choosing screen to a model. It asks the model for an explanation URL and opens
 * it through the web route with a bottom-to-top transition. It also asks the model for a
 * device-config token and passes success or failure to the view.
 */
package com.tuya.smart.deviceconfig.base.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.contract.BaseWorkWifiChooseContract
import com.tuya.smart.deviceconfig.base.extension.res2String
import com.tuya.smart.deviceconfig.base.model.WorkWifiChooseModel

class BaseWifiChoosePresenter(
    val mContext: Context,
    val mView: BaseWorkWifiChooseContract.View
) : BasePresenter(), BaseWorkWifiChooseContract.Presenter {

    companion object {
        const val ENABLE_LEFT_AREA = "enableLeftArea"
        const val LEFT_MENU_ID = "leftMenuId"
        const val TYPE_KEY = "transition_type"
        const val TYPE_VALUE = "bottom_to_top"
        const val WEB_ROUTE = "tuyaweb"
        const val URI = "Uri"
        const val TITLE = "Title"
    }

    /**
     * Built once on first use and shared by both requests.
     */
    private val mModel: WorkWifiChooseModel by lazy { WorkWifiChooseModel() }

    override fun openExplainPage() {
        mModel.getExplainUrl {
            // A null or empty URL opens nothing, and the view is not told.
            if (!TextUtils.isEmpty(it)) {
                val bundle = Bundle()
                bundle.putString(URI, it)
                bundle.putString(TYPE_KEY, TYPE_VALUE)
                bundle.putString(TITLE, R.string.feedback_faq.res2String(mContext))
                // Stores a string resource id rather than resolved text.
                bundle.putInt(LEFT_MENU_ID, R.string.complete_submit)
                bundle.putBoolean(ENABLE_LEFT_AREA, false)
                mContext.let { ctx ->
                    UrlRouter.execute(UrlRouter.makeBuilder(ctx, WEB_ROUTE, bundle))
                }
            }
        }
    }

    override fun requestToken() {
        // The result reaches the caller only through the view callbacks, never as a return value.
        mModel.getDevConfigToken(
            success = {
                mView.onGetTokenSuccess(it)
            },
            error = {
                mView.onGetTokenFail(it)
            })
    }
}
