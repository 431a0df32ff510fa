// Stand-in for the vendor pairing bundle's ResetDeviceStepFragment (not served by any registry): one step of the reset guide (the guide screens are not in this build).
package com.tuya.smart.deviceconfig.base.fragment

import androidx.fragment.app.Fragment

class ResetDeviceStepFragment : Fragment()
