/*
 * Runs the mesh gateway dialog. When Wi-Fi credentials arrive as event 1004, it finds the home's
 * first Bluetooth mesh or asks the model to create one, then opens the gateway bind fragment. That
 * fragment gets the credentials, the mesh code and the scanned devices. Mesh creation is
 * asynchronous: the model reports through mHandler, and handleMessage picks up code 17 (created,
 * then the bind fragment opens) or 18 (failed, a toast). Events 1001 and 1002 from the bind flow
 * end the activity with the device id and the launching intent's config_id. The constructor
 * registers on the SDK event bus and onDestroy unregisters it, so the two must stay paired.
 */
package com.tuya.smart.config.mesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.config.mesh.R;
import com.tuya.smart.config.mesh.fragment.MeshGwBindDeviceDialogFragment;
import com.tuya.smart.config.mesh.model.AddMeshDeviceModel;
import com.tuya.smart.config.mesh.view.IAddMeshGwDeviceDialogView;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.deviceconfig.auto.fragment.ScanConfigWifiChooseFragment;
import com.tuya.smart.deviceconfig.base.bean.MeshUiBean;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSwitchFragmentEventModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddMeshGwDialogPresenter extends BasePresenter implements DevConfigChangeFragmentEvent {

    private static final String TAG = "AddMeshGwDialogPresenter";

    private Activity mContext;
    private IAddMeshGwDeviceDialogView mView;
    /**
     * Scanned devices, shared with the model and put unchanged into every bind fragment's bundle.
     */
    private ArrayList<SearchDeviceBean> mDataList;

    private AddMeshDeviceModel mModel;
    private String ssid;
    private String pwd;
    /**
     * ssid, pwd and token are kept from event 1004, so that a later message 17 can still build the
     * bundle after the mesh is created.
     */
    private String token;
    /**
     * Set by checkMesh or by the creation result; showConfig reads its code, so it must be set
     * before showConfig runs.
     */
    private BlueMeshBean mBlueMeshBean;

    public AddMeshGwDialogPresenter(Activity context, IAddMeshGwDeviceDialogView view, ArrayList<SearchDeviceBean> list) {
        mContext = context;
        mView = view;
        mDataList = list;

        // The model gets this presenter's handler, so its mesh creation results come back as
        // messages 17 and 18.
        mModel = new AddMeshDeviceModel(mContext, mHandler, mDataList);
        // Without the matching unregister in onDestroy, this presenter would keep receiving page
        // events after its view is gone.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        L.d(TAG, "msg what:" + msg.what);
        switch (msg.what) {
            // mesh created
            case 17:
                ProgressUtil.hideLoading();
                // On success result.obj carries the new mesh; a null result leaves loading hidden
                // and no fragment shown.
                Result result = (Result) msg.obj;
                if (null != result) {
                    mBlueMeshBean = (BlueMeshBean) result.obj;
                    showConfig(ActivatorModelEnum.TY_EZ);
                }
                break;

            // mesh creation failed
            case 18:
                ProgressUtil.hideLoading();
                result = (Result) msg.obj;
                if (null != result) {
                    // The failure toast shows the error code and the message side by side, for
                    // example "1004  timeout".
                    ToastUtil.shortToast(mContext, result.errorCode + "  " + result.getError());

                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onEventMainThread(DevConfigSwitchFragmentEventModel event) {
        L.e(TAG, "DevConfigSwitchFragmentEventModel:" + event.getSwitchStatus());
        switch (event.getSwitchStatus()) {

            // device added
            case 1001:
                L.d(TAG, "SWITCH_TO_EZ_DEV_ADD_SUCCESS");
                ArrayList<MeshUiBean> meshUiBeans =
                        event.getBundle().getParcelableArrayList("INTENT_CONFIG_ADD_DEVICE");
                // With no added devices the dialog stays open; otherwise only the first device's
                // id is reported.
                if (null == meshUiBeans || meshUiBeans.isEmpty()) return;
                finishConfig(true, meshUiBeans.get(0).getDeviceId());
                break;
            // device add failed
            case 1002:
                L.d(TAG, "SWITCH_TO_EZ_DEV_FAILURE");
                finishConfig(false, "");
                break;
            // wifi credentials entered
            case 1004:
                ssid = event.getBundle().getString("extra_key_ssid");
                pwd = event.getBundle().getString("extra_key_pwd");
                token = event.getBundle().getString("extra_key_token");
                // checkMesh returns a non-empty code only when a mesh already exists. An empty
                // code means either the home is missing or creation has started, and in that case
                // message 17 opens the fragment later.
                String code = checkMesh();

                if (!TextUtils.isEmpty(code))
                    showConfig(ActivatorModelEnum.TY_EZ);
                break;
        }
    }

    /**
     * devIs is the device id, or "" on failure; config_id is copied from the launching intent so
     * the caller gets it back with the result.
     */
    public void finishConfig(boolean result, String devIs) {
        Intent intent = new Intent();
        intent.putExtra("devId", devIs);
        intent.putExtra("config_id", mContext.getIntent().getStringExtra("config_id"));
        mView.finishActivity(intent, result);
    }

    protected void showConfig(ActivatorModelEnum activatorModelEnum) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_CONFIG_DEV_SSID", ssid);
        bundle.putString("INTENT_CONFIG_DEV_PASSWORD", pwd);
        bundle.putString("INTENT_CONFIG_DEV_TOKEN", token);
        // getMeshName dereferences mBlueMeshBean, which is why a mesh must be resolved before this
        // point.
        bundle.putString("INTENT_CONFIG_MESH_NAME", getMeshName(mBlueMeshBean));
        bundle.putParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE", mDataList);
        // Only TY_EZ opens a fragment; any other mode builds the bundle and does nothing with it.
        switch (activatorModelEnum) {
            case TY_EZ:
                addMeshFragment(bundle);
                break;

        }
    }

    private void addMeshFragment(Bundle bundle) {
        MeshGwBindDeviceDialogFragment fragment = new MeshGwBindDeviceDialogFragment();
        addFragment(fragment, bundle);
    }

    private void addFragment(BaseFragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        mView.addFragmentWithDefaultAnimation(fragment);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // The model is released after unregistering, so no further events reach this presenter
        // while it tears down.
        mModel.onDestroy();
    }

    public void showWifiChooseFragment() {
        //配网停止
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
        ScanConfigWifiChooseFragment fragment = new ScanConfigWifiChooseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        mView.addFragmentWithDefaultAnimation(fragment);
    }


    public String getMeshName(BlueMeshBean bean) {
        L.d(TAG, "code:" + bean.getCode());
        return bean.getCode();
    }

    /**
     * Builds a unique name from epoch seconds, for example 1600000000 gives "tymesh1600000000".
     */
    private String getCreateMeshName() {
        String name = "tymesh";
        long utime = System.currentTimeMillis() / 1000;
        name = name + utime;
        return name;
    }

    public String checkMesh() {

        long homeId = TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
        ITuyaHome iTuyaHome = TuyaHomeSdk.newHomeInstance(homeId);
        HomeBean homeBean = iTuyaHome.getHomeBean();
        if (null == homeBean) {
            ToastUtil.showToast(mContext, "home is not exist");
            return "";
        }

        List<BlueMeshBean> beanList = homeBean.getMeshList();
        // Only the first mesh of the home is ever used; the others are ignored.
        if (null != beanList && !beanList.isEmpty()) {
            mBlueMeshBean = beanList.get(0);
            return beanList.get(0).getCode();
        } else {
            // The loading shown here is hidden by handleMessage on 17 or 18.
            ProgressUtil.showLoading(mContext, mContext.getString(R.string.loading));
            mModel.queryAndCreateMeshList(getCreateMeshName());
            return "";
        }


    }
}
