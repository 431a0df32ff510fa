/*
 * Holder exposing the inflated item binding so the adapter can set views directly.
 */
package com.telvivio.android.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.databinding.ItemDeviceGridBinding

class DeviceGridHolder(val binding: ItemDeviceGridBinding) : RecyclerView.ViewHolder(binding.root)
