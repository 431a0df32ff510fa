// Stand-in for the vendor mesh-pairing bundle's MeshGwBindDeviceDialogFragment (not served by any registry): the page binding found Bluetooth devices through the mesh gateway, plain text here, running MeshBindDevicePresenter.
package com.tuya.smart.config.mesh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.config.mesh.presenter.MeshBindDevicePresenter;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

public class MeshGwBindDeviceDialogFragment extends BaseFragment implements IBindDeviceView {
    private TextView status;
    private MeshBindDevicePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        status = new TextView(requireContext());
        return status;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = new MeshBindDevicePresenter(requireActivity(), this, this);
        presenter.startConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void showStep(int step) {
        status.setText(step + "/3");
    }

    @Override
    public void showFailure(String errorCode, String errorMsg) {
        status.setText(errorMsg + " (" + errorCode + ")");
    }
}
