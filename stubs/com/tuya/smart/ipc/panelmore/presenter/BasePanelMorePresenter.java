// Stand-in for the vendor camera bundle's BasePanelMorePresenter (not served by any registry): a camera settings
// presenter with its model.
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingModel;

public class BasePanelMorePresenter extends BasePresenter {
    protected ICameraSettingModel mModel;

    public BasePanelMorePresenter(Context context) {
        super(context);
    }

    public void setmModel(ICameraSettingModel model) {
        mModel = model;
    }

    public void onResume() {
    }
}
