/*
 * Adds nothing of its own; it only passes the SavedStateHandle on to SaveStateViewModel.
 */
package com.telvivio.android.ui.family.manage

import androidx.lifecycle.SavedStateHandle
import com.telvivio.android.base.SaveStateViewModel

class FamilyManageViewModel(handle: SavedStateHandle) : SaveStateViewModel(handle)
