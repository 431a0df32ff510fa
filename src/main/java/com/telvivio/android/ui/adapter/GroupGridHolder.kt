/*
 * Looks up the six child views of a group grid row once for each holder. Every lookup is forced
 * non-null, so a row layout missing any of these ids throws as soon as the holder is built.
 */
package com.telvivio.android.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvivio.android.R

class GroupGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
    val tvCount = itemView.findViewById<TextView>(R.id.tvCount)!!
    val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)!!
    val ivEdit = itemView.findViewById<ImageView>(R.id.ivEdit)!!
    val tvRoom = itemView.findViewById<TextView>(R.id.tvRoom)!!
    val ivSwitch = itemView.findViewById<ImageView>(R.id.ivSwitch)!!
}
