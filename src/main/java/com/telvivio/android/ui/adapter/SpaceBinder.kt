/*
 * Supplies a fixed-height blank row for a multitype list: each holder is a full-width Space as
 * high as the title_content_space dimension, and binding does nothing because the Int item is
 * never read.
 */
package com.telvivio.android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import com.drakeet.multitype.ItemViewBinder
import com.telvivio.android.R

class SpaceBinder :ItemViewBinder<Int, SpaceHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        SpaceHolder(Space(parent.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.context.resources.getDimensionPixelSize(
                        R.dimen.title_content_space
                    )
                )
        })

    override fun onBindViewHolder(holder: SpaceHolder, item: Int) {
    }

}
