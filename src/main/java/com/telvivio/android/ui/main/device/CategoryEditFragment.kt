/*
 * Inflates nothing of its own and defers view creation entirely to BaseFragment.
 */
package com.telvivio.android.ui.main.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvivio.android.base.BaseFragment

class CategoryEditFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
