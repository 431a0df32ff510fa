/*
 * Drives the gateway scan screen. A model is asked for gateways, and its messages lead to fetching
 * each gateway's details. Once details exist, the gateway list screen opens and the found gateways
 * are broadcast. A 90-second timer bounds the wait: when it fires the user may retry, which rearms
 * the timer, or cancel, which closes the screen. The model's searcher is stopped in onDestroy and
 * when the timer finds the view no longer running.
 */
package com.tuya.smart.deviceconfig.wired.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.deviceconfig.wired.eventbus.GatewayDiscoverEventSender;
import com.tuya.smart.deviceconfig.wired.model.DeviceTypeGWModel;
import com.tuya.smart.deviceconfig.wired.model.interfaces.IDeviceTypeGWModel;
import com.tuya.smart.deviceconfig.wired.view.IScanGateway;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanGatewayPresenter extends BasePresenter {
    private Context mContext;
    private ITyLocalNetworkSearchManager mLocalSearcher;
    private IScanGateway mView;
    private List<GwInfoBean> list = new ArrayList<>();
    private IDeviceTypeGWModel mModel;

    public ScanGatewayPresenter(Context context, IScanGateway view) {
        super(context);
        this.mContext = context;
        this.mView = view;

        // The request starts inside the constructor, so replies may arrive as soon as the
        // presenter exists.
        mModel = new DeviceTypeGWModel(mContext, mHandler);
        mModel.requestGatewayDevList();

        startTimer();
    }

    private void startScan() {
        mLocalSearcher = TyDeviceActivator.INSTANCE.newTyLocalNetworkSearchManager();
        mLocalSearcher.startSearch(new IDataResponse<SearchDeviceInfoBean>() {
            @Override
            public void onResponse(SearchDeviceInfoBean searchDeviceInfoBean) {
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast happens before the switch, so every message reaching here is expected to carry
        // a Result in obj.
        Result result = (Result) msg.obj;
        switch (msg.what){
            // 103 carries an HgwBean whose details are then requested. 107 and 108 both run
            // deviceFound.
            case 103:
                mModel.requestGwInfo((HgwBean) result.getObj());
                break;
            case 104:
                mView.showToast(result.getError());
                break;
            case 107:
            case 108:
                deviceFound();
                break;
        }

        return super.handleMessage(msg);
    }

    private void startTimer() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 90000 ms (90 s), getRunningState decides the outcome: true offers a retry
                // dialog, false stops the searcher and finishes the screen.
                if(mView.getRunningState()) {
                    showDialog();
                } else {
                    destroySearcher();
                    mView.finishActivity();
                }
            }
        }, 90000);
    }

    private void showDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,mContext.getString( R.string.ty_mesh_ble_discover_noconnect),
                null,mContext.getString( R.string.ty_add_device_again), mContext.getString( R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        startTimer();
                    }

                    @Override
                    public void onCancelClick() {
                        mView.finishActivity();
                    }
                });
    }

    private void deviceFound() {
        list = mModel.getGwInfoList();
        // An empty list does nothing, so there is no navigation and no event until the model has
        // gateway info.
        if(list.size() > 0) {
            if (mView.getRunningState()) {
                // Navigation waits 1 s and the broadcast waits 1.5 s, so the list screen starts
                // before the event is sent. The event reads the list field only when it fires, so
                // if a newer list is assigned in between, the newer one is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoConfigActivity();
                    }
                },1000);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GatewayDiscoverEventSender.onDiscoverZigbeeGW(list);
                }
            },1500);

        }
    }

    private void gotoConfigActivity() {
        Intent intent = new Intent(mContext, GatewayListActivity.class);
        // CLEAR_TOP reuses a GatewayListActivity already in the task and drops the screens above
        // it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity((Activity) mContext, intent, 0, false);
    }

    private void destroySearcher() {
        mModel.onDestroySearcher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroySearcher();
    }
}
