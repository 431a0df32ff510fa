/*
 * Collects the Wi-Fi name and password for device pairing and passes both, merged with the
 * incoming arguments, to the reset-tip screen. The SSID is read from the current connection when
 * the view is created. Network-change events on the EventBus keep it current; the bus is
 * registered in onCreateView and unregistered in onDestroyView. Passwords are remembered per SSID,
 * both in memory and in shared preferences, and are prefilled from either store. While the
 * fragment is resumed, the window resizes for the keyboard and the form scrolls to its bottom;
 * onPause restores pan mode and drops the listener.
 */
package com.telvivio.android.ui.main.device.add

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentWifiBinding
import com.telvivio.android.global.event.NetworkChangeEvent
import com.telvivio.android.util.DialogUtil
import com.telvivio.android.util.SoftKeyBoardListener
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WiFiFragment : BaseFragment() {
    /**
     * Kept so the network-change handler can update the SSID field after onCreateView has
     * returned.
     */
    private var binding: FragmentWifiBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The last SSID seen. onNetworkChange compares against it so the field is rewritten only when
     * the network name actually changes.
     */
    private var ssid: String? = null
    private var wifiDlg: AlertDialog? = null
    /**
     * Per-instance cache from SSID to password, consulted before shared preferences when
     * prefilling.
     */
    private val wifis = HashMap<String, String>()
    private var keyBoardListener: SoftKeyBoardListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentWifiBinding.inflate(inflater, container, false)
        val ssid = SystemUtil.getWifiSsid()
        // If Wi-Fi is off, a tip appears that opens the system Wi-Fi settings once it is
        // dismissed.
        if (!SystemUtil.isWifiConnected()) {
            showWifiTip(inflater.context)
        }
        this.ssid = ssid
        LogUtils.dTag("WiFi", "$ssid")
        // The in-memory entry wins over the stored one. For an SSID of Home, the stored key is
        // ssid_Home_pwd.
        if (wifis.containsKey(ssid)) {
            binding.etPwd.setText(wifis[ssid])
        } else {
            binding.etPwd.setText(UiUtils.getSharedPreferences("ssid_${ssid}_pwd", ""))
        }
        this.binding = binding
        binding.tvCancel.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.etSsid.setText(ssid)
        binding.tvNext.setOnClickListener {
            // Checked again on tap because the connection may have dropped since the screen
            // opened.
            if (!SystemUtil.isWifiConnected()) {
                showWifiTip(it.context)
                return@setOnClickListener
            }
            val pwd = binding.etPwd.text.toString()
            // The typed SSID, not the detected one, keys the saved password, so a user-edited name
            // stores its password under that edited name.
            val ssid = binding.etSsid.text.toString()
            wifis[ssid] = pwd
            UiUtils.putSharedPreferences("ssid_${ssid}_pwd", pwd)
            // Incoming arguments are added after ssid and pwd, so an argument with either key
            // would overwrite them; the type argument rides along to the reset tip.
            val bundle = bundleOf("ssid" to ssid, "pwd" to pwd)
            arguments?.let { arguments ->
                bundle.putAll(arguments)
            }
            // An empty password needs confirmation. Only the confirm button (which == 1)
            // continues; the other button just closes the dialog.
            if (pwd.isEmpty()) {
                DialogUtil.showMsgDialog(
                    it.context,
                    DialogUtil.DialogDetail(
                        "",
                        UiUtils.getString(R.string.empty_wifi_pwd_tip),
                        UiUtils.getString(android.R.string.no),
                        UiUtils.getString(android.R.string.yes),
                        false
                    )
                ) { dialog, which ->
                    dialog.dismiss()
                    // 1 is the confirm button of the message dialog
                    if (which == 1) {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_wiFiFragment_to_resetDeviceTipFragment, bundle)
                    }
                }
            } else {
                Navigation.findNavController(it)
                    .navigate(R.id.action_wiFiFragment_to_resetDeviceTipFragment, bundle)
            }
        }
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once, including on returns from the back stack.
        EventBus.getDefault().register(this)
        return binding.root
    }

    private fun showWifiTip(context: Context) {
        wifiDlg = UiUtils.tip(context, UiUtils.getString(R.string.connect_wifi_tip))
        wifiDlg?.setOnDismissListener {
            SystemUtil.toWifiSettings(context)
        }
    }

    /**
     * Uses EventBus's default posting thread, so this may run off the main thread. That is why the
     * field update is posted to the main-looper handler.
     */
    @Subscribe
    fun onNetworkChange(event: NetworkChangeEvent) {
        if (SystemUtil.isWifiConnected()) {
            val ssid = SystemUtil.getWifiSsid()
            if (this.ssid != ssid) {
                this.ssid = ssid
                handler.post {
                    binding?.etSsid?.setText(ssid)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing an open tip here fires its dismiss listener, which opens the Wi-Fi settings.
        wifiDlg?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // ADJUST_RESIZE lets the keyboard shrink the layout so the scroll view can bring the form
        // into view. onPause switches back to pan.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.scrollView?.let { scrollView ->
            keyBoardListener = SoftKeyBoardListener.setListener(scrollView, object :
                SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardChange(isShow: Boolean, height: Int) {
                    // Scrolls to the bottom on every show or hide so the end of the form stays
                    // visible above the keyboard.
                    scrollView.fullScroll(View.FOCUS_DOWN)
                    LogUtils.vTag("WiFi", "键盘发生变化，弹出：$isShow, 高度: $height")
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Removes the listener here because onResume creates a new one on every resume.
        keyBoardListener?.unregister()
    }
}
