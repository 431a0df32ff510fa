/*
 * Chooses which menu source builds a device's detail menu. The asset file configList.json is
 * parsed, and if its "deviceDetail" array has at least one entry and enableJsonConfig is true,
 * PanelMoreCloudSource is used; otherwise PanelMoreLocalSource is used. getMenuList must set
 * mContext before readJsonConfig runs. It then passes the device id, panel name and position to
 * the chosen source and forwards the callback to it.
 */
package com.tuya.smart.panel.base.data

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean
import com.tuya.smart.panel.base.data.source.IPanelMoreSource
import com.tuya.smart.panel.base.data.source.PanelMoreCloudSource
import com.tuya.smart.panel.base.data.source.PanelMoreLocalSource
import com.tuya.smart.uispec.list.bean.IUIItemBean
import java.io.InputStreamReader

open class PanelMoreRepositoryImpl : IPanelMoreRepository {

    protected var mJsonConfigList: List<PanelMoreConfigBean>? = null

    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"

    protected lateinit var iPanelMoreSource: IPanelMoreSource

    protected lateinit var mContext: Context

    protected var enableJsonConfig = true

    override fun getMenuList(
        ctx: Context,
        devId: String,
        panelName: String?,
        panelPosition: String?,
        callback: ITuyaResultCallback<List<IUIItemBean>>?
    ) {
        // This must come first: readJsonConfig reads assets through the lateinit mContext, which
        // would throw if it were still unset.
        mContext = ctx

        // readJsonConfig is evaluated before enableJsonConfig, so the asset is parsed on every
        // call even when the JSON config is disabled.
        iPanelMoreSource =
            if (readJsonConfig() && enableJsonConfig) {
                PanelMoreCloudSource(ctx)
            } else {
                PanelMoreLocalSource(ctx)
            }

        // The chosen source builds its menu from this base data, so it is set before the menu is
        // requested.
        iPanelMoreSource.setBaseData(devId, panelName,panelPosition)
        iPanelMoreSource.getMenuList(callback)
    }

    /**
     * Returns true only when the asset opens, parses, and yields a non-empty list. Any exception
     * while opening or parsing is swallowed and yields false, which selects the local source.
     */
    open fun readJsonConfig(): Boolean {
        return try {
            val open = mContext.assets.open(JSON_FILE)
            val jsonReader = JSONReader(InputStreamReader(open, "utf-8"))
            val jsonObject: JSONObject = JSONObject.parseObject(jsonReader.readString())
            val str = jsonObject.getString(JSON_LOCATION)
            val list = JSON.parseArray(str, PanelMoreConfigBean::class.java)
            list.size > 0
        } catch (e: Exception) {
            false
        }
    }
}
