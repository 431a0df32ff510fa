// Stand-in for the vendor pairing bundle's BindDeviceSuccessFragment (not served by any registry): the page after binding a scanned device (the bundle's screens are not in this build).
package com.tuya.smart.deviceconfig.base.fragment;

import androidx.fragment.app.Fragment;

public class BindDeviceSuccessFragment extends Fragment {
}
