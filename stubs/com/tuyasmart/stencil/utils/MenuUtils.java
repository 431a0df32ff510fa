// Stand-in for the vendor stencil's MenuUtils (not served by any registry): menu entries (in groups) as list rows.
package com.tuyasmart.stencil.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public class MenuUtils {

    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeans(ArrayList<ArrayList<IMenuBean>> groups) {
        ArrayList<MenuBean> rows = new ArrayList<>();
        for (ArrayList<IMenuBean> group : groups) {
            for (IMenuBean bean : group) {
                MenuBean row = new MenuBean();
                row.setData(bean);
                row.setTitle(bean.getTitle());
                row.setSubTitle(bean.getSubTitle());
                row.setTag(bean.getTag());
                rows.add(row);
            }
        }
        return rows;
    }

    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeen(ArrayList<IMenuBean> beans) {
        ArrayList<ArrayList<IMenuBean>> groups = new ArrayList<>();
        groups.add(beans);
        return IMenuBeansChangeToMenuBeans(groups);
    }
}
