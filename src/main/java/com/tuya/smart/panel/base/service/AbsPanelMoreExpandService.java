package com.tuya.smart.panel.base.service;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panel.base.bean.IMenuBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base for services that add entries to a device's "more" panel, either returning the entry
 * directly or delivering it later through a callback.
 */
public abstract class AbsPanelMoreExpandService extends MicroService {

    /**
     * 插入菜单
     *
     * @param context    当前上下文
     * @param devId      设备id
     * @param isSelected 当次是否已选择（如删除，则没有选择）
     * @param target     目标设备
     * @param order      排序
     */
    public abstract IMenuBean insertDevMenuItem(Context context, String devId, boolean isSelected, DeviceBean target, float order);

    /**
     * 插件接口调用
     *
     * @param context    当前上下文
     * @param devId      设备id
     * @param isSelected 当次是否已选择（如删除，则没有选择）
     * @param target     目标设备
     * @param order      排序
     * @param callback   回调
     */
    public abstract void insertDevMenuItemAsync(Context context, String devId, boolean isSelected, DeviceBean target, float order, IMenuItemCallback callback);

    /**
     * 点击item操作
     *
     * @param context    当前上下文
     * @param actionType item的action类型
     * @param bean       设备
     * @param value      插入值
     */
    public abstract void devClickItem(Context context, int actionType, DeviceBean bean, boolean value);
}
