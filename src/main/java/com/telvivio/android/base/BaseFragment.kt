/*
 * Fragment base class that logs each lifecycle callback at verbose level under the FragmentLife
 * tag, naming the concrete subclass, so the order of the attach, create, view, start, resume and
 * teardown steps can be followed in the log.
 */
package com.telvivio.android.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils

/**
 * Every override calls super before logging, so a line appears only after the framework step has
 * returned without throwing.
 */
abstract class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onDestroy")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onResume")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onAttach")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onDetach")
    }

    /**
     * The view can be destroyed while the fragment instance lives on, so this line may appear
     * several times between one onCreate and onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onStart")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.vTag("FragmentLife", "${this::class.java.simpleName} onViewCreated")
    }
}
