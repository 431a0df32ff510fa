/*
 * Shows a text asset named by the path argument under a title from the title argument, with a back
 * button that pops the navigation stack.
 */
package com.telvivio.android.ui

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.Navigation

import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread

/**
 * 查看文本
 */
class ViewTextFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_view_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments; missing keys fall back to the
        // given defaults.
        val path = requireArguments().getString("path", "用户协议.txt")

        view.findViewById<View>(com.chaoxiang.custom.android.R.id.ivBack).setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
        view.findViewById<TextView>(R.id.tvTitle).text = requireArguments().getString("title", "用户协议")
        // Reads the asset off the main thread, then sets tvText on the UI thread. use closes the
        // stream even if reading fails.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            view.context.assets.open(path).use {
                val text = it.bufferedReader().readText()
                runOnUiThread { view.findViewById<TextView>(R.id.tvText).text = text }
            }
        }
    }

}
