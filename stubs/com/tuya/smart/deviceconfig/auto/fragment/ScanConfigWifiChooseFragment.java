// Stand-in for the vendor pairing bundle's ScanConfigWifiChooseFragment (not served by any registry): the Wi-Fi choice page of the mesh gateway dialog (the bundle's screens are not in this build).
package com.tuya.smart.deviceconfig.auto.fragment;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

public class ScanConfigWifiChooseFragment extends BaseFragment {
}
