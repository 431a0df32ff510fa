/*
 * Event payload for the SDK event bus. It carries a type code that receivers compare against (both
 * presenters use 1003) and the device list to display.
 */
package com.tuya.smart.dashboard.model;

import com.tuya.smart.dashboard.bean.DashBoardBean;

import java.util.ArrayList;

public class UpdateModel {

    private int mType;
    private ArrayList<DashBoardBean> beans;

    /**
     * Stores the given list reference as is; poster and receivers share the same list.
     */
    public UpdateModel(int type, ArrayList<DashBoardBean> beans) {
        this.mType = type;
        this.beans = beans;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int nType) {
        this.mType = nType;
    }

    public ArrayList<DashBoardBean> getBeans() {
        return beans;
    }

    public void setBeans(ArrayList<DashBoardBean> beans) {
        this.beans = beans;
    }
}
