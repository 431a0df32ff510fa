/*
 * Holds the five views of one scene card, looked up once per holder so that SceneAdapter's binding
 * does not search the layout again.
 */
package com.telvivio.android.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R

class SceneHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivEdit: ImageView = itemView.findViewById(R.id.ivEdit)
    val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    val tvName: TextView = itemView.findViewById(R.id.tvName)
    val tvRoom: TextView = itemView.findViewById(R.id.tvRoom)
    val tvCount: TextView = itemView.findViewById(R.id.tvCount)
}
