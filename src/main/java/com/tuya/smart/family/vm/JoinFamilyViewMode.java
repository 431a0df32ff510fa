/*
 * Exposes a one-shot event for the result of joining a family by code. onJoinFamilyByCode passes
 * the context, the code and that event to the repository, so any result the repository posts
 * reaches observers registered through getAddFamilyObserver.
 */
package com.tuya.smart.family.vm;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.family.bean.JoinFamilyResultBean;
import com.tuya.smart.family.repository.JoinFamlyRepository;
import com.tuya.smart.family.vmlib.BaseViewModel;
import com.tuya.smart.family.vmlib.SingleLiveEvent;

public class JoinFamilyViewMode extends BaseViewModel {

    SingleLiveEvent<JoinFamilyResultBean> mAddFamilyResultObserver = new SingleLiveEvent<>();

    JoinFamlyRepository mRepo  = new JoinFamlyRepository();

    public JoinFamilyViewMode(Application application) {
        super(application);
    }

    public SingleLiveEvent<JoinFamilyResultBean> getAddFamilyObserver() {
        return mAddFamilyResultObserver;
    }

    public void onJoinFamilyByCode(Context context,String code){
        mRepo.addFamilyByCode(context,code,mAddFamilyResultObserver);
    }



}
