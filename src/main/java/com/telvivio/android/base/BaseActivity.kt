/*
 * Wraps the layout inflater's existing Factory2 right after framework setup, so inflated
 * ImageViews can be tinted from a tintColor layout attribute, then styles the status bar through
 * KtUtils. Each touch-down that lands outside a focused EditText hides the soft keyboard before
 * the event is dispatched normally. backTo asks the application to return to an activity and
 * starts a new one when it cannot.
 */
package com.telvivio.android.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.IBinder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.MoerdApp
import com.telvivio.android.R
import com.telvivio.android.util.KtUtils

open class BaseActivity : AppCompatActivity() {
    val logTag: String
        get() = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate, because the wrapper needs the Factory2 already on the
        // inflater; the !! below throws if none is set.
        installMyFactory()
        KtUtils.setupStatusBar(window)
    }

    private fun installMyFactory() {
        val inflater = super.getLayoutInflater()
        val factory2 = inflater.factory2
        val factory = MyFactory2(factory2!!)
        try {
            // setFactory2 throws once a factory has been set, so the mFactorySet flag is cleared
            // by reflection first; if that fails, the stack trace is printed and the set is still
            // tried.
            val fSetField = LayoutInflater::class.java.getDeclaredField("mFactorySet")
            fSetField.isAccessible = true
            fSetField.set(inflater, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            inflater.factory2 = factory
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when setFactory2 still refuses: writes the wrapper straight into both
            // factory fields.
            try {
                val fField = LayoutInflater::class.java.getDeclaredField("mFactory")
                fField.isAccessible = true
                fField.set(inflater, factory)
                val f2Field = LayoutInflater::class.java.getDeclaredField("mFactory2")
                f2Field.isAccessible = true
                f2Field.set(inflater, factory)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Delegates view creation to the wrapped factory and only adjusts the result, so a null from
     * that factory stays null.
     */
    private class MyFactory2(val factory2: LayoutInflater.Factory2) : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            val view = factory2.onCreateView(parent, name, context, attrs)
            checkImageView(view, attrs, context)
            return view
        }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            val view = factory2.onCreateView(name, context, attrs)
            checkImageView(view, attrs, context)
            return view
        }

        private fun checkImageView(view: View?, attrs: AttributeSet, context: Context) {
            if (view is ImageView) {
                val attrsStr = mutableListOf<String>()
                for (i in 0 until attrs.attributeCount) {
                    attrsStr.add(attrs.getAttributeName(i))
                }
                LogUtils.v(Throwable().getLocalizedMessage(), attrsStr)
                // Only ImageViews whose app-namespace tintColor attribute is true are tinted; a
                // missing attribute counts as false.
                if (attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "tintColor", false)) {
                    val color = context.resources.getColor(R.color.m_highlight_color)
                    val firstDrawable = view.drawable

                    // A stateful drawable gets two entries that are checked in order: selected
                    // uses the highlight color, and the empty state set catches every other state
                    // with the normal icon color.
                    if (firstDrawable != null && firstDrawable.isStateful) {
                        view.imageTintList = ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_selected),
                                intArrayOf()
                            ),
                            intArrayOf(color, context.resources.getColor(R.color.m_normal_icon_color))
                        )
                    } else {
                        // A drawable that is not stateful, or is absent, gets one catch-all entry,
                        // which tints it with the highlight color in every state.
                        view.imageTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
                    }
                }
            }
        }
    }

    /**
     * 返回到指定的 Activity，不存在时启动它
     */
    fun backTo(clazz: Class<out Activity>) {
        // Starts a new instance only when the application's backTo reports false.
        if (!(application as MoerdApp).backTo(clazz)) {
            startActivity(Intent(this.applicationContext, clazz))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only down events are checked; every event still goes on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 是否需要隐藏键盘
    private fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
        // Bounds are in window coordinates and strict, so a touch exactly on an edge counts as
        // outside. Example: left 100 and width 200 give right 300; x 150 keeps the keyboard, and x
        // 300 hides it. Focus on anything other than an EditText yields false.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private fun hideSoftInput(token: IBinder?) {
        // A null token does nothing.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
