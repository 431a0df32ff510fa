/*
 * Declares the contract for the home-page device list repository. It covers requesting family,
 * device, warning and cached data; switching family and display style; reporting the member role
 * and Bluetooth state; and exposing the built home item and room UI lists. It also holds two
 * negative mock room ids and the message codes 9091 to 9098 for data updates, request failure,
 * Bluetooth permission waits, configuration results and scan start.
 */
package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

/**
 * Every constant below is implicitly public, static and final, as in any Java interface, so every
 * implementation and caller shares the same message codes and mock room ids.
 */
public interface IDeviceListRepo {

    /**
     * 请求所有数据的主方法
     */
    void requestData();

    /**
     * 请求所有家庭
     */
    void requestAvailableFamilies();

    /**
     * 获取缓存数据
     */
    void getLocalDeviceList();

    /**
     * 权限判断，是否是家庭管理员
     */
    boolean isInCurrentFamilyAdmin();


    /**
     * 获取报警信息
     */
    void requestWarnData();


    /**
     * 强制计算缓存，并且更新UI
     */
    void updateCacheData();

    /**
     * 获取查看详情时需要的设备bean
     */
    Object getClickData(HomeItemUIBean model);

    /**
     * 一次性请求家庭所有数据
     */
    void requestDataFirstLoad();

    void shiftFamily(long familyId);

    long getCurrentCacheFamilyId();

    void shiftStyle();

    Style getCurrentStyle();

    int getCurrentFamilyRole();

    /**
     * 获取本次数据版本前的消耗时间
     */
    long costAUpdateRequest(long version);

    void updateShownData(List<HomeItemUIBean> homeItemUIBeans, HomeItemUIBean itemUIBean, boolean isRemove);

    void updateBLEStatus(boolean isOpen, boolean isPermission);

    List<HomeItemUIBean> getHomeUIBeanList();

    List<RoomUIBean> getRoomUIBeanList();

    boolean isBLEPermissionAllowed();

    boolean isBLEEnable();

    /**
     * Mock数据的id，比如所有设备
     */
    int ID_ALL_DEVICE_MOCK_ROOM = -1;

    /**
     * Mock在房间内展示的所有设备
     */
    int ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM = -2;

    /**
     * 成功创建首页数据的bean
     */
    int MSG_DATA_UPDATE = 9091;

    /**
     * 等待权限的消息
     */
    int MSG_REQUEST_BLE_PERMISSION = 9092;

    /**
     * 首页数据请求失败
     */
    int MSG_DATA_REQUEST_FAIL = 9093;

    /**
     * 显示HomeFuncManager的消息状态
     */
    int MSG_SHOW_HOME_FUNC_MANAGER = 9094;

    /**
     * 展示三方页面详情的消息
     */
    int MSG_SHOW_DASHBOARD = 9095;

    /**
     * 配网失败的消息
     */
    int MSG_CONFIG_FAILED = 9096;

    /**
     * 配网成功的消息
     */
    int MSG_CONFIG_SUCCESS = 9097;

    /**
     * 开始扫描的消息
     */
    int MSG_START_BLE_SCAN = 9098;

}
