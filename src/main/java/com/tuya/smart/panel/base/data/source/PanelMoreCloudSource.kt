/*
 * Builds the "more" menu for a device or a group from the ordered entries of the "deviceDetail"
 * array in the asset configList.json. The constructor loads those entries once and numbers them by
 * position. getMenuList stores the callback and calls loadCloudConfig, which decides whether
 * mDevId names a group or a device. It then drops entries that do not apply and walks the rest in
 * file order, handing each type to an item builder inherited from BasePanelMoreSource. The
 * finished list goes to handleDataList. Plugin entries may add items later and call handleDataList
 * again with the same list.
 */
package com.tuya.smart.panel.base.data.source

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag
import com.tuya.smart.panel.base.service.AbsPanelMoreExpandService
import com.tuya.smart.panel.base.service.IMenuItemCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.uispec.list.bean.IUIItemBean
import java.io.InputStreamReader

open class PanelMoreCloudSource(ctx: Context) : BasePanelMoreSource(ctx) {

    private val TAG = "PanelMoreCloudSource"
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"


    protected var mJsonConfigList: ArrayList<PanelMoreConfigBean>? = arrayListOf()
    protected var callback: ITuyaResultCallback<List<IUIItemBean>>? = null


    /**
     * This block must stay after the property declarations. Kotlin runs initializers in textual
     * order, so moving it up would leave JSON_FILE unset and make mJsonConfigList null, and the
     * ?.add would then silently add nothing.
     */
    init {
        readJsonConfig()
    }

    open fun readJsonConfig() {
        try {
            val open = mContext.assets.open(JSON_FILE)
            val jsonReader = JSONReader(InputStreamReader(open, "utf-8"))
            val jsonObject: JSONObject = JSONObject.parseObject(jsonReader.readString())
            val str = jsonObject.getString(JSON_LOCATION)
            val list = JSON.parseArray(str, PanelMoreConfigBean::class.java)
            // Each entry's order is its index as a float, so three entries get 0.0, 1.0 and 2.0.
            // That value is later passed to every item builder.
            var i = 0.0f
            list.forEach {
                it.order = i
                i++
                mJsonConfigList?.add(it)
            }

        } catch (e: Exception) {
            // A parse failure is only logged. mJsonConfigList then stays empty, so both menu paths
            // produce an empty list.
            e.printStackTrace()
            L.e(TAG, "parse json error")
        }
    }


    /**
     * A group lookup takes priority over a device lookup for the same id. If neither resolves,
     * only an error is logged and an empty list still goes to handleDataList. The pruning below
     * removes entries from mJsonConfigList itself, so it carries over to later loads on this
     * instance.
     */
    protected fun loadCloudConfig() {
        val configList: ArrayList<IMenuBean> = arrayListOf()
        val groupInfo: GroupBean? = getGroupInfo(mDevId)
        val deviceInfo: DeviceBean? = getDeviceInfo(mDevId)
        if (groupInfo != null) {
            removeDevConfig()
            getCloudGroupList(configList, groupInfo)
        } else {
            if (deviceInfo != null) {
                removeGroupConfig()
                getCloudDevList(configList)
            } else {
                L.e(TAG, "devicebean is null")
            }
        }
        handleDataList(configList)
    }


    /**
     * Device menus drop the group-device-management entry. Otherwise it would reach the device
     * path's else branch and could become a web item (if it has a url) or a plugin item (if its
     * type has the "c_" prefix). Entries whose type is null simply don't match.
     */
    private fun removeGroupConfig() {
        mJsonConfigList!!.removeAll(mJsonConfigList!!.filter {
            it.type.equals(PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV)
        })

    }


    /**
     * Group menus drop these device-only entries. Otherwise the group path's else branch would
     * turn any of them that carries a url into a web item.
     */
    private fun removeDevConfig() {
        mJsonConfigList!!.removeAll(mJsonConfigList!!.filter {
            it.type.equals(PanelMoreConfigTag.TAG_DEV_INFO)
            || it.type.equals(PanelMoreConfigTag.TAG_OFFLINE_REMIND)
            || it.type.equals(PanelMoreConfigTag.TAG_SYNC_CONTROL)
            || it.type.equals(PanelMoreConfigTag.TAG_MULTI_CONTROL)
             || it.type.equals(PanelMoreConfigTag.TAG_DEV_LINK)
             || it.type.equals(PanelMoreConfigTag.TAG_OTA)
             || it.type.equals(PanelMoreConfigTag.TAG_GROUP_CREATE)
            || it.type.equals(PanelMoreConfigTag.TAG_NETWORK_CHECK)
        })
    }

    /**
     * The device is looked up again here, so a missing device returns the list unchanged. Shared
     * devices skip the header, scene/automation and device-network-info items; every other known
     * type is built for them as well.
     */
    open fun getCloudDevList(menuBeanList: ArrayList<IMenuBean>): List<IMenuBean>? {
        val mDeviceBean = getDeviceInfo(mDevId)
        if (mDeviceBean == null) {
            return menuBeanList
        }
        mJsonConfigList!!.forEach {
            when (it.type) {
                PanelMoreConfigTag.TAG_HEADER -> {
                    if (!mDeviceBean.isShare) {
                        getBaseInfo(menuBeanList, mDeviceBean.iconUrl, mDeviceBean.name)
                    } else {
                        //分享设备不展示此项
                    }
                }
                PanelMoreConfigTag.TAG_DEV_INFO -> {
                    getDevInfo(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_NETWORK_CHECK -> {
                    getNetworkCheck(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_SCENE_AUTO -> {
                    if (!mDeviceBean.isShare) {
                        getSceneSupport(menuBeanList, mDeviceBean, it.order)
                    }
                }
                PanelMoreConfigTag.TAG_THIRD_CONTROL -> {
                    getSupportThirdControlList(menuBeanList, mDevId, it.order)
                }
                PanelMoreConfigTag.TAG_SUB_DEVICE_MIGRATE -> {
                    isSupportMigration(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_DEVICE_NET_INFO -> {
                    if (!mDeviceBean.isShare) {
                        isSupportDeviceInfo(menuBeanList, mDeviceBean, it.order)
                    }
                }
                PanelMoreConfigTag.TAG_DEV_FROM -> {
                    getDevFrom(menuBeanList, mPanelName, mDeviceBean.isShare, it.order)
                }
                PanelMoreConfigTag.TAG_OFFLINE_REMIND -> {
                    getOfflineSupport(menuBeanList, mDevId, it.order)
                }
                PanelMoreConfigTag.TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_DEV_LINK -> {
                    getDevLink(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_SYNC_CONTROL -> {
                    getDevSync(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_SHARE -> {
                    getDevShare(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_MULTI_CONTROL -> {
                    getMultiControl(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_ADD_TO_DESKTOP -> {
                    addToDeskTop(menuBeanList, mDevId, it.order)
                }
                PanelMoreConfigTag.TAG_OTA -> {
                    getOTA(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_GROUP_CREATE -> {
                    getCreateGroup(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_FEEDBACK -> {
                    getFeedBack(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, it.height, it.order)
                }
                PanelMoreConfigTag.TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, mDeviceBean, it.order)
                }
                PanelMoreConfigTag.TAG_SHOW_CONTROL -> {
                    getControlShow(menuBeanList, mDeviceBean, it.order)
                }
                else -> {
                    // A non-empty url wins over the type. Any unrecognised entry with a url
                    // becomes a web item, and only url-less entries are checked for the plugin
                    // prefix.
                    if(!TextUtils.isEmpty(it.url)){
                        gotoWeb(menuBeanList, it)
                    } else if (!TextUtils.isEmpty(it.type) && it.type.startsWith("c_")) {
                        //插件callback
                        val panelMoreExpandService =
                            MicroContext.findServiceByInterface<Any>(AbsPanelMoreExpandService::class.java.name) as AbsPanelMoreExpandService?

                        panelMoreExpandService?.apply {
                            // The synchronous result is added right away, before loadCloudConfig
                            // hands the list to handleDataList. If no plugin service is
                            // registered, the entry produces nothing.
                            val bean = insertDevMenuItem(mContext, it.type, isAdmin(), mDeviceBean, it.order)
                            bean?.let { menuBeanList.add(bean) }
                            // An async item is appended to the same list that was already handed
                            // on, and handleDataList runs again with the whole list. The consumer
                            // can therefore receive the menu more than once, once per async item.
                            insertDevMenuItemAsync(mContext, it.type, isAdmin(), mDeviceBean, it.order, object : IMenuItemCallback{
                                override fun setMenuItem(bean: IMenuBean?) {
                                    if(bean!=null){
                                        menuBeanList.add(bean)
                                        handleDataList(menuBeanList)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
        return menuBeanList
    }


    /**
     * This mirrors the device path for a group. Shared groups skip the header and scene/automation
     * items. Unrecognised types only become web items when they carry a url; there is no plugin
     * handling here.
     */
    open  fun getCloudGroupList(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean?): List<IMenuBean>? {
        if (mGroupBean == null) {
            L.e(TAG, "getCloudGroupList mGroupBean is null")
            return menuBeanList
        }
        mJsonConfigList!!.forEach {
            when (it.type) {
                PanelMoreConfigTag.TAG_HEADER -> {
                    if (!mGroupBean.isShare) {
                        getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
                    }
                }
                PanelMoreConfigTag.TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, it.height, it.order)
                }
                PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV -> {
                    getGroupDeviceManage(menuBeanList, mGroupBean, it.order)
                }
                PanelMoreConfigTag.TAG_SCENE_AUTO -> {
                    if (!mGroupBean.isShare) {
                        getGroupSceneAuto(menuBeanList,it.order)
                    }
                }
                PanelMoreConfigTag.TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, it.order)
                }
                PanelMoreConfigTag.TAG_FEEDBACK -> {
                    // groups have no feedback entry
                }
                PanelMoreConfigTag.TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, mGroupBean, it.order)
                }
                PanelMoreConfigTag.TAG_SHARE -> {
                    getGroupShare(menuBeanList, mGroupBean, it.order)
                }
                PanelMoreConfigTag.TAG_DEV_FROM -> {
                    getDevFrom(menuBeanList, mPanelName, mGroupBean.isShare, it.order)
                }
                else -> {
                    if(!TextUtils.isEmpty(it.url)){
                        gotoWeb(menuBeanList, it)
                    }
                }
            }
        }
        return menuBeanList
    }

    /**
     * The callback is stored before loading because callbackData reads this field. Each call
     * replaces it, and the config list pruned by earlier loads is reused.
     */
    override fun getMenuList(callback: ITuyaResultCallback<List<IUIItemBean>>?) {
        this.callback = callback
        loadCloudConfig()
    }

    /**
     * With a null callback, the data is dropped without notice.
     */
    override fun callbackData(data: List<IUIItemBean>) {
        callback?.onSuccess(data)
    }
}
