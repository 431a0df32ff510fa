/*
 * Drives a screen shown when the user has no family: on construction it asks the model for pending
 * family invitations and registers for event-bus and family-change callbacks. Model results come
 * back through a SafeHandler built with this presenter as its callback, and handleMessage stores
 * the invitation list, shows an invitation, or reports create success or failure to the view.
 * Invitations are shown one at a time, with currentInvitation as a cursor that
 * showInvitationDialog(true) advances. A page-close event, a family-join event or a family shift
 * each finish the hosting activity, and onDestroy undoes both registrations.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.event.FamilyJoinEvent;
import com.tuya.smart.family.event.FamilyJoinEventModel;
import com.tuya.smart.family.model.INoFamilyModel;
import com.tuya.smart.family.model.impl.NoFamilyModel;
import com.tuya.smart.family.view.INoFamilyView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import java.util.Collections;
import java.util.List;

public class NoFamilyPresenter extends BasePresenter implements PageCloseEvent, OnFamilyChangeObserver, FamilyJoinEvent, Handler.Callback {
    public static final String TAG = "NoFamilyPresenter";
    private INoFamilyView mNoFamilyView;
    private INoFamilyModel mNoFamilyModel;
    /**
     * Set only by the 1000 message, so it stays null until the model answers and
     * showInvitationDialog returns early before then.
     */
    private List<FamilyBean> waitingFamilyList;
    private Activity mContext;
    /**
     * Index into waitingFamilyList of the invitation being shown; it starts at 0 and is only ever
     * incremented.
     */
    private int currentInvitation;
    private AbsFamilyService absFamilyService;

    public NoFamilyPresenter(Activity context, INoFamilyView noFamilyView) {
        L.i(TAG, "NoFamilyPresenter on create");
        mContext = context;
        mNoFamilyView = noFamilyView;
        // Registering before the model call lets close and join events reach this presenter from
        // the start; onDestroy must unregister so the bus drops the reference.
        TuyaSdk.getEventBus().register(this);
        // The handler is given this presenter as its callback, so whatever the model posts to it
        // ends up in handleMessage below.
        mNoFamilyModel = new NoFamilyModel(mContext, new SafeHandler(this));
        mNoFamilyModel.getWaitingFamily();

        absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // After this, onFamilyShift fires when the family changes; onDestroy unregisters only if
        // the service lookup returned non-null.
        absFamilyService.registerFamilyShiftObserver(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1000 carries the invitation list, 1001 the created family and 1002 the create error; any
        // other code is ignored.
        switch (msg.what) {
            case 1000:
                waitingFamilyList = (List<FamilyBean>) ((Result) msg.obj).obj;
                // Passing false leaves the cursor unchanged, so the first load shows index 0.
                showInvitationDialog(false);
                break;
            case 1001:
                FamilyBean createFamilyBean = (FamilyBean) ((Result) msg.obj).obj;
                mNoFamilyView.createSuc(createFamilyBean);
                break;
            case 1002:
                Result result = (Result) msg.obj;
                String error = result.error;
                String errorCode = result.errorCode;
                mNoFamilyView.createFail(error, errorCode);
                break;
        }
        return false;
    }

    /**
     * With two invitations, calls with false, true, true show index 0, then index 1, then nothing,
     * because the cursor reaches 2, which equals the list size.
     */
    public void showInvitationDialog(boolean isContinue) {
        if (isContinue) {
            // The cursor moves before the checks, so it keeps advancing even when nothing is left
            // to show.
            currentInvitation++;
        }

        L.d(TAG, "showInvitationDialog isContinue=" + isContinue + " currentIndex=" + currentInvitation);
        if (waitingFamilyList == null || waitingFamilyList.isEmpty()) {
            L.w(TAG, "showInvitationDialog waitingFamilyList is empty");
            return;
        }
        if (currentInvitation >= waitingFamilyList.size()) {
            L.w(TAG, "showInvitationDialog currentIndex > invitationSize so done");
            return;
        }
        FamilyBean familyBean = waitingFamilyList.get(currentInvitation);
        if (null != mNoFamilyView) {
            mNoFamilyView.showInvitationDialog(familyBean);
        }
    }

    /**
     * Asks the model to create a family named by the default-home string resource, passing zeros,
     * null and an empty list for the remaining arguments.
     */
    public void createDefaultFamily() {
        mNoFamilyModel.createFamily(mContext.getString(R.string.ty_home_default_home_name),
                0, 0, null, Collections.<String>emptyList());
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        L.d(TAG, "NoFamilyPresenter  PageCloseEventModel finish..");
        mContext.finish();
    }

    @Override
    public void onEvent(FamilyJoinEventModel model) {
        L.d(TAG, "NoFamilyPresenter  FamilyJoinEventModel finish..");
        if (mContext != null) {
            mContext.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both registrations stops the bus and the family service from calling back into
        // a destroyed presenter and finishing its activity.
        TuyaSdk.getEventBus().unregister(this);
        if (absFamilyService != null) {
            absFamilyService.unRegisterFamilyShiftObserver(this);
        }
    }

    @Override
    public void onFamilyShift(long newFamilyId, String newFamilyName) {
        L.d(TAG, "NoFamilyPresenter  onFamilyShift finish.." + newFamilyId + "--" + newFamilyName);
        mContext.finish();
    }
}
