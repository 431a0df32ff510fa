// Stand-in for the vendor panel's FirmwareUpgradeBasePresenter (not served by any registry): the base of a device's
// firmware upgrade screen presenter: its context, device, handler and view (a view that shows nothing until the
// screen sets its own: the upgrade screens are not rebuilt).
package com.tuya.smart.panel.firmware.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;

public abstract class FirmwareUpgradeBasePresenter extends BasePresenter implements IFirmwareUpgrade {

    /** What the upgrade screen shows. */
    public interface View {
        void showDialog();

        void hideDialog();

        void showProgress(int progress);

        void showProgress(int progress, long delayMillis);

        void showProgressSpin();

        void showDevUpgrading();

        void showFailureView();
    }

    protected final Context mContext;
    protected final String mDevId;
    protected View mView = new View() {
        public void showDialog() {
        }

        public void hideDialog() {
        }

        public void showProgress(int progress) {
        }

        public void showProgress(int progress, long delayMillis) {
        }

        public void showProgressSpin() {
        }

        public void showDevUpgrading() {
        }

        public void showFailureView() {
        }
    };

    public FirmwareUpgradeBasePresenter(Context context, String devId) {
        super(context);
        mContext = context;
        mDevId = devId;
    }

    public void setView(View view) {
        mView = view;
    }

    public abstract void upgradeCheck();
}
