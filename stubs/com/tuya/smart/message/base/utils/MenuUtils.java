// Stand-in for the vendor's MenuUtils (not served by any registry): turns grouped menu items into the flat menu rows a list shows.
package com.tuya.smart.message.base.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils {
    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<List<IMenuBean>> groups) {
        List<MenuBean> menus = new ArrayList<>();
        for (List<IMenuBean> group : groups) {
            for (IMenuBean item : group) {
                MenuBean menu = new MenuBean();
                menu.setData(item);
                menus.add(menu);
            }
        }
        return menus;
    }
}
