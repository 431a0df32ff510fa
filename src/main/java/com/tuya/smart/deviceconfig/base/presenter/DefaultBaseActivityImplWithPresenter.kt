/*
 * Base activity that may hold a presenter and calls its onDestroy after the activity's own
 * teardown. Subclasses assign mPresenter.
 */
package com.tuya.smart.deviceconfig.base.presenter

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.DefaultBaseActivityImpl

abstract class DefaultBaseActivityImplWithPresenter<T : BasePresenter> : DefaultBaseActivityImpl() {

  protected var mPresenter: T? = null

  override fun onDestroy() {
    super.onDestroy()
    mPresenter?.onDestroy()
  }
}
