/*
 * Bare holder for the blank rows that SpaceBinder creates.
 */
package com.telvivio.android.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
