/*
 * Loads the user's homes from the home SDK and turns each into a FamilyItem, marked chosen when it
 * matches the family service's current home, all kept in one list. Results reach the presenter as
 * handler messages: 10102 after a load and 10101 after a selection change. familyChoose updates
 * the chosen flags and asks the family service to switch the current family.
 */
package com.tuya.smart.familylist.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.item.FamilyItem;
import com.tuya.smart.familylist.api.item.IHomeFuncItem;
import com.tuya.smart.familylist.api.model.IHomeFuncModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeFuncModel extends BaseModel implements IHomeFuncModel {

    private List<IHomeFuncItem> mDataList = new ArrayList<>();
    private AbsFamilyService mAbsFamilyService;

    public HomeFuncModel(Context context, SafeHandler handler) {
        super(context, handler);
        // The service may be absent; each use checks it for null.
        mAbsFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    @Override
    public void requestHomeFuncData() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeanList) {
                updateHomeBeanList(homeBeanList);
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
    }

    @Override
    public List<IHomeFuncItem> getShowItems() {
        // Returns the list itself, which updateHomeBeanList refills in place, so a held reference
        // sees later loads.
        return mDataList;
    }

    @Override
    public boolean familyChoose(IHomeFuncItem familyItem) {
        // Matches by equals. With items A (chosen) and B, choosing B unchooses A, chooses B,
        // switches the service to B and returns true. Choosing A instead hits the break at A,
        // leaves every item as it is and returns false.
        boolean changed = false;
        for (IHomeFuncItem item : mDataList) {
            if (familyItem.equals(item)) {
                // The matched item is cast to FamilyItem without a type check.
                FamilyItem temp = (FamilyItem) item;
                if (temp.isChoosed()) {
                    break;
                }
                temp.setChoosed(true);
                if (mAbsFamilyService != null) {
                    mAbsFamilyService.shiftCurrentFamily(
                            temp.getId(), temp.getTitle()
                    );
                }
                changed = true;
            } else if (item instanceof FamilyItem) {
                FamilyItem temp = (FamilyItem) item;
                temp.setChoosed(false);
            }
        }
        if (changed) {
            // selection changed
            mHandler.sendEmptyMessage(10101);
        }
        return changed;
    }

    private void updateHomeBeanList(List<HomeBean> homeBeanList) {
        List<IHomeFuncItem> temp = new ArrayList<>();
        // Without the service this stays 0, so no home is marked chosen unless its id is 0.
        long currentHomeId = 0;
        if (mAbsFamilyService != null) {
            currentHomeId = mAbsFamilyService.getCurrentHomeId();
        }
        for (HomeBean homeBean : homeBeanList) {
            FamilyItem homeFuncItem = new FamilyItem();
            homeFuncItem.setTitle(homeBean.getName());
            homeFuncItem.setId(homeBean.getHomeId());
            homeFuncItem.setDealStatus(homeBean.getHomeStatus());
            homeFuncItem.setInviteName(homeBean.getInviteName());
            if (currentHomeId == homeBean.getHomeId()) {
                homeFuncItem.setChoosed(true);
            } else {
                homeFuncItem.setChoosed(false);
            }
            temp.add(homeFuncItem);
        }
        // The new items are built first and only then swapped in, so the list shared through
        // getShowItems keeps its old content until the whole new list is ready.
        mDataList.clear();
        mDataList.addAll(temp);
        // home list loaded
        mHandler.sendEmptyMessage(10102);
    }

    @Override
    public void onDestroy() {
    }
}
