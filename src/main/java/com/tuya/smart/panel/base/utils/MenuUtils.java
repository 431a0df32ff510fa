/*
 * Flattens grouped menu items into one list of MenuBean rows and picks each row's border from its
 * place in its group.
 */
package com.tuya.smart.panel.base.utils;

import com.tuya.smart.panel.base.bean.IMenuBean;
import com.tuya.smart.panel.base.bean.MenuBean;
import com.tuyasmart.stencil.bean.BorderBean;

import java.util.ArrayList;

public class MenuUtils {

    /**
     * Each row gets its source item and that item's switch mode; rows are emitted group by group,
     * in order.
     */
    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeans(ArrayList<ArrayList<IMenuBean>> beanList) {
        ArrayList<MenuBean> arrayList = new ArrayList<>();

        int groupSize = beanList.size();
        for (int i = 0; i < groupSize; i++) {
            ArrayList<IMenuBean> beans = beanList.get(i);
            int innerSize = beans.size();
            for (int j = 0; j < innerSize; j++) {
                IMenuBean bean = beans.get(j);
                MenuBean menuBean = new MenuBean();
                menuBean.setData(bean);
                menuBean.setSwitchMode(bean.getSwitchMode());

                // For groups [[a, b], [c]], a gets thinMiddle (not last in group), b gets middle
                // (last in a group that is not the last), and c, the very last row, gets no border
                // set.
                if (j != innerSize - 1)
                    menuBean.setBorderBean(BorderBean.thinMiddle());
                else if (i != groupSize - 1)
                    menuBean.setBorderBean(BorderBean.middle());

                arrayList.add(menuBean);
            }

        }
        return arrayList;
    }

    /**
     * Treats the flat list as a single group, so every row but the last gets thinMiddle and the
     * last gets none.
     */
    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeen(ArrayList<IMenuBean> beanList) {
        ArrayList<ArrayList<IMenuBean>> groupBeanList = new ArrayList<ArrayList<IMenuBean>>();
        groupBeanList.add(beanList);
        return IMenuBeansChangeToMenuBeans(groupBeanList);
    }
}
