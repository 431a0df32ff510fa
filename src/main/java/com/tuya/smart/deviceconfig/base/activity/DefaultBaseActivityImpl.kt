/*
 * Fixes the setup order every subclass screen gets in onCreate. initBeforeLayout runs before
 * setContentView(getLayoutId()). The presenter, toolbar, title, data, view and event hooks then
 * follow in that order. Subclasses override only the hooks they need. The page name defaults to
 * the runtime class's simple name.
 */
package com.tuya.smart.deviceconfig.base.activity

import android.os.Bundle
import com.tuyasmart.stencil.base.activity.BaseActivity

abstract class DefaultBaseActivityImpl : BaseActivity() {

    override fun getPageName(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeLayout()
        // Hooks called after this line can look up views from the inflated layout.
        setContentView(getLayoutId())
        initPresenter()
        initToolbar()
        initTitle()
        initData()
        initView()
        initEvent()
    }

    /**
     * 获取布局 ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 涉及到 [setContentView] 之前的工作在此完成
     */
    protected open fun initBeforeLayout() {
    }

    protected open fun initPresenter() {
    }

    protected open fun initTitle() {
    }

    protected open fun initData() {
    }

    protected open fun initView() {
    }

    protected open fun initEvent() {
    }

}
