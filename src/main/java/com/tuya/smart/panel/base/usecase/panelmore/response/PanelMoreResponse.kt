/*
 * Wraps the list of UI item beans that a use case returns.
 */
package com.tuya.smart.panel.base.usecase.panelmore.response

import com.tuya.smart.arch.clean.UseCase
import com.tuya.smart.uispec.list.bean.IUIItemBean

class PanelMoreResponse(
    var data: List<IUIItemBean>
) : UseCase.ResponseValue
