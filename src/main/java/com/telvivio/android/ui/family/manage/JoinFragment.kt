/*
 * Shows the family join requests screen using only the view BaseFragment creates, adding no
 * behavior of its own.
 */
package com.telvivio.android.ui.family.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvivio.android.base.BaseFragment

//family join requests
class JoinFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)

    }

}
