// Stand-in for the vendor's IRoomFilter (not served by any registry): narrows the rooms and items one home page view shows.
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

public interface IRoomFilter {
    List<RoomUIBean> roomFilter(List<RoomUIBean> rooms);

    List<HomeItemUIBean> clientFilter(List<HomeItemUIBean> items);
}
