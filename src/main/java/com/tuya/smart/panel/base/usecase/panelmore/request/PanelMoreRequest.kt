/*
 * Carries the context, device id and optional panel name and position into a use case.
 */
package com.tuya.smart.panel.base.usecase.panelmore.request

import android.content.Context

import com.tuya.smart.arch.clean.UseCase

class PanelMoreRequest(
    var ctx: Context,
    var devId: String,
    var panelName: String?,
    var panelPosition: String?
) : UseCase.RequestValues
